package com.ixvazo.gson;

import java.lang.reflect.Type;

/**
 * Context for serialization that is passed to a custom serializer during invocation of its
 * {@link JsonSerializer#serialize(Object, java.lang.reflect.Type, JsonSerializationContext)} method.
 *
 */
public interface JsonSerializationContext {

  /**
   * Invoke default serialization on the specified object. For this method to serialize the
   * object, you should not register a type adapter for the src's class (or any of its
   * superclasses) with Gson. If you did that, this method (for serializing objects
   * of that type) will cause a {@link StackOverflowError}
   *
   * @param src the object that need to be converted to Json
   * @return a JsonElement corresponding to the specified object.
   */
  public JsonElement serialize(Object src);

  /**
   * Invoke default serialization on the specified object to the specified type.  For this method
   * to serialize the object, you should not register a type adapter for the {@code typeOfSrc} class
   * (or any of its superclasses) with Gson. If you did that, this method (for serializing objects
   * of that type) will cause a {@link StackOverflowError}
   *
   * @param src the object that need to be converted to Json
   * @param typeOfSrc the actual type corresponding to the object
   * @return a JsonElement corresponding to the specified object.
   */
  public JsonElement serialize(Object src, Type typeOfSrc);
}

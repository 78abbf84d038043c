package com.ixvazo.gson;

import java.lang.reflect.Type;

/**
 * Context for deserialization that is passed to a custom deserializer during invocation of its
 * {@link JsonDeserializer#deserialize(JsonElement, java.lang.reflect.Type,
 * JsonDeserializationContext)}  method.
 *
 */
public interface JsonDeserializationContext {

  /**
   * Invokes default deserialization on the specified object. Note that this method works only if
   * the type is not a parameterized type or a generic type. Otherwise it will cause a runtime
   * exception.
   *
   * @param json The Json data being deserialized
   * @param typeOfT The type of the Object to deserialize to
   * @return a deserialized object of the specified type typeOfT which is a subclass of {@code T}
   * @throws JsonParseException if the parse of jsonElement as the specified Type failed
   */
  public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException;
}

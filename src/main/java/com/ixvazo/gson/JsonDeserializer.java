package com.ixvazo.gson;

import java.lang.reflect.Type;

/**
 * Interface representing a custom deserializer for Json.  You should write a custom deserializer, if
 * you are not happy with the default deserialization done by Gson. You will also need to register
 * this deserializer with {@link GsonBuilder#registerTypeAdapter(Type, Object)}.
 * 接口将Json串转换成需要的对象，实现类根据实际要转换的Java对象来实现之
 * @param <T> type for which the deserializer is being registered. It is possible that a
 * deserializer may be asked to deserialize a specific generic type of the T.
 */
public interface JsonDeserializer<T> {

  /**
   * Gson invokes this call-back method during deserialization when it encounters a field of the
   * specified type. <p>
   * In the implementation of this call-back method, you should consider invoking
   * {@link JsonDeserializationContext#deserialize(JsonElement, Type)} method to create objects
   * for any non-trivial field of the returned object. However, you should never invoke it on the
   * the same type passing {@code json} since that will cause an infinite loop (Gson will call your
   * call-back method again).
   *
   * @param json The Json data being deserialized
   * @param typeOfT The type of the Object to deserialize to
   * @param context the context used for deserializing nested fields
   * @return a deserialized object of the specified class type T
   * @throws JsonParseException if the deserialization cannot be done.
   */
  public T deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) throws JsonParseException;
}

package com.ixvazo.gson;

import com.ixvazo.gson.reflect.TypeToken;

/**
 * Creates type adapters for set of related types. Type adapter factories are
 * useful when an adapter is for an abstract base class or it needs to be
 * applied to a range of types. For example, an enum factory could create an
 * adapter for arbitrary enum types:
 * 
 * <pre>
 * public class EnumAdapterFactory implements TypeAdapterFactory {
 *   public &lt;T> TypeAdapter&lt;T> create(Gson gson, TypeToken&lt;T> type) {
 *     if (!type.getRawType().isEnum()) {
 *       return null;
 *     }
 * 
 *     final Map&lt;String, T> nameToConstant = new HashMap&lt;String, T>();
 *     final Map&lt;T, String> constantToName = new HashMap&lt;T, String>();
 *     for (T constant : type.getRawType().getEnumConstants()) {
 *       nameToConstant.put(constant.name(), constant);
 *       constantToName.put(constant, constant.name());
 *     }
 * 
 *     return (TypeAdapter&lt;T>) new TypeAdapter&lt;String>() {
 *       public String read(JsonReader reader) throws IOException {
 *         if (reader.peek() == JsonToken.NULL) {
 *           reader.nextNull();
 *           return null;
 *         }
 *         return nameToConstant.get(reader.nextString());
 *       }
 *       public void write(JsonWriter writer, String value) throws IOException {
 *         writer.value(value);
 *       }
 *     };
 *   }
 * }
 * </pre>
 *
 * Register a factory using {@link GsonBuilder#registerTypeAdapterFactory}
 * 从实现来看，这个类应该是具有某一特性一类类型的工厂类，方便通过调制Gson对象的读取方法来转换某一类数据类型
 */
public interface TypeAdapterFactory {

  /**
   * Returns a type adapter for {@code type}, or null if this factory cannot
   * handle the supplied type
   */
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}

package com.ixvazo.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {

  /**
   * If {@code true}, this field will be serialized; otherwise, it will be
   * excluded. Defaults to {@code true}.
   * 指示此字段是否是Gson对象的一部分
   */
  boolean serialize() default true;

  /**
   * If {@code true}, this field will be deserialized; otherwise, it will
   * be excluded. Defaults to {@code true}.
   * 用于决定字段是否在反序列化过程当中
   */
  boolean deserialize() default true;
}

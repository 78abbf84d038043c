package com.ixvazo.gson;

import java.lang.reflect.Field;

/**
 * Provides a way to obfuscate or modify the name of a field value.  This is a preprocessing step
 * before the serialization machinery processing kicks in.  For each field of a serializable
 * object encountered, the serialization engine calls in the supplied field naming strategy
 * implementation and use the resulting string as the field value's name.
 *
 * @see com.ixvazo.gson.annotations.SerializedName For "in-line" definition of the serialized names of Json fields
 */
public interface FieldNamingStrategy {

  /**
   * Translates the field name into its Json field name representation.
   *
   * @param f the field object that we are translating
   * @return the translated field name.
   */
  public String translateName(Field f);
}

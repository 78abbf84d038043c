package com.ixvazo.gson.internal;

import com.ixvazo.gson.stream.JsonReader;

import java.io.IOException;

/**
 * 抽象功能：让外部可访问Gson API中内部私有请求
 *
 * Access to internal Gson methods needed by the Streams archive.
 */
public abstract class JsonReaderInternalAccess {
  public static JsonReaderInternalAccess INSTANCE;
  public abstract void promoteNameToValue(JsonReader reader) throws IOException;
}

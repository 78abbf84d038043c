package com.ixvazo.gson;

import java.lang.reflect.Type;

/**
 * Implement this interface to create instances of a class that does not define a no-args
 * constructor. If you can modify the class, you should instead add a private, or public
 * no-args constructor. However, that is not possible for library classes, such as JDK classes,
 * or third-party classes. You should use an InstanceCreator in this scenario.
 */
public interface InstanceCreator<T> {

  /**
   * Gson invokes this call-back method during deserialization when it encounters a field of the
   * specified type. <p>In the implementation of this call-back method, you should consider
   * invoking 'new Type(Params)' to create the object. If you do that, you will want to include
   * the constructor in a try-catch to catch generic exceptions. If you do not call the constructor,
   * you should set all the necessary fields on the object returned.
   *
   * @param type the parameterized T represented as a {@link java.lang.reflect.Type}.
   * @return an object of type T with its fields set to the values as specified above.
   */
  public T createInstance(Type type);
}

/*
 * Lets modules call each other by event type and method name through reflection. register scans an
 * object's public methods for @ModuleEvent and records each one twice: in moduleMethodSubscriber,
 * under its event type and method name, and in moduleEventMethods, under the object itself. post
 * finds the subscribers for a pair and invokes each one's stored Method when the argument count
 * matches. Both maps are static and shared through the lazily created singleton, and unregister
 * removes an object's entries from both.
 */
package com.valvanex.baselib.bus;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 模块间通信BUS
 */
public class ModuleBus {

  /**
   * Per subscriber object, maps method name to its MethodInfo. A later method with the same name
   * replaces an earlier one.
   */
  public static ArrayMap<Object, ArrayMap<String, MethodInfo>> moduleEventMethods =
      new ArrayMap<>();
  /**
   * Maps event type, then method name, to the subscriber objects registered for that pair, in
   * registration order.
   */
  public static ArrayMap<String, ArrayMap<String, ArrayList<Object>>> moduleMethodSubscriber =
      new ArrayMap<>();
  public volatile static ModuleBus instance = null;

  public static final String TAG = "ModuleBus";

  /**
   * Double-checked locking on the volatile field, so at most one instance is created across
   * threads.
   */
  public static ModuleBus getInstance() {
    if (instance == null) {
      synchronized (ModuleBus.class) {
        if (instance == null) {
          instance = new ModuleBus();
        }
      }
    }
    return instance;
  }

  /**
   * 收集订阅者方法
   */
  private void addSubscriber(String eventType, Object subscriber, Method method) {
    ArrayMap<String, ArrayList<Object>> subscribers = moduleMethodSubscriber.get(eventType);
    if (subscribers == null) {
      subscribers = new ArrayMap<>();
    }
    // Lists are keyed by method name only. An object registered twice appears twice in the list
    // and is invoked twice by post.
    ArrayList<Object> list = subscribers.get(method.getName());
    if (list == null)  {
      list = new ArrayList<>();
    }
    list.add(subscriber);
    subscribers.put(method.getName(), list);
    moduleMethodSubscriber.put(eventType, subscribers);
  }

  private void addEventMethod(Object subscriber, Method method) {
    ArrayMap<String, MethodInfo> methodMap = moduleEventMethods.get(subscriber);
    if (methodMap == null) {
      methodMap = new ArrayMap<>();
      moduleEventMethods.put(subscriber, methodMap);
    }
    methodMap.put(method.getName(), new MethodInfo(method.getName(), method));
  }

  public ArrayList<Object> getSubscriber(String eventType, String methodName) {
    if (eventType == null || methodName == null) {
      return null;
    }
    ArrayMap<String, ArrayList<Object>> subscribers = moduleMethodSubscriber.get(eventType);
    if (subscribers == null) {
      return null;
    }
    return subscribers.get(methodName);
  }

  public void post(String eventType, String methodName, Object... objects) {
    if (eventType == null || methodName == null || methodName.length() == 0) {
      return;
    }
    ArrayList<Object> list = this.getSubscriber(eventType, methodName);
    if (list == null) {
      return;
    }
    try {

      for (Object object : list)  {
        try {

          // Any failure for one subscriber, such as a missing map entry or an exception thrown by
          // the invoked method, is logged, and the loop goes on to the next subscriber.
          ArrayMap<String, MethodInfo> methodMap = moduleEventMethods.get(object);
          MethodInfo methodInfo = methodMap.get(methodName);
          Method method = methodInfo.m;
          if (method == null) {
            continue;
          }
          if (method.getParameterTypes() == null) {
            continue;
          }
          // Only the argument count is checked. Types are left to Method.invoke, which throws on a
          // mismatch, and that exception lands in the catch below.
          if (method.getParameterTypes().length != objects.length) {
            continue;
          }
          method.invoke(object, objects);
        }catch (Throwable throwable) {
          Log.e(TAG, throwable.toString());

        }
      }
    } catch (Throwable throwable) {
      Log.e(TAG, throwable.toString());

    }
  }

  public void register(Object object) {
    if (object == null) {
      return;
    }
    Class clazz = object.getClass();
    if (clazz == null) {
      return;
    }
    // getMethods returns public methods, inherited ones included, so non-public annotated methods
    // are never registered.
    Method[] methods = clazz.getMethods();
    String key = null;
    Method method = null;
    for (int i = 0; i < methods.length; ++i) {
      method = methods[i];
      ModuleEvent moudle = method.getAnnotation(ModuleEvent.class);
      if (moudle != null) {
        key = moudle.eventType();
        addSubscriber(key, object, method);
        addEventMethod(object, method);
      }
    }
  }

  public void unregister(Object object) {
    if (object == null) {
      return;
    }
    Class clazz = object.getClass();
    if (clazz == null) {
      return;
    }
    moduleEventMethods.remove(object);
    Method[] methods = clazz.getMethods();
    Method method = null;
    for (int i = 0; i < methods.length; ++i) {
      method = methods[i];
      ModuleEvent moudle = method.getAnnotation(ModuleEvent.class);
      if (moudle != null) {
        String eventType = moudle.eventType();
        moduleMethodSubscriber.get(eventType).get(method.getName()).remove(object);
      }
    }
  }

}

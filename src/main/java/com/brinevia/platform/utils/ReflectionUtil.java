package com.brinevia.platform.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {

    public Object getFieldValue(Object obj, String field) throws Exception {

        Class<?> classType = obj.getClass();

        Field fild = classType.getField(field);
        Object fildValue = fild.get(obj);

        return fildValue;
    }

    public Object getStaticFieldValue(String clazzInStr, String field) throws Exception {
        Class<?> classType = Class.forName(clazzInStr);

        Field fild = classType.getField(field);
        Object fildValue = fild.get(classType);

        return fildValue;
    }

    public Object invokeMethod(Object obj, String method, Object[] params) throws Exception {

        Class<?> classType = obj.getClass();

        // 构造参数类型List
        Class<?> paramType[] = new Class[params.length];
        for (int i = 0, s = params.length; i < s; i++) {
            paramType[i] = params[i].getClass();
        }

        Method methodType = classType.getMethod(method, paramType);
        Object result = methodType.invoke(obj, params);

        return result;
    }

    public Object invokeStaticMethod(String clazzInStr, String method, Object[] params) throws Exception {
        Class<?> classType = Class.forName(clazzInStr);

        // 构造参数类型List
        Class<?> paramType[] = new Class[params.length];
        for (int i = 0, s = params.length; i < s; i++) {
            paramType[i] = params[i].getClass();
        }

        Method methodType = classType.getMethod(method, paramType);
        Object result = methodType.invoke(null, params);

        return result;
    }

    public Object newInstance14(String clazzInStr, Object[] params) throws Exception {
        Class<?> classType = Class.forName(clazzInStr);

        // 构造参数类型List
        Class<?> paramType[] = new Class[params.length];
        for (int i = 0, s = params.length; i < s; i++) {
            paramType[i] = params[i].getClass();
        }

        Constructor<?> ctor = classType.getConstructor(paramType);
        Object newObj = ctor.newInstance(params);

        return newObj;
    }

    public boolean isInstanceOf(Object reference, Class<?> clazz) {
        return clazz.isInstance(reference);
    }

    public Object getArrayElement(Object arrayObject, int idx) {
        return Array.get(arrayObject, idx);
    }
}

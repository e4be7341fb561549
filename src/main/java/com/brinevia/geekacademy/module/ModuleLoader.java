package com.brinevia.geekacademy.module;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Module loader which can invoke methods of another components
 */
public class ModuleLoader {

    /**
     * Invokes the init entry of a module initializer in debug builds.
     */
    public static void runInit(Context context) {
        if ("release".equals("debug")) {
            try {
                String initializerClass = "";
                Class clazz = Class.forName(initializerClass);
                Object instance = clazz.newInstance();
                String method = "init";
                Method m = clazz.getDeclaredMethod(method, Context.class);
                m.setAccessible(true);
                m.invoke(instance, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Exposes annotated methods of a Java object to page JavaScript. It builds a window object whose
 * functions pass a JSON request through prompt(), then routes that prompt back to a reflective
 * call. Call injectJsInterface first: buildInjectScript registers the target, weakly held, in
 * injectedObjects under its canonical class name. The page's prompt text is then fed to
 * handleJsPrompt, which parses it into a JsCallRequest, has invokeNativeMethod look up and call
 * the method, and confirms the prompt with the string result.
 */
package com.brinevia.geekacademy.component.mail;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.model.entity.JsCallRequest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class JsBridge {

    /**
     * Keyed by canonical class name, so injecting a second object of the same class replaces the
     * first. Weak references let targets be collected; calls to a collected target log and return
     * "".
     */
    Map<String, WeakReference<Object>> injectedObjects = new HashMap<>();


    public <T> void injectJsInterface(WebView webView, T target, String interfaceName) {
        try {
            String initJs = buildInjectScript(target, interfaceName);
            JkLogger.logInfo(Developer.CHAOBIN, Module.LOG, initJs);
            // Wraps the script in an immediately invoked function and runs it in the page through
            // a javascript: URL.
            webView.loadUrl("javascript:" + "(function injectNativeExecutor(){ " + initJs + "})()");
        } catch (Exception e) {
            e.printStackTrace();
            JkLogger.logInfo(Developer.CHAOBIN, Module.LOG, "add interface failed");
        }
    }


    public boolean handleJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Stays false for ordinary prompts, so the WebView handles them itself.
        final boolean isCalledByJs = false;
        try {
            JsCallRequest request = JSON.parseObject(message, JsCallRequest.class);
            if (!TextUtils.isEmpty(request.getMethod())) {
                JkLogger.logDebug(Developer.CHAOBIN, Module.LOG, "call js prompt:" + message);
                // Only a message that parses into a request with a non-empty method is answered
                // here. A non-JSON message throws, is caught, and returns false.
                result.confirm(invokeNativeMethod(request));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return isCalledByJs;
    }


    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface JsExposed {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface JsAutoCall {
    }


    public <T> String buildInjectScript(T target, String interfaceName) {
        Class clazz = target.getClass();
        StringBuilder builder = new StringBuilder();
        StringBuilder autoCallBuilder = new StringBuilder();
        builder.append("window.").append(interfaceName).append("={");
        String className = clazz.getCanonicalName();
        // Declared methods include non-public ones, but invokeNativeMethod finds methods with
        // getMethod, so only public exposed methods can actually be called.
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            String methodName = method.getName();
            int paramCount = method.getParameterTypes().length;
            if (method.getAnnotation(JsExposed.class) != null) {
                builder.append(methodName).append(":function(");
                if (paramCount > 0) {
                    for (int i = 0; i < paramCount; i++) {
                        builder.append("arg").append(i);
                        if (i != paramCount - 1) {
                            builder.append(",");
                        }
                    }
                }
                builder.append("){");
                // Only methods with a return value make their function return the prompt's string.
                if (method.getReturnType() != void.class) {
                    builder.append("return ");
                }
                builder.append("prompt(JSON.stringify(")
                        .append("{target:'")
                        .append(className)
                        .append("',method:'")
                        .append(methodName)
                        .append("',args:[");

                for (int i = 0; i < paramCount; i++) {
                    builder.append("arg").append(i);
                    if (i != paramCount - 1) {
                        builder.append(",");
                    }
                }
                builder.append("]}")
                        .append("));");
                builder.append("},");
            }
            if (method.getAnnotation(JsAutoCall.class) != null) {
                autoCallBuilder.append("window.")
                        .append(interfaceName)
                        .append(".")
                        .append(methodName)
                        .append("();");

            }
        }

        builder.append("};");
        if (!autoCallBuilder.toString().isEmpty()) {
            builder.append(autoCallBuilder.toString());
        }


        // Registration happens here as a side effect of building the script, so a script built but
        // never loaded still replaces any earlier target of the same class.
        injectedObjects.put(className, new WeakReference<Object>(target));

        return builder.toString();
    }

    @NonNull
    private String invokeNativeMethod(JsCallRequest request) {
        String target = request.getTarget();
        WeakReference<Object> weakReference = injectedObjects.get(target);
        // Goes ahead only if the class was injected and its target has not been collected.
        if (weakReference != null && weakReference.get() != null) {
            try {
                Object object = weakReference.get();
                Object[] args = request.getArgs();

                Class<?>[] paramTypes = getParamTypes(args);
                if (paramTypes != null) {
                    // Matches the exact parameter types from getParamTypes, e.g. args ["a", 3,
                    // true] look up (String, int, boolean). The @JsExposed check stops the page
                    // from calling public methods that are not annotated.
                    Method declaredMethod = object.getClass().getMethod(request.getMethod(), paramTypes);
                    if (declaredMethod.getAnnotation(JsExposed.class) == null) {
                        JkLogger.logError(Developer.CHAOBIN, Module.LOG, "method not exposed to js:" + request.getMethod());
                        return "";
                    }

                    declaredMethod.setAccessible(true);
                    Object result = declaredMethod.invoke(object, args);
                    // Non-null results are cast to String, so exposed methods are expected to
                    // return String or nothing.
                    return result == null ? "" : (String) result;
                } else {
                    // A null args array means the request carried no arguments, so the no-argument
                    // overload is looked up.
                    Method declaredMethod = object.getClass().getMethod(request.getMethod());
                    if (declaredMethod.getAnnotation(JsExposed.class) == null) {
                        JkLogger.logError(Developer.CHAOBIN, Module.LOG, "method not exposed to js:" + request.getMethod());
                        return "";
                    }
                    declaredMethod.setAccessible(true);
                    Object result = declaredMethod.invoke(object);
                    return result == null ? "" : (String) result;
                }


            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            JkLogger.logError(Developer.CHAOBIN, Module.LOG, "inject native class first:" + target);
        }
        return "";
    }

    private Class<?>[] getParamTypes(Object[] args) {
        // A null or non-matching element maps to Object.class, so a method parameter declared as
        // Integer, long or double will not match.
        Class<?>[] paramTypes = args == null ? null : new Class[args.length];
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                // array elements are always boxed, so match the wrapper types
                if (String.class.isInstance(args[i])) {
                    paramTypes[i] = String.class;
                } else if (Integer.class.isInstance(args[i])) {
                    paramTypes[i] = int.class;
                } else if (Boolean.class.isInstance(args[i])) {
                    paramTypes[i] = boolean.class;
                } else {
                    paramTypes[i] = Object.class;
                }

            }
        }
        return paramTypes;
    }
}

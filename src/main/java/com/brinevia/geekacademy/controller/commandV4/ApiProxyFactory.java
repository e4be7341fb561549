/*
 * Turns an interface whose methods carry @ActionName, @PathName or @PackageName into a
 * java.lang.reflect.Proxy whose calls return ready-made Request objects instead of doing work.
 * create builds or reuses the proxy. Each call on the proxy goes through isApiMethod and then
 * buildRequest, which pairs a per-Method RequestSpec from resolveRequest, wrapped in a new
 * FetchCommand, with a Bundle that buildBundle fills from the call's arguments. Both caches hold
 * weak references, so a proxy or spec that has been garbage-collected is rebuilt on its next use.
 * Annotation or signature errors surface as IllegalArgumentException from fail when a proxy method
 * is called, not when create runs.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.controller.annotation.ActionName;
import com.brinevia.geekacademy.controller.annotation.BundleKey;
import com.brinevia.geekacademy.controller.annotation.CommandClass;
import com.brinevia.geekacademy.controller.annotation.Enabled;
import com.brinevia.geekacademy.controller.annotation.PackageName;
import com.brinevia.geekacademy.controller.annotation.PathName;
import com.brinevia.geekacademy.controller.annotation.Priority;
import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.LocaleCache;
import com.brinevia.geekacademy.controller.corev2.MethodRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.RequestSpec;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API接口的动态代理. 外部使用<code>ApiProxyFactory.getInstance().create(Class<T>)</code>创建动态代理,
 * 代理类实现指定的接口(interface), 接口方法由<code>@ActionName</code>或<code>@PathName</code>标注.
 */
public final class ApiProxyFactory
{
    /**
     * Shared instance handed out by getInstance. The constructor is public, so a separately
     * constructed factory has its own caches and gives out different proxies.
     */
    static ApiProxyFactory INSTANCE = new ApiProxyFactory();

    public static synchronized ApiProxyFactory getInstance()
    {
        return INSTANCE;
    }

    public ApiProxyFactory()
    {
        // Keys are Method and interface Class objects, and values are weak references. An entry
        // can therefore point at a collected object, so every read must check get() for null.
        requestCache = new LinkedHashMap<Method, WeakReference<RequestSpec>>();
        proxyCache = new LinkedHashMap<Class, WeakReference<Object>>();
    }

    /**
     * 在当前的Application生命周期内, RequestSpec是缓存的, 相同的Method会使用唯一的RequestSpec
     */
    Map<Method, WeakReference<RequestSpec>> requestCache;
    /**
     * 在当前的Application生命周期内, 同一Class得到的(动态)代理实例是一样的
     */
    Map<Class, WeakReference<Object>> proxyCache;

    /**
     * 创建<code>Api</code>接口的(动态)代理实例
     *
     * @param service 所要代理的Api接口
     * @return 实现了指定接口<code>service</code>的动态代理实例
     */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service)
    {
        WeakReference<Object> cached = proxyCache.get(service);
        Object proxy;

        // A missing entry and a collected proxy are treated alike: a new proxy is made and
        // overwrites the map entry, while callers still holding the old proxy keep using it.
        if (cached == null || cached.get() == null)
        {
            // 如果未缓存或已被回收, 重新创建
            proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                    new InvocationHandler()
                    {
                        @Override
                        public Object invoke(Object o, Method method, Object[] objects) throws Throwable
                        {

                            // Calls that fail this check go to the reflective invoke below, which
                            // runs them on this handler object rather than on the proxy. These are
                            // Object methods such as toString or hashCode, and interface methods
                            // with none of the three annotations.
                            if (isApiMethod(method))
                            {
                                return buildRequest(method, objects);
                            }
                            return method.invoke(this, objects);
                        }
                    });
            WeakReference<Object> proxyRef = new WeakReference<Object>(proxy);
            proxyCache.put(service, proxyRef);
        }
        else
        {
            // 如果缓存存在, 且未被回收
            proxy = cached.get();
        }

        return (T) proxy;
    }

    /**
     * 有效性检查. 只有带<code>ActionName</code>或<code>PathName</code>注释的才是(有效的)API
     *
     * @param method 被调用的方法
     * @return <method> is a valid API or not
     */
    private boolean isApiMethod(Method method)
    {
        // Object's own methods are excluded first, so a proxy's toString, equals and hashCode
        // never build requests. @PackageName counts as an API marker alongside the two annotations
        // named in the class comment.
        return method.getDeclaringClass() != Object.class
                && (method.getAnnotation(ActionName.class) != null || method
                .getAnnotation(PathName.class) != null || method.getAnnotation(PackageName.class) != null);
    }

    /**
     * 创建需要的Request和Command(的ActionSpec)
     *
     * @param method 每次回调会被调用方法
     * @param args   被调用方法的入参
     */
    @SuppressWarnings("unchecked")
    Request buildRequest(Method method, Object[] args)
    {
        // The RequestSpec is shared by every call of the same Method, while the FetchCommand and
        // the Bundle are new on each call, so per-call arguments never end up in the cached spec.
        RequestSpec cmd = resolveRequest(method);
        FetchCommand command = new FetchCommand(cmd);

        Bundle params = buildBundle(method, args);

        return new Request(GreekApplication.getInstance(), command, params, null);
    }

    private Bundle buildBundle(Method method, Object[] args)
    {
        // One entry per declared parameter. args is null for a method with no parameters, which
        // skips both the count check and the argument loop.
        Annotation[][] annotations = method.getParameterAnnotations();
        if (args != null && args.length != annotations.length)
        {
            fail("Argument count (" + args.length + ") doesn't match action count ("
                    + annotations.length + ")");
        }
        Bundle params = new Bundle();
        // A method-level @Priority sets cache_policy first, and a parameter-level @Priority later
        // in the loop overwrites it. For example, method level 1 plus parameter level 2 ends with
        // cache_policy 2.
        Priority priority = method.getAnnotation(Priority.class);
        if (priority != null)
        {
            params.putInt("cache_policy", priority.level());
        }

        if (args != null)
        {
            for (int index = 0; index < args.length; index++)
            {
                // Only the first annotation of each parameter is read, so every parameter must
                // carry at least one annotation, and @Priority or @BundleKey has to be listed
                // first.
                Annotation annotation = annotations[index][0];
                Object v = args[index];
                if (annotation instanceof Priority)
                {
                    params.putInt("cache_policy", ((Priority) annotation).level());
                    // A @Priority parameter is never stored under a key. Its value is passed on
                    // only when it is a LocaleCache.CacheConfig; otherwise only the annotation's
                    // level is used.
                    if (v instanceof LocaleCache.CacheConfig)
                    {
                        // 如果指定了@Priority作用在参数上，且类型为CacheConfig，则传递出去
                        params.putParcelable("locale_cache_config", (LocaleCache.CacheConfig) v);
                    }

                }
                else
                {
                    // This runs before the Bundle check, so even a Bundle argument, whose key is
                    // never used, must be annotated with @BundleKey.
                    checkParamAnnotation(annotation);
                    if (v instanceof Bundle)
                    {
                        // All keys of the passed Bundle are merged into params, replacing any key
                        // of the same name written by earlier arguments.
                        params.putAll((Bundle) v);
                    }
                    else
                    {
                        String key = ((BundleKey) annotation).key();

                        // int and long parameters arrive boxed as Integer and Long through the
                        // proxy, which is why these instanceof checks catch them. A null argument
                        // of any type is skipped and leaves its key unset.
                        if (v instanceof String)
                        {
                            params.putString(key, (String) v);
                        }
                        else if (v instanceof Integer)
                        {
                            params.putInt(key, (Integer) v);
                        }
                        else if (v instanceof Long)
                        {
                            params.putLong(key, (Long) v);
                        }
                        else if (v != null)
                        {
                            fail("parameter type is not acceptable: " + v.getClass() + ", "
                                    + "please use one of Bundle/String/int/long");
                        }
                    }
                }
            }
        }
        return params;
    }

    private void checkParamAnnotation(Annotation annotation)
    {
        if (!(annotation instanceof BundleKey))
        {
            fail("Parameter is annotated by acceptable type: " + annotation.toString());
        }
    }

    private RequestSpec resolveRequest(Method method)
    {
        RequestSpec requestSpec = null;

        WeakReference<RequestSpec> cached = requestCache.get(method);
        if (cached == null || cached.get() == null)
        {

            ActionName actionAnnotation = method.getAnnotation(ActionName.class);

            String action = null;
            int requestMethod = 0;

            // Annotations are checked in the order @ActionName, @PathName, @PackageName, and the
            // first one present wins. @ActionName gives method code 0, and the other two give 1.
            if (actionAnnotation != null)
            {
                action = actionAnnotation.name();
                requestMethod = 0;
            }
            else
            {
                PathName pathAnnotation = method.getAnnotation(PathName.class);
                if (pathAnnotation != null)
                {
                    action = pathAnnotation.path();
                    requestMethod = 1;
                }
                else if (method.getAnnotation(PackageName.class) != null)
                {
                    // @PackageName names the action like @ActionName; these are write calls (POST).
                    action = method.getAnnotation(PackageName.class).packageName();
                    requestMethod = 1;
                }
            }

            // Catches both an annotation whose name or path is empty and a method with none of the
            // three annotations, since action then stays null.
            if (TextUtils.isEmpty(action))
            {
                fail("The api method must annotated with valid GET(\u2018api/path\u2019) or POST('getApiPath')"
                        + " but got: " + Arrays.toString(method.getAnnotations()));
            }

            Class methodRetType = method.getReturnType();
            // The raw return class must be exactly Request, and its generic type must have one
            // argument, e.g. Request<CourseListPagedResp>. That argument becomes the response
            // class handed to the spec.
            if (methodRetType != Request.class)
            {
                fail("return type must be Request<T>, T stands for the response class："
                        + methodRetType.toString());
            }

            Type[] apiReturnTypes = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments();

            if (apiReturnTypes.length != 1)
            {
                fail("Expected one type argument but got: " + Arrays.toString(apiReturnTypes));
            }

            // @CommandClass lets a method supply its own MethodRequestSpec subclass. That class
            // needs a public (Class, String, int) constructor, because getConstructor finds only
            // public ones.
            CommandClass commandClass = method.getAnnotation(CommandClass.class);
            if (commandClass != null)
            {
                try
                {
                    Constructor<? extends MethodRequestSpec> ctor = commandClass.commandClass().getConstructor(
                            Class.class, String.class, int.class);
                    ctor.setAccessible(true);
                    requestSpec = ctor.newInstance(apiReturnTypes[0], action, requestMethod);
                    requestCache.put(method, new WeakReference<RequestSpec>(requestSpec));
                }
                catch (NoSuchMethodException e)
                {
                    e.printStackTrace();
                }
                catch (InstantiationException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();
                }
                // Each reflective failure above is printed and leaves requestSpec null, which this
                // check turns into an IllegalArgumentException. A broken command class therefore
                // fails the call instead of falling through to the default spec below.
                if (requestSpec == null)
                {
                    fail("Failed to make instance of:" + commandClass.commandClass());
                }
            }
            if (requestSpec == null)
            {
                // Without @CommandClass, @Enabled with enabled true selects CustomRequestSpec, and
                // otherwise MethodRequestSpec is used. For example, @PathName path "x" returning
                // Request<Foo> gives MethodRequestSpec(Foo.class, "x", 1).
                Enabled enabled = method.getAnnotation(Enabled.class);
                if (enabled != null && enabled.enabled())
                {
                    requestSpec = new CustomRequestSpec((Class) apiReturnTypes[0], action,
                            requestMethod);
                }
                else
                {
                    requestSpec = new MethodRequestSpec((Class) apiReturnTypes[0], action,
                            requestMethod);
                }

                requestCache.put(method, new WeakReference<RequestSpec>(requestSpec));
            }

        }
        else
        {
            requestSpec = cached.get();
        }
        return requestSpec;
    }

    /**
     * Every validation error in this class goes through here, so it reaches the caller of the
     * proxied method as an unchecked IllegalArgumentException.
     */
    private void fail(String msg)
    {
        throw new IllegalArgumentException(msg);
    }
}

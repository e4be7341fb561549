/*
 * Holds, per fragment class name, the class loader and resources of a downloaded APK, and creates
 * fragments through them when both are present. applyItem fills or clears these process-wide
 * static maps for a prepared item, and createFragment reads them by the last segment of a full
 * class name, falling back to normal instantiation from the app itself. Entries are registered
 * only after the APK class loads and the item is saved to preferences, because createFragment also
 * needs the package stored by DynamicResourceManager.saveItem.
 */
package com.brinevia.geekacademy.dynamic;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.ui.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class DynamicLoader {

    /**
     * Keyed by the simple class name (DynamicItem.getClassName), the same key createFragment
     * derives from a full name.
     */
    private static Map<String, ClassLoader> classLoaders = new HashMap<String, ClassLoader>();
    private static Map<String, Resources> resourcesMap = new HashMap<>();

    public static void putClassLoader(String className, ClassLoader classLoader) {
        classLoaders.put(className, classLoader);
    }

    public static ClassLoader getClassLoader(String className) {
        return classLoaders.get(className);
    }

    public static void removeClassLoader(String className) {
        classLoaders.remove(className);
    }

    public static void putResources(String className, Resources resources) {
        resourcesMap.put(className, resources);
    }

    public static Resources getResources(String className) {
        return resourcesMap.get(className);
    }

    public static void removeResources(String className) {
        resourcesMap.remove(className);
    }

    /**
     * Expects an item on which prepare has already succeeded. A host item removes any APK entries,
     * so its fragments come from the app again; an APK item is registered only if its class loads
     * from the APK.
     */
    public static void applyItem(DynamicItem item) {
        if (item.getType() == DynamicItem.TYPE_HOST) {
            removeClassLoader(item.getClassName());
            removeResources(item.getClassName());
        } else {
            String apkPath = item.getLocalPath();
            // Full name is package plus class, e.g. "com.example.quiz" and "QuizFragment" give
            // "com.example.quiz.QuizFragment".
            String className = item.getPackageName() + "." + item.getClassName();
            ClassLoader classLoader = DynamicResourceManager.createClassLoader(apkPath);
            Resources resources = DynamicResourceManager.loadResources(apkPath);
            // loadResources falls back to the app's own resources rather than null, so in practice
            // the class loader decides; it is null when the file is missing or its signature check
            // fails.
            if (classLoader != null && resources != null) {
                try {
                    Class clazz = classLoader.loadClass(className);
                    if (clazz != null) {
                        // Saved first so getPackageOf can find the package when createFragment
                        // later looks it up.
                        DynamicResourceManager.saveItem(item);
                        putResources(item.getClassName(), resources);
                        putClassLoader(item.getClassName(), classLoader);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Takes a full class name, e.g. "com.brinevia.geekacademy.ui.QuizFragment", and uses its last
     * segment "QuizFragment" as the key; the APK class to load is the saved package plus that key.
     */
    public static Fragment createFragment(String className, Bundle args) {
        int index = className.lastIndexOf(".");
        String apkName = className.substring(index + 1);
        ClassLoader classLoader = getClassLoader(apkName);
        Resources resources = getResources(apkName);
        Class clazz = null;
        if (classLoader != null && resources != null) {
            try {
                clazz = classLoader.loadClass(DynamicResourceManager.getPackageOf(apkName));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        Fragment fragment = null;
        if (clazz != null) {
            try {
                // The loaded class must extend BaseFragment and have a no-argument constructor to
                // be created here.
                fragment = (BaseFragment) clazz.newInstance();
                fragment.setArguments(args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // Covers the cases with no registered APK, no saved package or a class that failed to load
        // or instantiate, creating the named class from the app itself.
        if (fragment == null) {
            fragment = Fragment.instantiate(GreekApplication.instance.getApplicationContext(), className, args);
        }
        return fragment;
    }

}

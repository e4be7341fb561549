/*
 * Manages fragments that can be replaced by classes from downloaded APKs: fetching the published
 * list, downloading each APK, building its class loader and resources, and saving what was applied
 * to shared preferences. updateAll drives this in order, with prepare, then downloadApk, then
 * DynamicLoader.applyItem per item, which calls back into createClassLoader, loadResources and
 * saveItem. getPackageOf reads the saved preferences later, when DynamicLoader.createFragment
 * turns a class name into the APK class to load. The fetch and download calls block on network
 * I/O, so they must run off the main thread.
 */
package com.brinevia.geekacademy.dynamic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.xposed.SignatureVerifier;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

@Deprecated
public class DynamicResourceManager {

    /**
     * Private directory where the optimized dex of each loaded APK is written.
     */
    private static final String DEX_OUT_DIR = "dexout";

    /**
     * One preferences file maps each class name to its package; each item also gets its own file,
     * named with this prefix plus the class name, holding package, type, local path and remote
     * URL.
     */
    private static final String LIST_PREFS = "dynamic_fragment_list";
    private static final String ITEM_PREFS = "dynamic_fragment_item_";

    private static final String PACKAGE_KEY = "package";
    private static final String TYPE_KEY = "type";
    private static final String LOCAL_KEY= "local";
    private static final String REMOTE_KEY = "remote";

    /**
     * Address of the published list; fetchList passes it through Host.resolve before opening it.
     */
    private static final String LIST_URL = "https://dynamic-list.example/res/dynamic_list.txt";

    /**
     * Returns null when the file is missing or the signature check fails. The parent loader is the
     * app's own, so APK classes can use the app's classes.
     */
    public static ClassLoader createClassLoader(String pathName) {
        DexClassLoader classLoader = null;
        File apkFile = new File(pathName);
        // Only an APK signed like this app is loaded.
        if (apkFile.exists() && new SignatureVerifier(GreekApplication.instance).verify(apkFile)) {
            File dexoutDir = GreekApplication.instance.getDir(DEX_OUT_DIR, Context.MODE_PRIVATE);
            dexoutDir.mkdir();

            classLoader = new DexClassLoader(pathName, dexoutDir.getAbsolutePath(), null, GreekApplication.instance.getClassLoader());
        }
        return classLoader;
    }

    /**
     * Builds Resources for the APK by calling the hidden addAssetPath through reflection. Any
     * failure, or a missing file, returns the app's own resources instead, so this never returns
     * null.
     */
    public static Resources loadResources(String pathName) {
        File apkFile = new File(pathName);
        if (apkFile.exists()) {
            AssetManager assetManager = null;
            try {
                assetManager = AssetManager.class.newInstance();

                Method addAssetPath = assetManager.getClass().getDeclaredMethod("addAssetPath", String.class);
                addAssetPath.invoke(assetManager, pathName);

                Resources resources = GreekApplication.instance.getResources();
                // Uses the app's current display metrics and configuration, so APK resources
                // resolve for the same screen and locale.
                Resources resources2 = new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                return resources2;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return GreekApplication.instance.getResources();
    }

    /**
     * Writes with commit rather than apply, so both files are saved before DynamicLoader registers
     * the item.
     */
    public static void saveItem(DynamicItem item) {
        String className = item.getClassName();
        String packageName = item.getPackageName();

        SharedPreferences itemPrefs = GreekApplication.instance.getSharedPreferences(ITEM_PREFS + className, Context.MODE_PRIVATE);
        SharedPreferences.Editor itemEditor = itemPrefs.edit();
        itemEditor.putString(PACKAGE_KEY, item.getPackageName());
        itemEditor.putInt(TYPE_KEY, item.getType());
        itemEditor.putString(LOCAL_KEY, item.getLocalPath());
        itemEditor.putString(REMOTE_KEY, item.getRemoteUrl());
        itemEditor.commit();


        SharedPreferences listPrefs = GreekApplication.instance.getSharedPreferences(LIST_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor listEditor = listPrefs.edit();
        listEditor.putString(className, packageName);
        listEditor.commit();
    }

    /**
     * Returns null when the list cannot be fetched; a reply that is not a JSON array gives a list
     * with no items.
     */
    public static DynamicList fetchList() {
        DynamicList list = null;

        String response = null;
        try {
            URL url = new URL(Host.getInstance().resolve(LIST_URL));
            InputStream inputStream = url.openConnection().getInputStream();
            byte b[] = new byte[255];
            int len;
            response = "";
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = inputStream.read(b)) > 0) {
                response += new String(b, 0, len);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response != null) {
            list = new DynamicList(response);
        }
        return list;
    }

    /**
     * Writes the APK to the item's local path, so prepare must have run; failures are only printed
     * and leave whatever file is there.
     */
    public static void downloadApk(DynamicItem item) {
        try {
            URL url = new URL(item.getRemoteUrl());
            InputStream inputStream = url.openConnection().getInputStream();

            File outFile = new File(item.getLocalPath());
            // An earlier copy, whole or cut short, is replaced by the one published now.
            if (!outFile.exists() || outFile.delete()) {
                OutputStream outputStream = new FileOutputStream(outFile);

                byte b[] = new byte[255];
                int len;
                while ((len = inputStream.read(b)) > 0) {
                    outputStream.write(b, 0, len);
                }

                outputStream.flush();

                inputStream.close();
                outputStream.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Items that fail prepare or are host entries are skipped, so a host entry in the list does
     * not clear loaders registered earlier in this process.
     */
    public static void updateAll() {
        DynamicList list = DynamicResourceManager.fetchList();
        if (list != null) {
            List<DynamicItem> items = list.getItems();
            for (DynamicItem i : items) {
                if (i.prepare() && (i.getType() != DynamicItem.TYPE_HOST)) {
                    DynamicResourceManager.downloadApk(i);
                    DynamicLoader.applyItem(i);
                }
            }
        }
    }

    /**
     * Returns null when no item was saved for the class name; otherwise the saved package plus the
     * name, e.g. "com.example.quiz" and "QuizFragment" give "com.example.quiz.QuizFragment".
     */
    public static String getPackageOf(String className) {
        SharedPreferences itemPrefs = GreekApplication.instance.getSharedPreferences(ITEM_PREFS + className, Context.MODE_PRIVATE);
        String packageName = itemPrefs.getString(PACKAGE_KEY, null);
        if (packageName != null) {
            packageName = packageName + "." + className;
        }
        return packageName;
    }

}

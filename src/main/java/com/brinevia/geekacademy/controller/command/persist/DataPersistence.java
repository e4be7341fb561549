/*
 * Keeps app data across sessions in three stores: bundled assets as a fallback for the remote
 * config, the default Realm database for course categories and courses, and named preference files
 * holding JSON snapshots of home rows, the wiki group and the course category response. The
 * preference writers serialize on background threads through parallel AsyncTasks and report
 * nothing back, so a load made right after a cache call may still see the old value. The
 * preference loaders return null when no entry is stored or reading fails. Realm reads are copied
 * into plain objects before the instance is closed.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.model.entityV3.CourseGroupLevelResp;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.ProjectGroup;
import com.brinevia.geekacademy.model.entityV3.SectionRecord;
import com.brinevia.platform.utils.FileUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DataPersistence {

    private static final String HOME_CACHE_FILE = "home_cache_file";
    /**
     * Each home row gets its own key, formed as this prefix plus the row index, so row 3 is stored
     * under "home_cache_prefix3".
     */
    private static final String HOME_CACHE_PREFIX = "home_cache_prefix";
    /**
     * The wiki and course category files each hold a single entry, keyed by the canonical name of
     * the cached class.
     */
    private static final String WIKI_CACHE_FILE = "wiki_cache_file";
    private static final String COURSE_CATEGORY_CACHE_FILE = "course_category_cache_file";
    public static final String CONFIG_FILE_NAME = "config.json";
    public static final String FAQ_FILE_NAME = "faq.json";

    /**
     * 加载config的最新数据，如果失败，就加载本地的兜底
     */
    public static ConfigDataV3 loadConfig(Context context) {
        ConfigDataV3 config;
        ModelFacade.ApiRequest req = new ModelFacade.ApiRequest(Host.getInstance().v3Url, 0);

        // Only NetworkException is caught here, so a parse failure or another runtime exception
        // from fetch propagates to the caller.
        try {
            req.getParams().putBoolean("noUid", true);
            String json = ModelFacade.getInstance().fetch(req);
            config = ModelFacade.parseJson(json, ConfigDataV3.class);
            if (config.getCode() != 200) {//数据错误，加载本地的配置
                config = loadLocalAsset(context, ConfigDataV3.class, CONFIG_FILE_NAME);
            }
        } catch (NetworkException e) {//网络错误，加载本地的配置
            config = loadLocalAsset(context, ConfigDataV3.class, CONFIG_FILE_NAME);
        }
        return config;
    }

    /**
     * 加载本地assets中的配置文件
     */
    public static <T> T loadLocalAsset(Context context, Class<T> dataClass, String fileName) {
        // Stays null when the asset cannot be opened or read, and that null is what loadConfig
        // then returns.
        T object = null;

        JkLogger.logMessage(Developer.CHAOBIN, Module.LOG, "fetch config failed, use local backup instead");
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole asset is buffered in memory, copied 8 KB at a time until read returns -1
            // at end of stream.
            byte[] buffer = new byte[8192];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            FileUtils.closeQuietly(out);
            FileUtils.closeQuietly(in);

            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String entityValue = new String(out.toByteArray());
            object = ModelFacade.parseJson(entityValue, dataClass);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Replaces the stored categories as a whole inside one transaction, so if any step throws, the
     * transaction is cancelled and the previous rows stay in place.
     */
    public static void saveCourseCategories(Context context, List<CourseCategoryData> list) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Clearing before copying leaves exactly the given list stored; an empty list leaves
            // the table empty.
            realm.clear(CourseCategoryData.class);
            realm.copyToRealm(list);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            realm.cancelTransaction();
            JkLogger.logFailure(Developer.CHAOBIN, Module.REALM, "save category failed");
        } finally {
            realm.close();
        }
    }

    /**
     * Returns detached copies, or an empty list when nothing is stored or the read fails.
     */
    public static List<CourseCategoryData> loadCourseCategories(Context context) {
        Realm realm = Realm.getDefaultInstance();
        List<CourseCategoryData> result = new ArrayList<CourseCategoryData>();
        try {
            realm.beginTransaction();
            List<CourseCategoryData> list = realm.allObjects(CourseCategoryData.class);
            if (list != null && list.size() > 0) {
                for (CourseCategoryData category : list) {
                    // Each row is copied because the realm is closed in finally, and results bound
                    // to it cannot be used after that.
                    CourseCategoryData copy = copyCategory(category);
                    result.add(copy);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            realm.cancelTransaction();
            JkLogger.logFailure(Developer.CHAOBIN, Module.REALM, "save category failed");
        } finally {
            realm.close();
        }
        return result;
    }

    /**
     * Realm管理的对象，不能脱离对象环境后继续使用
     */
    public static CourseCategoryData copyCategory(CourseCategoryData category) {
        CourseCategoryData copy = new CourseCategoryData();
        copy.setUri(category.getUri());
        copy.setTitle(category.getTitle());
        copy.setIcon(category.getIcon());
        copy.setCate_id(category.getCate_id());
        return copy;
    }


    /**
     * The caller supplies an open realm and must keep it open while using the result, since the
     * returned object is managed; the title must match exactly, and null comes back when nothing
     * matches.
     */
    public static CourseCategoryData findCategoryByTitle(Realm realm, String string) {
        RealmQuery<CourseCategoryData> query = realm
            .where(CourseCategoryData.class)
            .equalTo("title", string);

        CourseCategoryData data = query.findFirst();
        if (data != null) {
            JkLogger.logMessage(Developer.CHAOBIN, Module.REALM, "query category success, " + string);
        } else {
            JkLogger.logMessage(Developer.CHAOBIN, Module.REALM, "query category failed, " + string);
        }
        return data;
    }

    /**
     * Fire and forget: the task has no onPostExecute, so the boolean from saveCourse is discarded;
     * context and course travel as params[0] and params[1].
     */
    public static void saveCourseAsync(final Context context, final CourseItemData detail) {
        AsyncTaskCompat.executeParallel(new AsyncTask<Object, Object, Boolean>() {
            @Override
            protected Boolean doInBackground(Object[] params) {
                boolean result;

                try {
                    result = saveCourse((Context) params[0], (CourseItemData) params[1]);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }
        }, context, detail);
    }

    /**
     * Returns true only after the commit succeeds; any exception cancels the transaction and
     * yields false.
     */
    public static boolean saveCourse(Context context, CourseItemData course) {

        // Each call opens its own default instance because Realm instances are confined to the
        // thread that opened them, and this runs on the background thread started by
        // saveCourseAsync.
        Realm realm = Realm.getDefaultInstance();
        boolean result;
        try {
            realm.beginTransaction();
            realm.copyToRealm(course);
            realm.commitTransaction();
            result = true;
            JkLogger.logMessage(Developer.CHAOBIN, Module.REALM, "save course success " + course.getTitle());

        } catch (Exception e) {
            realm.cancelTransaction();
            e.printStackTrace();
            result = false;
            JkLogger.logMessage(Developer.CHAOBIN, Module.REALM, "save course failed " + course.getTitle());
        } finally {
            realm.close();
        }
        return result;
    }

    /**
     * 异步保存
     */
    public static void cacheHomeItemAsync(Context context, final SectionRecord record) {
        AsyncTaskCompat.executeParallel(new AsyncTask<Object, Object, Void>() {
            @Override protected Void doInBackground(Object[] params) {

                Context context = (Context) params[0];
                SectionRecord record = (SectionRecord) params[1];
                String key = HOME_CACHE_PREFIX + record.getIndex();
                GreekPreferences pref = GreekPreferences.getInstance(context, HOME_CACHE_FILE);
                pref.putString(key, JSON.toJSONString(record));
                return null;
            }
        }, context, record);
    }

    public static void clearHomeCache(Context context) {
        GreekPreferences pref = GreekPreferences.getInstance(context, HOME_CACHE_FILE);
        // Wipes every row slot in the home cache file at once, not a single index.
        pref.clearAll();
    }

    /**
     * The position must equal the index the record was cached under; null comes back when that
     * slot is empty or parsing fails.
     */
    public static SectionRecord loadHomeItem(Context context, int position) {
        SectionRecord homeRow = null;
        try {
            GreekPreferences pref = GreekPreferences.getInstance(context, HOME_CACHE_FILE);
            String key = HOME_CACHE_PREFIX + position;
            String json = pref.getString(key, "");
            // The empty-string default marks a missing key, which returns null without attempting
            // a parse.
            if (!TextUtils.isEmpty(json)) {
                homeRow = ModelFacade.parseJson(json, SectionRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeRow;
    }


    /**
     * Only the latest wiki is kept, because each call writes to the same single key.
     */
    public static void cacheWikiAsync(Context context, final ProjectGroup wiki) {
        AsyncTaskCompat.executeParallel(new AsyncTask<Object, Object, Void>() {
            @Override protected Void doInBackground(Object[] params) {
                Context context = (Context) params[0];
                GreekPreferences pref = GreekPreferences.getInstance(context, WIKI_CACHE_FILE);
                pref.putString(ProjectGroup.class.getCanonicalName(), JSON.toJSONString(params[1]));
                return null;
            }
        }, context, wiki);
    }

    public static ProjectGroup loadWiki(Context context) {
        ProjectGroup wiki = null;
        try {
            GreekPreferences pref = GreekPreferences.getInstance(context, WIKI_CACHE_FILE);
            String json =
                pref.getString(ProjectGroup.class.getCanonicalName(), "");
            // A missing entry yields null, and parse errors are swallowed by the empty catch,
            // which also yields null.
            wiki = TextUtils.isEmpty(json) ? null
                : ModelFacade.parseJson(json, ProjectGroup.class);
        } catch (Exception e) {

        }
        return wiki;
    }

    /**
     * Like cacheWikiAsync, this keeps only the most recent response under one fixed key, written
     * on a background thread.
     */
    public static void cacheCourseCategoryAsync(Context context, final CourseGroupLevelResp wiki) {
        AsyncTaskCompat.executeParallel(new AsyncTask<Object, Object, Void>() {
            @Override protected Void doInBackground(Object[] params) {
                Context context = (Context) params[0];
                GreekPreferences pref = GreekPreferences.getInstance(context, COURSE_CATEGORY_CACHE_FILE);
                pref.putString(CourseGroupLevelResp.class.getCanonicalName(), JSON.toJSONString(params[1]));
                return null;
            }
        }, context, wiki);
    }

    public static CourseGroupLevelResp loadCourseCategoryCache(Context context) {
        CourseGroupLevelResp wiki = null;
        try {
            GreekPreferences pref = GreekPreferences.getInstance(context, COURSE_CATEGORY_CACHE_FILE);
            String json = pref.getString(CourseGroupLevelResp.class.getCanonicalName(), "");
            // Null when nothing has been cached yet or when the stored JSON fails to parse.
            wiki = TextUtils.isEmpty(json) ? null : ModelFacade.parseJson(json, CourseGroupLevelResp.class);
        } catch (Exception e) {

        }
        return wiki;
    }
}

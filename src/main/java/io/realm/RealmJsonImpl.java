/*
 * Turns JSON into Realm model objects by handing each request to the proxy class that matches the
 * requested model class. It has two entry points: one takes an already parsed JSONObject plus an
 * update flag, and the other reads from a streaming JsonReader. Both test the requested class
 * against the same sixteen model classes and call the matching proxy's static factory with the
 * caller's Realm. Nothing is stored between calls. Supporting a new model class means adding a
 * branch to both methods, or requests for it end in RealmException.
 */
package io.realm;

import android.util.JsonReader;

import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.model.entity.CourseList;
import com.brinevia.geekacademy.model.entity.CourseListData;
import com.brinevia.geekacademy.model.entity.CourseListItemData;
import com.brinevia.geekacademy.model.entity.Main;
import com.brinevia.geekacademy.model.entity.MainData;
import com.brinevia.geekacademy.model.entity.MainItemData;
import com.brinevia.geekacademy.model.entity.UrlData;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoData;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmJson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve every call. Each result depends only on the arguments
 * passed in.
 */
class RealmJsonImpl implements RealmJson {

    /**
     * Passes the Realm, the JSON object and the update flag unchanged to the chosen proxy. The
     * proxy alone decides how the flag affects matching objects that already exist.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Starts as null, but every branch either assigns a proxy result or throws, so null comes
        // back only if a proxy itself returns null.
        Object obj = null;
        // The test is exact class equality, not assignability. A subclass of UserInfo therefore
        // matches no branch and reaches the exception. A null clazz throws NullPointerException
        // here, before any RealmException. Because each class appears in only one branch, the
        // order of the branches does not change which proxy runs.
        if (clazz.equals(CourseCategoryData.class)) {
            obj = CourseCategoryDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(UrlDataV3.class)) {
            obj = UrlDataV3RealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(MainData.class)) {
            obj = MainDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(UrlData.class)) {
            obj = UrlDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(UserInfo.class)) {
            obj = UserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(CourseDownloadItemData.class)) {
            obj = CourseDownloadItemDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(ConfigData.class)) {
            obj = ConfigDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(ConfigDataV3.class)) {
            obj = ConfigDataV3RealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(MainItemData.class)) {
            obj = MainItemDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(Main.class)) {
            obj = MainRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(CourseDownload.class)) {
            obj = CourseDownloadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(UserInfoData.class)) {
            obj = UserInfoDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(CourseList.class)) {
            obj = CourseListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(CourseListData.class)) {
            obj = CourseListDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(CourseListItemData.class)) {
            obj = CourseListItemDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else if (clazz.equals(CourseItemData.class)) {
            obj = CourseItemDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update);
        } else {
            // Reached for any class without a branch of its own. The message names the class so
            // the missing mapping is easy to trace.
            throw new RealmException("Could not find the generated proxy class for " + clazz);
        }
        // An unchecked cast. It holds only because each branch pairs a class with that class's own
        // proxy, so a mismatched pairing would surface later as a ClassCastException at the
        // caller.
        return (E) obj;
    }

    /**
     * Hands the reader over at its current position, and the proxy consumes tokens from there.
     * Unlike the JSONObject path, there is no update flag. IOException from reading passes
     * straight to the caller.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public <E extends RealmObject> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Same pattern as above: it is either assigned by a branch or left unused because the else
        // branch throws.
        Object obj = null;
        // Uses the same class list and exact-match rule as the JSONObject path, so the two methods
        // must be kept in step.
        if (clazz.equals(CourseCategoryData.class)) {
            obj = CourseCategoryDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(UrlDataV3.class)) {
            obj = UrlDataV3RealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(MainData.class)) {
            obj = MainDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(UrlData.class)) {
            obj = UrlDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(UserInfo.class)) {
            obj = UserInfoRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(CourseDownloadItemData.class)) {
            obj = CourseDownloadItemDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(ConfigData.class)) {
            obj = ConfigDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(ConfigDataV3.class)) {
            obj = ConfigDataV3RealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(MainItemData.class)) {
            obj = MainItemDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(Main.class)) {
            obj = MainRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(CourseDownload.class)) {
            obj = CourseDownloadRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(UserInfoData.class)) {
            obj = UserInfoDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(CourseList.class)) {
            obj = CourseListRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(CourseListData.class)) {
            obj = CourseListDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(CourseListItemData.class)) {
            obj = CourseListItemDataRealmProxy.createUsingJsonStream(realm, reader);
        } else if (clazz.equals(CourseItemData.class)) {
            obj = CourseItemDataRealmProxy.createUsingJsonStream(realm, reader);
        } else {
            // No proxy is called and the reader is left unread when the class has no branch.
            throw new RealmException("Could not find the generated proxy class for " + clazz);
        }
        // The same unchecked cast as in the JSONObject path, resting on the same class-to-proxy
        // pairing.
        return (E) obj;
    }
}

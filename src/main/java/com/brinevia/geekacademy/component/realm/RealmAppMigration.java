/*
 * Upgrades the app's Realm database schema one step at a time from the version stored on disk.
 * execute walks the stored version upward through a chain of checks. Each step calls helpers that
 * add or drop columns through the low-level Table API, and execute returns the version reached so
 * Realm can record it. Helpers check for a column, or for an empty column list on new tables,
 * before changing anything, so repeating a step leaves existing columns alone. Several helpers
 * build columns from an entity's declared fields by reflection instead of listing names.
 */
package com.brinevia.geekacademy.component.realm;

import android.text.TextUtils;
import android.util.Log;

import com.brinevia.geekacademy.component.analysis.JKEvent;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoData;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;

import io.realm.Realm;
import io.realm.RealmMigration;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.ColumnType;
import io.realm.internal.Table;

import java.lang.reflect.Field;

/**
 * Holds no fields; every change goes straight into the tables of the Realm passed to execute.
 */
public class RealmAppMigration implements RealmMigration {

    /**
     * RealmManager passes the literal 25 to schemaVersion rather than this constant, so editing
     * one does not change the other.
     */
    public static final int SCHEMA_VERSION = 25;

    @Override
    public long execute(Realm realm, long version) {
        JkLogger.logVersion(Developer.TIANXI, Module.REALM, "version:" + version);
        // These are plain ifs, not else-ifs, so each raised version falls into the next block: a
        // database stored at 7 runs steps 7 through 14 in order in one call and ends at 25.
        if (version == 0) {
            // Version 0 gets the CourseDownload and CourseDownloadItemData tables built from
            // scratch.
            createDownloadTables(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);
        }

        // Versions 1, 4 and 5 have no schema work; their blocks only advance the count so the
        // chain stays unbroken.
        if (version == 1) {
            version++;
            Log.e("REALM UPDATE", "version=" + version);
        }

        if (version == 2) {
            addPercentColumn(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);
        }

        if (version == 3) {
            addEmailColumn(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);
        }

        if (version == 4) {
            version++;
            Log.e("REALM UPDATE", "version=" + version);
        }

        if (version == 5) {
            version++;
            Log.e("REALM UPDATE", "version=" + version);
        }

        if (version == 6) {

            addImageColumn(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        if (version == 7) {

            addDownloadSizeColumns(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        if (version == 8) {

            // Builds the ConfigDataV3 and UrlDataV3 pair, then adds any CourseCategoryData and
            // CourseItemData columns whose fields the entity classes declare but the tables lack.
            createConfigTable(realm);
            addCategoryColumns(realm);
            addCourseItemColumns(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        if (version == 9) {

            addUrlColumns(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        if (version == 10) {

            addEmailPhoneStatusColumns(realm);
            addLevelColumn(realm);
            // The only step that touches JKEvent's table, bringing it up to that class's declared
            // fields.
            addMissingColumns(realm, JKEvent.class);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        if (version == 11) {

            addCustomStatusColumn(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        if (version == 12) {

            // Drops the isExpanded and itemType columns from CourseItemData when they are present.
            removeCourseItemColumns(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        if (version == 13) {

            addTimestampColumns(realm);
            addCodeVipColumns(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        if (version == 14) {

            addAuthIdColumns(realm);
            addCidSeqColumns(realm);
            version++;
            Log.e("REALM UPDATE", "version=" + version);

        }

        // Versions 15 through 26 change nothing. Blocks pass the version through but never raise
        // it past SCHEMA_VERSION.
        if (version == 15) {
            version++;
        }

        if (version == 16) {
            version++;
        }

        if (version == 17) {
            version++;
        }

        if (version == 18) {
            version++;
        }

        if (version == 19) {
            version++;
        }

        if (version == 20) {
            version++;
        }

        if (version == 21) {
            version++;
        }

        if (version == 22) {
            version++;
        }

        if (version == 23) {
            version++;
        }

        if (version == 24) {
            version++;
        }

        // A stored 26 skips both of the last blocks because 26 < 25 is false, so execute hands
        // back 26 unchanged.
        if (version == 25 && version < SCHEMA_VERSION) {
            version++;
        }

        if(version == 26 && version < SCHEMA_VERSION) {
            version ++;
        }
        // UrlDataV3 columns are synced on every migration run
        addUrlColumns(realm);

        // Any stored value from 0 to 25 comes out as 25; by this point the unconditional
        // addUrlColumns call has run whatever the start.
        return version;
    }

    /**
     * Adds fileSize and downloadedSize to CourseDownloadItemData and writes 0 into every existing
     * row, so downloads saved before this step read as zero bytes of each.
     */
    private void addDownloadSizeColumns(Realm realm) {
        Table downloadTable = realm.getTable(CourseDownloadItemData.class);
        if (downloadTable.getColumnIndex("fileSize") == -1) {
            long fileSizeColumnIndex = downloadTable.addColumn(ColumnType.INTEGER, "fileSize");
            for (int row = 0; row < downloadTable.size(); row++) {
                downloadTable.setLong(fileSizeColumnIndex, row, 0);
            }
        }
        if (downloadTable.getColumnIndex("downloadedSize") == -1) {
            long downloadedSizeColumnIndex = downloadTable.addColumn(ColumnType.INTEGER, "downloadedSize");
            for (int row = 0; row < downloadTable.size(); row++) {
                downloadTable.setLong(downloadedSizeColumnIndex, row, 0);
            }
        }
    }

    /**
     * Existing CourseDownload rows get an empty string in the new image column rather than being
     * left unset.
     */
    private void addImageColumn(Realm realm) {
        Table downloadTable = realm.getTable(CourseDownload.class);
        if (downloadTable.getColumnIndex("image") == -1) {
            long columnIndex = downloadTable.addColumn(ColumnType.STRING, "image");
            for (int row = 0; row < downloadTable.size(); row++) {
                downloadTable.setString(columnIndex, row, "");
            }
        }
    }

    /**
     * Runs only while CourseDownload has no columns, so a table that already has columns, and its
     * item table, are left as they are.
     */
    private void createDownloadTables(Realm realm) {
        Table downloadTable = realm.getTable(CourseDownload.class);
        if (downloadTable.getColumnCount() == 0) {
            downloadTable.addColumn(ColumnType.STRING, "courseDownloadedTitle");
            downloadTable.addColumn(ColumnType.STRING, "courseCounts");
            downloadTable.addColumn(ColumnType.STRING, "courseDownloadedIcon");
            downloadTable.addColumn(ColumnType.STRING, "courseDownloadedUri");

            Table itemTab = realm.getTable(CourseDownloadItemData.class);
            itemTab.addColumn(ColumnType.STRING, "itemCourseDownloadedTitle");
            itemTab.addColumn(ColumnType.STRING, "itemCourseDownloadedLength");
            itemTab.addColumn(ColumnType.STRING, "itemCourseDownloadedState");
            itemTab.addColumn(ColumnType.STRING, "itemCourseDownloadedFile");
            itemTab.addColumn(ColumnType.STRING, "itemCourseDownloadedLocation");

            // The link-list column goes last because it points at itemTab, whose columns must
            // already exist; each CourseDownload row can then hold many item rows.
            downloadTable.addColumnLink(ColumnType.LINK_LIST, "dataDB", itemTab);

        }
    }

    /**
     * Adds cid to both download tables and seq to the item table, with no backfill of existing
     * rows.
     */
    private void addCidSeqColumns(Realm realm) {
        Table downloadTable = realm.getTable(CourseDownload.class);
        if (downloadTable.getColumnIndex("cid") == -1) {
            downloadTable.addColumn(ColumnType.INTEGER, "cid");
        }
        Table itemTab = realm.getTable(CourseDownloadItemData.class);
        if (itemTab.getColumnIndex("cid") == -1) {
            itemTab.addColumn(ColumnType.INTEGER, "cid");
        }
        if (itemTab.getColumnIndex("seq") == -1) {
            itemTab.addColumn(ColumnType.INTEGER, "seq");
        }
    }

    /**
     * Only acts while ConfigDataV3 has no columns; it then gets code, msg and a single link to one
     * UrlDataV3 row.
     */
    private void createConfigTable(Realm realm) {
        Table table = realm.getTable(ConfigDataV3.class);
        if (table.getColumnCount() == 0) {
            table.addColumn(ColumnType.INTEGER, "code");
            table.addColumn(ColumnType.STRING, "msg");

            Table dataTab = realm.getTable(UrlDataV3.class);
            // Unlike addMissingColumns, this loop does not consult @Ignore and has no boolean
            // branch; later addUrlColumns calls add any UrlDataV3 columns it does not create.
            for (Field f : UrlDataV3.class.getDeclaredFields()) {
                String type = f.getType().getName();
                if (type.contains("String")) {
                    dataTab.addColumn(ColumnType.STRING, f.getName());
                } else if (type.contains("long") || type.contains("int")) {
                    dataTab.addColumn(ColumnType.INTEGER, f.getName());
                }
            }

            table.addColumnLink(ColumnType.LINK, "data", dataTab);
        }
    }

    private void addUrlColumns(Realm realm) {
        addMissingColumns(realm, UrlDataV3.class);
    }

    private void addCategoryColumns(Realm realm) {
        addMissingColumns(realm, CourseCategoryData.class);
    }

    private void addCourseItemColumns(Realm realm) {
        addMissingColumns(realm, CourseItemData.class);
    }

    private void removeCourseItemColumns(Realm realm) {
        Log.e("REALM UPDATE", "fixCourseItemData invoked");
        Table courseTab = realm.getTable(CourseItemData.class);
        long isExpanded = courseTab.getColumnIndex("isExpanded");
        if (isExpanded != -1) {
            courseTab.removeColumn(isExpanded);
        }
        // Looked up only after the first removal, because removing a column shifts the positions
        // of the columns after it.
        long itemType = courseTab.getColumnIndex("itemType");
        if (itemType != -1) {
            courseTab.removeColumn(itemType);
        }
    }

    /**
     * Adds a column for each declared field of clazz whose name has no column yet; existing
     * columns are never retyped or removed.
     */
    private void addMissingColumns(Realm realm, Class<? extends RealmObject> clazz){
        Table table = realm.getTable(clazz);
        for (Field f : clazz.getDeclaredFields()) {
            // Realm does not persist @Ignore fields, so they get no column.
            Ignore ignore = f.getAnnotation(Ignore.class);
            if(ignore != null) {
                continue;
            }
            long index = table.getColumnIndex(f.getName());
            if (index == -1) {
                // Types are matched by substring of the full type name: java.lang.String maps to
                // STRING, and any name containing long or int maps to INTEGER.
                String fieldName = f.getType().getName();
                if (fieldName.contains("String")) {
                    table.addColumn(ColumnType.STRING, f.getName());
                } else if (fieldName.contains("long") || fieldName.contains("int")) {
                    table.addColumn(ColumnType.INTEGER, f.getName());
                } else {
                    // Booleans get a BOOLEAN column; fields of any other type, such as links,
                    // lists or floating-point numbers, are skipped without a column.
                    if (fieldName.contains("boolean")) {
                        table.addColumn(ColumnType.BOOLEAN, f.getName());
                    }
                }
            }
        }
    }

    /**
     * Every row ends with a non-empty percent: a new column is filled with "1" in each row, and an
     * existing one has only its null or empty cells set to "1".
     */
    private void addPercentColumn(Realm realm) {
        Table userInfoTab = realm.getTable(UserInfoData.class);
        long index = userInfoTab.getColumnIndex("percent");
        if (index == -1) {
            long columnIndex = userInfoTab.addColumn(ColumnType.STRING, "percent");
            for (long row = 0; row < userInfoTab.size(); row++) {
                userInfoTab.setString(columnIndex, row, "1");
            }
        } else {
            // TextUtils.isEmpty is true for both null and zero-length strings, so both get the
            // default.
            for (long row = 0; row < userInfoTab.size(); row++) {
                String exist = userInfoTab.getString(index, row);
                if (TextUtils.isEmpty(exist)) {
                    userInfoTab.setString(index, row, "1");
                }
            }
        }
    }

    /**
     * A new email column gets the same fixed string in every existing row; an existing column is
     * not touched.
     */
    private void addEmailColumn(Realm realm) {
        Table userInfoTab = realm.getTable(UserInfoData.class);
        long index = userInfoTab.getColumnIndex("email");
        if (index == -1) {
            long columnIndex = userInfoTab.addColumn(ColumnType.STRING, "email");
            for (long row = 0; row < userInfoTab.size(); row++) {
                userInfoTab.setString(columnIndex, row, "sample@mail.example");
            }
        }
    }

    /**
     * Here index < 0 means the same as == -1 elsewhere, since getColumnIndex returns -1 when no
     * column has that name; the new level column gets no backfill.
     */
    private void addLevelColumn(Realm realm) {
        Table categoryTab = realm.getTable(CourseCategoryData.class);
        long index = categoryTab.getColumnIndex("level");
        if (index < 0) {
            categoryTab.addColumn(ColumnType.STRING, "level");
        }
    }

    /**
     * Adds integer email_status and phone_status columns to UserInfoData, each only when missing.
     */
    private void addEmailPhoneStatusColumns(Realm realm) {
        Table userInfoTab = realm.getTable(UserInfoData.class);
        long index = userInfoTab.getColumnIndex("email_status");
        if (index < 0) {
            userInfoTab.addColumn(ColumnType.INTEGER, "email_status");
        }
        index = userInfoTab.getColumnIndex("phone_status");
        if (index < 0) {
            userInfoTab.addColumn(ColumnType.INTEGER, "phone_status");
        }
    }

    /**
     * Adds the integer custom_status column to UserInfoData when it is absent.
     */
    private void addCustomStatusColumn(Realm realm) {
        Table userInfoTab = realm.getTable(UserInfoData.class);
        long index = userInfoTab.getColumnIndex("custom_status");
        if (index < 0) {
            userInfoTab.addColumn(ColumnType.INTEGER, "custom_status");
        }
    }

    /**
     * Adds the created_at, fav_at and visit_at columns to CourseItemData as strings, not integers.
     */
    private void addTimestampColumns(Realm realm) {
        Table courseTab = realm.getTable(CourseItemData.class);
        long index = courseTab.getColumnIndex("created_at");
        if (index < 0) {
            courseTab.addColumn(ColumnType.STRING, "created_at");
        }
        index = courseTab.getColumnIndex("fav_at");
        if (index < 0) {
            courseTab.addColumn(ColumnType.STRING, "fav_at");
        }
        index = courseTab.getColumnIndex("visit_at");
        if (index < 0) {
            courseTab.addColumn(ColumnType.STRING, "visit_at");
        }
    }

    /**
     * Stores code and vip_start_time on UserInfoData as string columns.
     */
    private void addCodeVipColumns(Realm realm) {
        Table userInfoTab = realm.getTable(UserInfoData.class);
        long index = userInfoTab.getColumnIndex("code");
        if (index < 0) {
            userInfoTab.addColumn(ColumnType.STRING, "code");
        }

        index = userInfoTab.getColumnIndex("vip_start_time");
        if (index < 0) {
            userInfoTab.addColumn(ColumnType.STRING, "vip_start_time");
        }
    }

    /**
     * The same auth_id integer column goes onto two tables, UserInfoData and UserInfo, each
     * checked on its own.
     */
    private void addAuthIdColumns(Realm realm) {
        Table userInfoTab = realm.getTable(UserInfoData.class);
        long index = userInfoTab.getColumnIndex("auth_id");
        if (index < 0) {
            userInfoTab.addColumn(ColumnType.INTEGER, "auth_id");
        }

        Table table = realm.getTable(UserInfo.class);
        if (table.getColumnIndex("auth_id") == -1) {
            table.addColumn(ColumnType.INTEGER, "auth_id");
        }
    }

    /**
     * Scans column names in order and returns the position of the first exact match, or -1 when
     * none matches, the same convention getColumnIndex uses.
     */
    private long findColumnIndex(Table table, String name) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.getColumnName(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

}

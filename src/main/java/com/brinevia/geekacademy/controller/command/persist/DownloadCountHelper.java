/*
 * Fills download information into course response objects from the local Realm store. Each list
 * binder walks its items, skips blank titles, and stores the number returned by countDownloads,
 * which reads the size of the first CourseDownload record saved under that title.
 * bindCountsByMethod reaches lists through getter names by reflection and hands them to
 * bindItemCounts or, for chapter responses, to bindDetailV3Counts, which also copies each lesson's
 * stored state and file path. All binders change the given objects in place and need an open Realm
 * from the caller.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.CourseDetail;
import com.brinevia.geekacademy.model.entity.CourseDetailData;
import com.brinevia.geekacademy.model.entity.CourseDetailItemData;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.model.entity.CourseList;
import com.brinevia.geekacademy.model.entity.CourseListData;
import com.brinevia.geekacademy.model.entity.CourseListItemData;
import com.brinevia.geekacademy.model.entity.Main;
import com.brinevia.geekacademy.model.entity.MainData;
import com.brinevia.geekacademy.model.entity.MainItemData;
import com.brinevia.geekacademy.model.entityV3.ChapterListResp;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.CourseV3Section;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Method;
import java.util.List;

public class DownloadCountHelper {

	/**
	 * Only the first record matching the title counts: a match whose data list holds 3 entries
	 * yields 3, and no match yields 0. A nonzero result is logged at warning level and zero at
	 * info level.
	 */
	public static int countDownloads(Realm realm, String title) {
		int count = 0;
		RealmResults<CourseDownload> all = realm.where(CourseDownload.class).equalTo("courseDownloadedTitle", title).findAll();
		if (all.size() > 0) {
			count = all.get(0).getDataDB().size();
		}
		if (count > 0) {
			JkLogger.logWarn(Developer.TIANXI, Module.PERSIST, "courseDownloadedTitle=" + title + ", count=" + count);
		} else {
			JkLogger.logInfo(Developer.TIANXI, Module.PERSIST, "courseDownloadedTitle=" + title + ", count=" + count);
		}

		return count;
	}

	/**
	 * Mutates and returns the same instance. A null or empty title (TextUtils.isEmpty) leaves that
	 * item's count untouched, and data.getData() and each getItems() must be non-null.
	 */
	public static CourseList bindListCounts(Realm realm, CourseList data) {
		List<CourseListData> rdata = data.getData();
		for (CourseListData datum : rdata) {
			List<CourseListItemData> items = datum.getItems();
			for (CourseListItemData item : items) {
				String title = item.getTitle();
				if (!TextUtils.isEmpty(title)) {
					int count = countDownloads(realm, title);
					item.setDownloadCount(count);
				}
			}
		}
		return data;
	}

	@Deprecated
	public static Main bindMainCounts(Realm realm, Main data) {
		List<MainData> rdata = data.getData();
		for (MainData datum : rdata) {
			List<MainItemData> items = datum.getItems();
			for (MainItemData item : items) {
				String title = item.getTitle();
				if (!TextUtils.isEmpty(title)) {
					int count = countDownloads(realm, title);
					item.setDownloadCount(count);
				}
			}
		}
		return data;
	}

	@Deprecated
	public static CourseDetail bindDetailCounts(Realm realm, CourseDetail data) {
		List<CourseDetailData> rdata = data.getData();
		for (CourseDetailData datum : rdata) {
			List<CourseDetailItemData> items = datum.getItems();
			for (CourseDetailItemData item : items) {
				String title = item.getTitle();
				if (!TextUtils.isEmpty(title)) {
					int count = countDownloads(realm, title);
					item.setDownloadCount(count);
				}
			}
		}
		return data;
	}


	/**
	 * Each name must be a no-argument method declared directly on the runtime class of
	 * data.getData(), because getDeclaredMethod skips inherited methods; setAccessible lets
	 * private getters work. Null or empty getters fall back to "getLists".
	 */
	public static <T extends ApiResponse> T bindCountsByMethod(Realm realm, T data, String... getters) {
		try {
			if (getters == null || getters.length == 0) {
				getters = new String[] {"getLists"};
			}

			int N = getters.length;
			for (int i = 0; i < N; i++) {
				String getter = getters[i];
				// A missing getter throws here, outside the inner try, so the outer catch ends the
				// loop and later names are not tried.
				Method declaredMethod = data.getData().getClass().getDeclaredMethod(getter);
				declaredMethod.setAccessible(true);
				try {
					// Chapter responses hold sections whose courses need per-lesson binding; every
					// other response type is treated as a flat list of CourseItemData.
					if (data instanceof ChapterListResp) {
						@SuppressWarnings("unchecked")
						List<CourseV3Section> invoke = (List<CourseV3Section>) declaredMethod.invoke(data.getData());
						for (CourseV3Section item : invoke) {
							CourseDetailV3 course = item.getCourse();
							bindDetailV3Counts(realm, course);
						}
					} else {
						@SuppressWarnings("unchecked")
						List<CourseItemData> invoke = (List<CourseItemData>) declaredMethod.invoke(data.getData());
						bindItemCounts(realm, invoke);
					}
				} catch (Throwable t) {
					// A failure while invoking or binding one getter is logged, and the loop moves
					// on to the next name.
					t.printStackTrace();
					JkLogger.logInfo(Developer.CHAOBIN, Module.LOG, "bind count for " + getter + " failed");
				}
			}

		} catch (Throwable e) {
			e.printStackTrace();
			JkLogger.logInfo(Developer.CHAOBIN, Module.LOG, "query download count failed" + data.toString());
		}

		return data;
	}

	public static void bindItemCounts(Realm realm, List<CourseItemData> items) {
		// Null or empty lists return at once; items with blank titles keep their previous count.
		if (items == null || items.isEmpty()) {
			return;
		}
		for (CourseItemData item : items) {
			boolean empty = TextUtils.isEmpty(item.getTitle());
			if (!empty) {
				int count = countDownloads(realm, item.getTitle());
				JkLogger.logInfo(Developer.CHAOBIN, Module.DOWNLOAD, "title=" + item.getTitle() + ", download count=" + count);

				item.setDownloadedCount(count);
			}
		}
	}

	public static CourseDetailV3 bindDetailV3Counts(Realm realm, CourseDetailV3 data) {

		try {
			// With no data there is nothing to bind, so the same object comes back unchanged.
			if (data.getData() == null) {
				return data;
			}
			// 1. 视频列表
			if (data.getData().getLessons() != null)
				for (CourseDetailV3.Lesson item : data.getData().getLessons()) {
					// Lessons are matched by exact title against the per-item download records; a
					// lesson with no record keeps its current state and path.
					RealmResults<CourseDownloadItemData> all = realm.where(CourseDownloadItemData.class).equalTo("itemCourseDownloadedTitle", item.getTitle()).findAll();
					if (all.size() == 0) {
						// 非已下载列表
						continue;
					}
					CourseDownloadItemData downloadItemData = all.first();
					String itemCourseDownloadedState = downloadItemData.getItemCourseDownloadedState();
					item.setDownloadState(itemCourseDownloadedState);
					// Only state "1" gets the stored file as its local video path; any other state
					// is copied without touching the path.
					if ("1".equals(itemCourseDownloadedState)) {
						item.setLocalVideoPath(downloadItemData.getItemCourseDownloadedFile());
					}
				}
			// 相关课程
			bindItemCounts(realm, data.getData().getRelated());

		} catch (Exception e) {
			// An exception stops binding at that point, lessons already processed keep their new
			// values, and the object is still returned.
			e.printStackTrace();
			JkLogger.logInfo(Developer.CHAOBIN, Module.DOWNLOAD, "query downloaded count for course detail failed");
		}
		return data;
	}

}

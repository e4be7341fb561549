/*
 * Fetches the course category list and can answer from locally persisted categories instead of the
 * network. A caller sets the boolean stored under cacheFirstKey in the request bundle. doRequest
 * reads and removes that flag, then tries loadCachedCategory. If the cache is empty or throws, it
 * falls back to the BaseCommand network request. onResponse saves valid results through
 * DataPersistence, and the fromCache flag set while loading keeps cached data from being written
 * back.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.CourseCategory;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;

import java.util.List;

public class CourseCategoryCommand extends BaseCommand {

    public static class Event extends SimpleStateEvent<CourseCategory> {
    }

    /**
     * Bundle key for the cache-first flag; when the key is absent, getBoolean reads false, so the
     * network is used by default.
     */
    public static final String cacheFirstKey = "cache_first";

    /**
     * Only loadCachedCategory sets this to true, and nothing here resets it; onResponse reads it
     * to decide whether to persist.
     */
    public boolean fromCache = false;

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return CourseCategory.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getCategory_list_uri();
    }

    @Override
    protected IResponseV3<?> doRequest(Context context, GreekRequest request) throws NetworkException {
        boolean cacheFirst = request.getBundle().getBoolean(cacheFirstKey);
        // Removing the flag makes it apply to this call only, so it does not linger in the bundle.
        request.getBundle().remove(cacheFirstKey);
        if (cacheFirst) {
            // Any exception while reading the cache is printed and swallowed, and the code falls
            // through to the network request.
            try {
                IResponseV3<?> result = loadCachedCategory(context);
                if (result != null) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IResponseV3<?> result = super.doRequest(context, request);
        return result;
    }

    private IResponseV3<?> loadCachedCategory(Context context) {
        CourseCategory category = null;
        List<CourseCategoryData> list = DataPersistence.loadCourseCategories(context);
        // An empty cached list leaves category null, which doRequest treats as a miss. A non-empty
        // list is wrapped with code 200 and a message so it has the same shape as a server reply.
        if (list.size() > 0) {
            category = new CourseCategory();
            category.setCode(200);
            category.setMsg("获取分类课程成功");
            CourseCategory.CourseCategoryList courseCategoryList = new CourseCategory.CourseCategoryList();
            courseCategoryList.setLists(list);
            category.setData(courseCategoryList);
            JkLogger.log(Enum.Developer.CHAOBIN, Enum.Module.LOG, "Get category from cached");
            fromCache = true;
        }
        return category;
    }

    @Override
    protected boolean onResponse(Context context, GreekRequest request, IResponseV3<?> result) {
        // Only valid data that did not come from the cache is saved, which refreshes the store
        // read by later cache-first calls.
        if (result.isDataValid() && !fromCache) {
            DataPersistence.saveCourseCategories(context, ((CourseCategory) result).getData().getLists());
        }
        return super.onResponse(context, request, result);
    }

    @Override
    public String getCommandName() {
        return CourseCategoryCommand.class.getCanonicalName();
    }

    @Override
    protected int getRequestMode() {
        return 0;
    }

}

/*
 * Fetches the top course list and saves valid replies into Realm before base response handling.
 * doRequest reads and removes the cache-first flag from the request bundle and asks
 * loadCachedTopList for a local result. That method returns null, so every call proceeds to the
 * BaseCommand network request.
 */
package com.brinevia.geekacademy.controller.commandV3;

import android.content.Context;

import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.BaseCommand;
import com.brinevia.geekacademy.controller.command.persist.EntityPersister;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entityV3.CourseTopList;

import io.realm.Realm;

public class CourseTopListCommandV3 extends BaseCommand {

    public static class Event extends SimpleStateEvent<CourseTopList> {
    }

    /**
     * Bundle key read by doRequest; when the key is absent, getBoolean reads false.
     */
    public static final String cacheFirstKey = "cache_first";

    @Override
    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return CourseTopList.class;
    }

    @Override
    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return Event.class;
    }

    @Override
    protected String getUrl(UrlDataV3 urlData) {
        return urlData.getCourse_top_uri();
    }

    @Override
    protected IResponseV3<?> doRequest(Context context, GreekRequest request) throws NetworkException {
        boolean cacheFirst = request.getBundle().getBoolean(cacheFirstKey);
        // Removing the flag makes it apply to this call only.
        request.getBundle().remove(cacheFirstKey);
        if (cacheFirst) {
            try {
                IResponseV3<?> result = loadCachedTopList(context);
                if (result != null) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached whenever the flag is false, the cache lookup returns null, or the lookup throws.
        IResponseV3<?> result = super.doRequest(context, request);
        return result;
    }

    private IResponseV3<?> loadCachedTopList(Context context) {
        // Returning null makes doRequest treat the cache as a miss.
        return null;
    }

    @Override
    public String getCommandName() {
        return CourseTopListCommandV3.class.getCanonicalName();
    }

    @Override
    protected boolean onResponse(Context context, GreekRequest request, IResponseV3<?> result) {
        if (result.isDataValid()) {
            Realm r = Realm.getInstance(context);
            // Reassigning result means super.onResponse receives the object returned by
            // EntityPersister.save.
            result = EntityPersister.save(r, result);
        }

        return super.onResponse(context, request, result);
    }

    @Override
    protected int getRequestMode() {
        return 0;
    }

}

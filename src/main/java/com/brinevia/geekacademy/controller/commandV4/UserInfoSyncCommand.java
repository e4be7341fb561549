/*
 * Post-processes user profile replies so the locally stored profile follows server changes.
 * Nothing happens unless a user is logged in. A UserProfileResponse about the current user is
 * saved whole, while an accepted EmptyDataResp applies the "items" JSON the request carried.
 * Either path posts UserInfoUpdatedEvent, and then the usual CustomRequestSpec post-processing
 * runs.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.UserInfoUpdatedEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.EmptyDataResp;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;

public class UserInfoSyncCommand extends CustomRequestSpec
{

    public UserInfoSyncCommand(Class<? extends ApiResponse<?>> commandClass, String action, int method)
    {
        super(commandClass, action, method);
    }

    @Override
    public ApiResponse<?> postProcess(Context context, Request req, ApiResponse<?> resp)
    {
        if (ModelFacade.getInstance().isLoggedIn())
        {
            if (resp instanceof UserProfileResponse)
            {
                UserProfileResponse.UserProfile profile = ((UserProfileResponse) resp).getData();
                // target_uid is read from the request's own Bundle. A profile fetched for another
                // user, or a request without that key, is neither saved nor announced.
                String targetUid = req.getBundle().getString("target_uid");
                // 只处理当前用户的资料更新
                if (ModelFacade.getInstance().getUid().equals(targetUid) && profile != null)
                {
                    ModelFacade.getInstance().saveProfile(profile);
                    EventBusHolder.getInstance().post(new UserInfoUpdatedEvent());
                }
            }
            else if (resp instanceof EmptyDataResp && resp.getCode() == ApiResponse.OK)
            {
                // An accepted empty-data reply carries no profile, so the change comes from the
                // "items" JSON the caller put in the request Bundle.
                String items = req.getBundle().getString("items");
                ModelFacade.getInstance().updateProfileFromJson(items);
                EventBusHolder.getInstance().post(new UserInfoUpdatedEvent());
            }
        }
        // Reached for every response, logged in or not, after any local update.
        return super.postProcess(context, req, resp);
    }

}

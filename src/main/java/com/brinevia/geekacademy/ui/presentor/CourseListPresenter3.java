/*
 * Issues the course-library requests for the paged list, the category levels and the like marks,
 * passing each result straight to the caller's callback. loadCache instead answers on the calling
 * thread from DataPersistence, without any request.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entityV3.CourseGroupLevelResp;
import com.brinevia.geekacademy.model.entityV3.CourseListPagedResp;

/**
 * 课程库：分页课程列表、分类层级（网络与缓存）、"不喜欢"
 */
public class CourseListPresenter3 extends BasePresenter {

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * 课程列表，参数(p,n,cate_id,flag,type,level,free,needUid,uid)由调用方放入 args
     */
    public void requestCourseList(Bundle args, EmptyCallback<CourseListPagedResp> callback) {
        // The Bundle is passed on as is; which keys it must hold is decided by getCourseList.
        sendRequest(getCommands2().getCourseList(args).withCallback(callback));
    }

    /**
     * 分类层级（level 层）
     */
    public void requestLevel(int level, EmptyCallback callback) {
        sendRequest(getCommands2().getCategoryGroup(level).withCallback(callback));
    }

    /**
     * 读本地缓存的分类层级，没有缓存时不回调
     */
    public void loadCache(Context context, EmptyCallback callback) {
        // The read runs on the calling thread. A missing cache or a null callback means the
        // callback is never called, so the caller must not wait for it.
        CourseGroupLevelResp cached = DataPersistence.loadCourseCategoryCache(context);
        if (cached != null && callback != null) {
            callback.onSuccess(cached);
        }
    }

    /**
     * 标记课程为喜欢(1)/不喜欢(0)
     */
    public void requestDislike(String cid, int like, EmptyCallback<BaseResponse3> callback) {
        // The uid is read when the request is built, so the mark is stored for the user logged in
        // at that moment.
        sendRequest(getCommands2().setLikeCourse(ModelFacade.getInstance().getUid(), cid, like).withCallback(callback));
    }
}

/*
 * Fetches a course list from the "uri" that the caller puts in the request bundle and parses it
 * into a CourseList. After the expired-login and "false" status checks, the list is saved to the
 * Realm through EntityPersister. succeed receives the object that save returns, not the parsed
 * list. Every Throwable is logged and turned into fail, and the NetLogger, set to the same uri, is
 * flushed in finally.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.controller.command.persist.EntityPersister;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.error.OauthErrorException;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.CourseList;

import io.realm.Realm;

/**
 * CourseList接口 command
 */
public class CourseListCommand extends BaseCommand {

    @Override
    public String getCommandName() {
        return CourseListCommand.class.getCanonicalName();
    }

    @Override
    public void execute(Context context, GreekRequest gRequest) {
        final Bundle bundle = gRequest.getBundle();
        // The URI comes straight from the caller; this command does no config lookup or refresh.
        final String uri = bundle.getString("uri");
        ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(uri, 0);
        final NetLogger logger = new NetLogger().setUrl(uri);
        try {
            String src = ModelFacade.getInstance().request(request);
            logger.setEndTime(System.currentTimeMillis());

            final CourseList result = ModelFacade.parseJson(src, CourseList.class);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "CourseListCommand execute successed!");

            // An expired login is recognised only by code "403" together with that exact message,
            // and it is checked before status.
            if("403".equals(result.getCode()) && "接口鉴权错误".equals(result.getMsg())){//身份信息过期
                fail(new OauthErrorException());
                return;
            }

            // Only the exact string "false" fails; a null status falls through to the save.
            if("false".equals(result.getStatus())) {// API返回false，接口不可用，返回异常
                fail(new IllegalArgumentException("result is not valid"));
            } else {// API返回ture：接口可用
                // A Realm error here, like a network or parse error above, ends in the outer catch
                // and fail.
                Realm realm = Realm.getInstance(context);
                // 持久化操作,CourseList对象被托管
                CourseList realmCourseList = EntityPersister.save(realm, result);
                succeed(realmCourseList);
            }

        } catch (Throwable throwable) {
            JkLogger.error(Developer.TIANXI, Module.CONTROLLER, throwable);
            fail(throwable);
        } finally {
            logger.markFlushDone();
        }

    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T newEvent() {
        return (T) new CourseListEvent();
    }

    /**
     * 课程列表发送的事件定义
     */
    public static class CourseListEvent extends SimpleStateEvent<CourseList> {

        private static final long serialVersionUID = 1;
    }
}

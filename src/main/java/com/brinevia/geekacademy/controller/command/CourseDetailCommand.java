/*
 * Fetches one course's detail from the "uri" that the caller puts in the request bundle and parses
 * it into a CourseDetail. When the reply is neither an expired login nor a "false" status, the
 * detail is saved into the Realm through EntityPersister before it is delivered. The URI is not
 * looked up in the stored config or refreshed here. Any Throwable, including Realm errors, is
 * logged and passed to fail, and the NetLogger is flushed in finally.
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
import com.brinevia.geekacademy.model.entity.CourseDetail;

import io.realm.Realm;

/**
 * 课程详情command
 */
public class CourseDetailCommand extends BaseCommand {
    @Override
    public String getCommandName() {
        return CourseDetailCommand.class.getCanonicalName();
    }

    @Override
    public void execute(Context context, GreekRequest gRequest) {
        Bundle bundle = gRequest.getBundle();
        // A missing "uri" gives null, which goes into both the request and the logger as it is.
        String uri = bundle.getString("uri");
        ModelFacade.ApiRequest request = new ModelFacade.ApiRequest(uri, 0);
        final NetLogger logger = new NetLogger().setUrl(uri);
        try {
            String src = ModelFacade.getInstance().request(request);
            logger.setEndTime(System.currentTimeMillis());

            final CourseDetail result = ModelFacade.parseJson(src, CourseDetail.class);
            JkLogger.info(Developer.TIANXI, Module.CONTROLLER, "CouresDetailCommand execute successed!");

            // Checked before status, so an expired login always reports OauthErrorException.
            if("403".equals(result.getCode()) && "接口鉴权错误".equals(result.getMsg())){//身份信息过期
                fail(new OauthErrorException());
                return;
            }

            // Only the exact string "false" fails; a null status falls through to the save.
            if("false".equals(result.getStatus())) {// API返回false，接口不可用，返回异常
                fail(new IllegalArgumentException("result is not valid"));
            } else {// API返回ture：接口可用
                // The Realm comes from the calling context and is handed to EntityPersister.save.
                Realm realm = Realm.getInstance(context);
                CourseDetail realmCourseDetail = EntityPersister.save(realm, result);
                // The object delivered is the one that save returns, not the parsed result.
                succeed(realmCourseDetail);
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
        return (T) new CouresDetailEvent();
    }

    /**
     * 课程详情发送的事件定义
     *
     */
    public static class CouresDetailEvent extends SimpleStateEvent<CourseDetail> {

        private static final long serialVersionUID = 1;
    }
}

/*
 * Wraps three requests keyed by the current uid. One joins ids into a single comma-separated
 * request, one loads a page of PAGE_SIZE entries for a callback the caller supplies, and one sends
 * a single id. The two requests that use a bare EmptyCallback report their results to no view.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.MessageResponse;

public class CourseListPresenter extends BasePresenter {

    /**
     * 每次加载的数目
     */
    public static final int PAGE_SIZE = 20;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void subscribeCourses(String... ids) {
        // At least one id is required, because with none ids[0] throws
        // ArrayIndexOutOfBoundsException. Several ids are joined with commas, for example ("7",
        // "9", "12") gives "7,9,12", and a single id is passed as it is.
        String params;
        if (ids.length > 1) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                builder.append(ids[i]);
                if (i != ids.length - 1) {
                    builder.append(",");
                }
            }
            params = builder.toString();
        } else {
            params = ids[0];
        }
        // The raw EmptyCallback ignores the response, so the outcome is not reported.
        sendRequest(getCommands2().deleteMessage(ModelFacade.getInstance().getUid(), params).withCallback(new EmptyCallback()));
    }

    public void loadPage(int page, Callback<MessageResponse> callback) {
        String uid = ModelFacade.getInstance().getUid();
        sendRequest(getCommands2().getMessageList(uid, page, PAGE_SIZE).withCallback(callback));
    }

    public void addCourse(String id) {
        // The id comes before the uid here, the reverse of the order in the other requests in this
        // class.
        sendRequest(getCommands2().markMessagesRead(id, ModelFacade.getInstance().getUid())
                .withCallback(new EmptyCallback()));
    }
}

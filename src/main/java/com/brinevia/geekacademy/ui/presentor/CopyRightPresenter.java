package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.entity.CommonHelpEntity;

/**
 * 版权声明：取帮助页中的版权内容（getCommon_help_uri，s=copyright）
 */
public class CopyRightPresenter extends BasePresenter {

    public static final String HELP_COPYRIGHT = "copyright";

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    @SuppressWarnings("unchecked")
    public void getCopyright(EmptyCallback<CommonHelpEntity> callback) {
        // Request is used raw here, which is why the unchecked warning is suppressed on the
        // method.
        Request request = getCommands2().getCommonHelp(HELP_COPYRIGHT);
        sendRequest(request.withCallback(callback));
    }
}

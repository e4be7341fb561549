package com.brinevia.geekacademy.ui.view;

import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.dialog.ConfirmDialog;

/**
 * The "not logged in" prompt of a {@link VipActivityItemViewV3}: confirming opens the login
 * screen, cancelling just closes the prompt.
 */
class LoginDialogListener implements ConfirmDialog.OnConfirmListener {

    private final VipActivityItemViewV3 itemView;

    LoginDialogListener(VipActivityItemViewV3 itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onConfirm() {
        ActivityLogin.start(itemView.getContext(), "vip_activity");
    }

    @Override
    public void onCancel() {
    }
}

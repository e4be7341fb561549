/*
 * Supplies the edit dialog's email behaviour: a new EmailValidator as the validation rule, and an
 * input set to one line with the email hint.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.EditDialog;

/**
 * 类说明：邮箱编辑框辅助类
 */
public class EmailInputHelperFactory implements EditDialog.EditBehavior {
    @Override
    public InputValidator.Validator getValidationRule() {
        // A new validator instance is returned on every call.
        return new EmailValidator();
    }

    @Override
    public void initView(View contentView, EditDialog dialog, @Nullable Bundle savedInstanceState) {
        dialog.inputView.setHint(R.string.profile_hint_email);
        dialog.inputView.setSingleLine();
    }
}

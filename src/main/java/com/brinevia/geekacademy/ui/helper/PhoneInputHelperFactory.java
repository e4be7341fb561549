/*
 * Supplies the edit dialog's phone behaviour: a new PhoneValidator as the validation rule, and an
 * input set to one line with the phone hint.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.EditDialog;

/**
 * 类说明：手机号编辑框辅助类
 */
public class PhoneInputHelperFactory implements EditDialog.EditBehavior {


    @Override
    public InputValidator.Validator getValidationRule() {
        // A new validator instance is returned on every call.
        return new PhoneValidator();
    }

    @Override
    public void initView(View contentView, EditDialog dialog, @Nullable Bundle savedInstanceState) {
        dialog.inputView.setHint(R.string.profile_hint_phone);
        dialog.inputView.setSingleLine();
    }

}

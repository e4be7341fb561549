/*
 * Configures the edit dialog for titles. Validation uses a MaxLengthValidator with a 50-character
 * limit, and initView sets the hint, single-line mode and the same cap on the input.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.EditDialog;

/**
 * 类说明：标题编辑框辅助类
 */
public class TitleInputHelperFactory implements EditDialog.EditBehavior {

    /**
     * Both the validator and the input cap use this value, so changing it moves both.
     */
    final int maxLength = 50;

    @Override
    public InputValidator.Validator getValidationRule() {
        return new MaxLengthValidator(maxLength);
    }

    @Override
    public void initView(View contentView, EditDialog dialog, @Nullable Bundle savedInstanceState) {
        dialog.inputView.setHint(R.string.profile_hint_title);
        dialog.inputView.setSingleLine();
        EditDialog.setMaxLength(dialog.inputView, maxLength);
    }

}

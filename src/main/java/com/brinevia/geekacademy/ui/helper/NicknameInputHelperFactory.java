/*
 * Configures the edit dialog for nicknames. The validation rule accepts only non-empty text of 6
 * to 24 characters. initView sets the hint, single-line mode and a 24-character limit on the
 * input. The rule is a new anonymous Validator per call, reading the bounds from this object's
 * fields.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.EditDialog;

/**
 * 类说明：用户昵称编辑框辅助类
 */
public class NicknameInputHelperFactory implements EditDialog.EditBehavior {

    final int minLength = 6;
    final int maxLength = 24;

    @Override
    public InputValidator.Validator getValidationRule() {
        return new InputValidator.Validator() {
            @Override
            InputValidator.ValidationResult validate(String inputText) {
                InputValidator.ValidationResult result;
                if (TextUtils.isEmpty(inputText)) {
                    result = new InputValidator.ValidationResult(false, "不能为空");
                } else {
                    // Both bounds are inclusive: 5 characters fails with the range message, 6 and
                    // 24 pass, and 25 fails.
                    boolean valid = inputText.length() >= minLength && inputText.length() <= maxLength;
                    result = new InputValidator.ValidationResult(valid, valid ? null : "昵称长度" + minLength + "~" + maxLength);
                }
                return result;
            }

            @Override
            void showResult(View target, InputValidator.ValidationResult result) {
                ((TextView) target).setText((String) result.getMessage());
            }
        };
    }

    @Override
    public void initView(View contentView, EditDialog dialog, @Nullable Bundle savedInstanceState) {
        dialog.inputView.setHint(R.string.profile_label_nickname);
        dialog.inputView.setSingleLine();
        // Applies the same upper bound that the validator checks.
        EditDialog.setMaxLength(dialog.inputView, maxLength);
    }

}

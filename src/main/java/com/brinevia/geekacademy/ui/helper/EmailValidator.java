/*
 * Checks an email string. Empty input fails with an empty-address message; otherwise
 * AppUtils.isValidEmail decides, and only a failure carries a message, which showResult writes
 * into the target.
 */
package com.brinevia.geekacademy.ui.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinevia.geekacademy.component.mail.AppUtils;

/**
 * 类说明：邮箱输入验证器
 */
public class EmailValidator extends InputValidator.Validator {
    @Override
    InputValidator.ValidationResult validate(String email) {
        InputValidator.ValidationResult result;
        if (TextUtils.isEmpty(email)) {
            result = new InputValidator.ValidationResult(false, "邮箱不能为空");
        } else {
            boolean valid = AppUtils.isValidEmail(email);
            // A null message on success makes InputValidator hide the target view instead of
            // calling showResult.
            result = new InputValidator.ValidationResult(valid, valid ? null : "请输入正确的邮箱");
        }
        return result;
    }

    /**
     * The target must be a TextView for this cast to work.
     */
    @Override
    void showResult(View target, InputValidator.ValidationResult result) {
        ((TextView) target).setText((String) result.getMessage());
    }

}

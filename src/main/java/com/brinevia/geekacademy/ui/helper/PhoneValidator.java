/*
 * Checks a phone number string. Empty input fails with its own message; otherwise
 * AppUtils.isValidPhone decides, and only a failure carries a message, which showResult writes
 * into the target.
 */
package com.brinevia.geekacademy.ui.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinevia.geekacademy.component.mail.AppUtils;

/**
 * 类说明：手机号输入验证器
 */
public class PhoneValidator extends InputValidator.Validator {
    @Override
    public InputValidator.ValidationResult validate(String phone) {
        InputValidator.ValidationResult result;
        if (TextUtils.isEmpty(phone)) {
            result = new InputValidator.ValidationResult(false, "手机号不能为空");
        } else {
            boolean valid = AppUtils.isValidPhone(phone);
            // A null message on success makes InputValidator hide the target view instead of
            // calling showResult.
            result = new InputValidator.ValidationResult(valid, valid ? null : "请输入正确手机号");
        }
        return result;
    }

    /**
     * The target must be a TextView for this cast to work.
     */
    @Override
    public void showResult(View target, InputValidator.ValidationResult result) {
        ((TextView) target).setText((String) result.getMessage());
    }
}

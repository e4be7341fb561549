/*
 * Checks that a password is non-empty and 6 to 18 characters long. Each failure gets its own
 * message and success gets none; showResult copies the message into the target TextView.
 */
package com.brinevia.geekacademy.ui.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 类说明：密码长度验证
 */
public class PasswordLengthValidator extends InputValidator.Validator {

    final int minLength = 6;
    final int maxLength = 18;

    @Override
    public InputValidator.ValidationResult validate(String input) {
        InputValidator.ValidationResult result;
        if (TextUtils.isEmpty(input)) {
            result = new InputValidator.ValidationResult(false, "密码不能为空");
        } else {
            int len = input.length();
            // Bounds are inclusive: 5 or 19 characters fail, while 6 and 18 pass.
            if (len < minLength || len > maxLength) {
                result = new InputValidator.ValidationResult(false, "密码长度错误");
            } else {
                result = new InputValidator.ValidationResult(true, null);
            }
        }
        return result;
    }

    @Override
    public void showResult(View target, InputValidator.ValidationResult result) {
        ((TextView) target).setText((String) result.getMessage());
    }
}

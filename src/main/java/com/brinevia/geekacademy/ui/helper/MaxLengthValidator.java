/*
 * Validates text against an upper length limit given at construction. Empty text fails with a
 * cannot-be-empty message, text longer than maxLength fails with a message naming the limit, and
 * passing text gets no message.
 */
package com.brinevia.geekacademy.ui.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 类说明：最大长度校验
 */
public class MaxLengthValidator extends InputValidator.Validator {
    int maxLength;

    public MaxLengthValidator(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    InputValidator.ValidationResult validate(String inputText) {
        InputValidator.ValidationResult result;
        if (TextUtils.isEmpty(inputText)) {
            result = new InputValidator.ValidationResult(false, "不能为空");
        } else {
            // Length counts UTF-16 chars and the limit is inclusive: with maxLength 50, a 50-char
            // title passes and a 51-char one fails.
            boolean valid = inputText.length() <= maxLength;
            result = new InputValidator.ValidationResult(valid, valid ? null : "最多" + maxLength + "字");
        }
        return result;
    }

    @Override
    void showResult(View target, InputValidator.ValidationResult result) {
        ((TextView) target).setText((String) result.getMessage());
    }
}

/*
 * Checks a voice code input: null or empty text fails with a message, and anything else,
 * whitespace included, passes. showResult writes the message into the given view, which must be a
 * TextView.
 */
package com.brinevia.geekacademy.ui.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class VoiceCodeValidator extends InputValidator.Validator {

    @Override
    public InputValidator.ValidationResult validate(String s) {
        if (TextUtils.isEmpty(s)) {
            return new InputValidator.ValidationResult(false, "动态码不能为空");
        }
        return new InputValidator.ValidationResult(true, null);
    }

    @Override
    public void showResult(View v, InputValidator.ValidationResult result) {
        ((TextView) v).setText((String) result.message);
    }
}

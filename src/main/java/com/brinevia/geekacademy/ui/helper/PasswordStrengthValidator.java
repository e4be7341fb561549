/*
 * Checks a password's length, and for a length-valid password grades its strength instead of
 * rejecting it. validate counts digits, ASCII lower- and uppercase letters and other characters,
 * stores the grade in the strength field, and returns a valid result whose message names the
 * grade. showResult reads that same field to choose the text colour, background and a left-hand
 * drawable, so it reflects the most recent validate call.
 */
package com.brinevia.geekacademy.ui.helper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;

/**
 * 类说明：密码强度验证
 */
public class PasswordStrengthValidator extends InputValidator.Validator {

    final int levelWeak = 0;
    final int levelNormal = 1;
    final int levelStrong = 2;
    final int levelNone = -1;

    final int minLength = 6;
    final int maxLength = 18;

    /**
     * volatile because validate writes it on the AsyncTask worker thread and showResult reads it
     * on the main thread. levelNone marks empty or wrong-length input.
     */
    volatile int strength = levelNone;

    @Override
    public InputValidator.ValidationResult validate(String input) {
        InputValidator.ValidationResult result;
        if (TextUtils.isEmpty(input)) {
            strength = levelNone;
            result = new InputValidator.ValidationResult(false, "密码不能为空");
        } else {
            int len = input.length();
            if (len < minLength || len > maxLength) {
                strength = levelNone;
                result = new InputValidator.ValidationResult(false, "密码长度错误");
            } else {
                strength = levelWeak;
                int digit = 0;
                int upper = 0;
                int lower = 0;
                int other = 0;
                // Only ASCII ranges count as letters or digits; everything else, including
                // non-ASCII letters, counts as other.
                for (int i = 0; i < len; i++) {
                    char c = input.charAt(i);
                    if (isDigit(c)) {
                        digit++;
                    } else if (isLowerLetter(c)) {
                        lower++;
                    } else if (isUpperLetter(c)) {
                        upper++;
                    } else {
                        other++;
                    }
                }
                // A password made of only digits, only lowercase or only uppercase is weak.
                if (digit == len || lower == len || upper == len) {
                    strength = levelWeak;
                } else if (digit > 0 && (other > 0 && (lower > 0 || upper > 0) || (lower > 0 && upper > 0))) {
                    strength = levelStrong;
                } else {
                    strength = levelNormal;
                }
                // Every length-valid password yields a valid result; the message carries only the
                // grade text.
                switch (strength) {
                    case levelWeak:
                        result = new InputValidator.ValidationResult(true, "弱");
                        break;
                    case levelNormal:
                        result = new InputValidator.ValidationResult(true, "中");
                        break;
                    case levelStrong:
                        result = new InputValidator.ValidationResult(true, "强");
                        break;
                    default:
                        result = null;
                }
            }
        }
        return result;
    }

    boolean isUpperLetter(char c) {
        return c >= 'A' && c <= 'Z';
    }

    boolean isLowerLetter(char c) {
        return c >= 'a' && c <= 'z';
    }

    boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    @Override
    public void showResult(View target, InputValidator.ValidationResult result) {
        int textColorId;
        int resId;
        // A graded result gets a transparent background with the grade's drawable and colour.
        // levelNone, left by a failed check, gets the error background, white text and no drawable
        // (resource id 0).
        switch (strength) {
            case levelWeak:
                target.setBackgroundColor(Color.TRANSPARENT);
                resId = R.drawable.password_weak_shape;
                textColorId = R.color.pwd_quality_color_weak;
                break;
            case levelNormal:
                target.setBackgroundColor(Color.TRANSPARENT);
                resId = R.drawable.password_normal_shape;
                textColorId = R.color.pwd_quality_color_normal;
                break;
            case levelStrong:
                target.setBackgroundColor(Color.TRANSPARENT);
                resId = R.drawable.password_strong_shape;
                textColorId = R.color.pwd_quality_color_strong;
                break;
            default:
                textColorId = R.color.base_white;
                resId = 0;
                target.setBackgroundResource(R.drawable.error_label_bg);
        }
        ((TextView) target).setTextColor(AppUtils.getColorCompat(target.getContext(), textColorId));
        ((TextView) target).setText((String) result.getMessage());
        ((TextView) target).setCompoundDrawablePadding(AppUtils.dpToPx(target.getContext(), 8.0F));
        ((TextView) target).setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}

/*
 * Rejects a null or empty account string with a message, and accepts anything else with a null
 * message. showResult writes the message into the flag view when that view is a TextView.
 */
package com.brinevia.geekacademy.ui.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class AccountInputValidator extends InputValidator.Validator {

  @Override InputValidator.ValidationResult validate(String input) {
    if (TextUtils.isEmpty(input)) {
      return new InputValidator.ValidationResult(false, "账号不能为空");
    }
    return new InputValidator.ValidationResult(true, null);
  }

  @Override void showResult(View flag, InputValidator.ValidationResult result) {
    if (flag instanceof TextView) {
      ((TextView) flag).setText((String)result.message);
    }
  }
}

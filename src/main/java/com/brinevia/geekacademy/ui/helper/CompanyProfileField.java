/*
 * Edit behaviour for the company profile field: a single-line input with a hint. The 50-character
 * limit is enforced twice, by MaxLengthValidator and by EditDialog.setMaxLength on the input
 * itself.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.EditDialog;

public class CompanyProfileField implements EditDialog.EditBehavior {

  /**
   * Both the validator and the input cap read this value, so changing it here keeps the two in
   * step.
   */
  final int maxLength = 50;

  @Override public InputValidator.Validator getValidationRule() {
    return new MaxLengthValidator(maxLength);
  }

  @Override public void initView(View contentView, EditDialog dialog,
      @Nullable Bundle savedInstanceState) {
    dialog.inputView.setHint(R.string.profile_hint_company);
    dialog.inputView.setSingleLine();
    EditDialog.setMaxLength(dialog.inputView, maxLength);
  }
}

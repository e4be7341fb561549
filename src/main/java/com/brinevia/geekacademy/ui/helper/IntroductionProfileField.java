/*
 * Edit behaviour for the profile introduction: a five-line, top-aligned input with a hint. The
 * 140-character limit is enforced both by MaxLengthValidator and by EditDialog.setMaxLength on the
 * input.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.EditDialog;

public class IntroductionProfileField implements EditDialog.EditBehavior {
  final int maxLength = 140;

  @Override public InputValidator.Validator getValidationRule() {
    return new MaxLengthValidator(maxLength);
  }

  @Override public void initView(View contentView, EditDialog dialog,
      @Nullable Bundle savedInstanceState) {
    dialog.inputView.setHint(R.string.profile_hint_introduction);
    // setLines fixes the box height at five lines, setMaxLines stops it growing past that, and
    // Gravity.TOP starts the text at the top of the box.
    dialog.inputView.setMaxLines(5);
    dialog.inputView.setLines(5);
    dialog.inputView.setGravity(Gravity.TOP);
    EditDialog.setMaxLength(dialog.inputView, maxLength);
  }
}

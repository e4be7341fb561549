/*
 * Adds no behaviour: both constructors only forward to ClearEditText, so everything the field does
 * comes from that class.
 */
package com.brinevia.geekacademy.ui.view.material.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.brinevia.geekacademy.ui.widget.ClearEditText;

/**
 * Material-styled text field with a clear icon.
 */
public class MaterialClearEditText extends ClearEditText {

    public MaterialClearEditText(Context context) {
        super(context);
    }

    public MaterialClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

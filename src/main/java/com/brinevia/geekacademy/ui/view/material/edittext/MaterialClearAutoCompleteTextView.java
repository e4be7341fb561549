/*
 * Adds no behaviour of its own: both constructors only forward the context and attributes to
 * ClearAutoCompleteTextView.
 */
package com.brinevia.geekacademy.ui.view.material.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.brinevia.geekacademy.ui.widget.ClearAutoCompleteTextView;

/**
 * Material-styled auto-complete field with a clear icon.
 */
public class MaterialClearAutoCompleteTextView extends ClearAutoCompleteTextView {

    public MaterialClearAutoCompleteTextView(Context context) {
        super(context);
    }

    public MaterialClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

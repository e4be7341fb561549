/*
 * Shows a clear icon as the right compound drawable while the field has focus and holds text, and
 * empties the text when a tap is released over that icon. Both focus changes and text changes
 * toggle the icon through setClearIconVisible.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.brinevia.geekacademy.R;

public class ClearAutoCompleteTextView extends AutoCompleteTextView implements View.OnFocusChangeListener {

    private Drawable clearIcon;

    private boolean focused;

    public ClearAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A right drawable set in XML becomes the clear icon; otherwise the default close icon is
        // loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_close);
        }

        // Bounds are required because setCompoundDrawables draws the drawable using its own
        // bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);

        // The view registers itself here, so a focus listener set later would replace this one and
        // the icon would stop toggling on focus.
        setOnFocusChangeListener(this);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While unfocused the icon stays hidden, so text changes are ignored.
                if (focused) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // The hit test runs only while the icon is shown. For width 500, paddingRight 20 and
            // totalPaddingRight 80, a release at 420<x<480 clears the text, and the event still
            // goes on to super.
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth()
                            - getTotalPaddingRight());
                boolean touchable2 = event.getX() < (getWidth() -
                            getPaddingRight());

                if (touchable && touchable2) {
                    setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Keeps the left, top and bottom drawables and changes only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }
}

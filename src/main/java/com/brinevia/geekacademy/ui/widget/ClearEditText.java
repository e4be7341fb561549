/*
 * Adds a tap-to-clear icon to an EditText through the right compound drawable slot. The icon shows
 * only while the field has focus and holds text, and a focus listener and a text watcher keep it
 * in step. An ACTION_UP inside the icon's area empties the text.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brinevia.geekacademy.R;

/**
 * EditText with a clear icon on the right, shown while it has focus and text; tapping the icon
 * empties the field. The EditText counterpart of {@link ClearAutoCompleteTextView}.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable clearIcon;

    /**
     * Tracks focus so that text changes made while unfocused, such as through setText, do not show
     * the icon.
     */
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A right drawable set in XML becomes the clear icon. Otherwise ic_close is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_close);
        }
        // setCompoundDrawables uses the bounds already on the drawable, so they are set once here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);

        setOnFocusChangeListener(this);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // A null right drawable means the icon is hidden, so touches there do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone is the icon, between the total right padding and the right padding.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            // E.g. a width of 300, a total right padding of 50 and a padding of 10 clear the field
            // for x between 250 and 290; the event still goes on to super.
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The other three drawables are passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This view is its own focus listener; a listener set later from outside takes its place,
        // and the icon then stops following focus.
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }
}

/*
 * Replaces the Toolbar title with its own TextView centered in the bar, styled from the Toolbar's
 * private title appearance and color, and can draw a line along the bottom edge. The constructor
 * reads the line flag, its height and a color array resource; onLayout turns those colors into a
 * horizontal gradient once the width is known, and onDraw paints the line with it.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.brinevia.geekacademy.R;

import java.lang.reflect.Field;

public class ToolbarWithTitleCenter extends Toolbar {

    Paint paint;
    TextView titleView;
    int bottomLineHeight;
    int[] gradientColors;
    LinearGradient gradient;
    boolean showBottomLine;

    public ToolbarWithTitleCenter(Context context) {
        this(context, null);
    }

    public ToolbarWithTitleCenter(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setDither(true);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ToolbarWithTitleCenter);
        // The line is shown by default and is 2 px tall unless set; index 0 names an array
        // resource of gradient colors.
        showBottomLine = t.getBoolean(2, true);
        bottomLineHeight = t.getDimensionPixelSize(1, 2);
        int id = t.getResourceId(0, 0);

        if (id != 0) {
            // The layout preview uses two fixed colors instead of reading the array resource.
            if (isInEditMode()) {
                gradientColors = new int[]{0xff35b558, 0xff2d85ca};
            } else {
                TypedArray ta = context.getResources().obtainTypedArray(id);
                gradientColors = new int[ta.length()];

                for (int i = 0; i < ta.length(); i++) {
                    gradientColors[i] = ta.getColor(i, 0);
                }

                ta.recycle();
            }
        }

        t.recycle();
    }

    /**
     * Does not call super, so the Toolbar's own title view is not used. An empty or null title
     * detaches the TextView but keeps it for reuse, and its style is applied only when it is first
     * created.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            removeView(titleView);
        } else {
            if (titleView == null) {
                titleView = new TextView(getContext());

                LayoutParams params = generateDefaultLayoutParams();
                params.gravity = Gravity.CENTER;
                titleView.setLayoutParams(params);
                setStyle(titleView);
            }

            if (titleView.getParent() == null) {
                addView(titleView);
            }

            titleView.setText(title);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Built once at the first layout; a later width change keeps the first gradient, repeated
        // past its end by TileMode.REPEAT. Without colors the paint keeps its default black.
        if (gradient == null && gradientColors != null) {
            gradient = new LinearGradient(0, 0, getWidth(), 0, gradientColors, null, Shader.TileMode.REPEAT);
            paint.setShader(gradient);
        }
    }

    /**
     * 镜像Toolbar中ActionBar的setTitleTextAppearance函数，来实现设置该Title的style
     */
    private void setStyle(TextView textView) {
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // Reads private fields of the support Toolbar by reflection; if a field is missing or
        // inaccessible the error is printed and the TextView keeps its defaults. A value of 0
        // counts as unset and is skipped.
        try {
            Field field = Toolbar.class.getDeclaredField("mTitleTextAppearance");
            field.setAccessible(true);
            int value = field.getInt(this);
            if (value != 0) {
                textView.setTextAppearance(getContext(), value);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Class clazz = Toolbar.class;
        try {
            Field field = clazz.getDeclaredField("mTitleTextColor");
            field.setAccessible(true);
            int value = field.getInt(this);
            if (value != 0) {
                textView.setTextColor(value);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBottomLine) {
            // Fills a strip bottomLineHeight tall along the bottom edge, e.g. y 54 to 56 for a 56
            // px bar and a 2 px line.
            canvas.drawRect(0, getHeight() - bottomLineHeight, getWidth(), getHeight(), paint);
        }
    }
}

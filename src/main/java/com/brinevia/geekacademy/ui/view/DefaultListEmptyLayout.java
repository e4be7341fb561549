/*
 * Shows the empty-list indicator. Once inflation finishes it looks up a text view and an image
 * view among its children. The builder methods then write a label or an image into those views and
 * return this same view, so calls can be chained.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.page.LabelBuilder;

public class DefaultListEmptyLayout extends RelativeLayout implements LabelBuilder {

    TextView indicatorText;

    ImageView indicatorImage;

    public DefaultListEmptyLayout(Context context) {
        super(context);
    }

    public DefaultListEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicatorText = (TextView) findViewById(R.id.no_data_indicator);
        indicatorImage = (ImageView) findViewById(R.id.no_data_img);
    }


    @Override
    public LabelBuilder withText(CharSequence text) {
        this.indicatorText.setText(text);
        return this;
    }

    @Override
    public LabelBuilder withResId(@StringRes int strRes) {
        this.indicatorText.setText(strRes);
        return this;
    }

    @Override
    public LabelBuilder withStyleRes(@DrawableRes int drawableRes) {
        this.indicatorImage.setImageResource(drawableRes);
        return this;
    }

}

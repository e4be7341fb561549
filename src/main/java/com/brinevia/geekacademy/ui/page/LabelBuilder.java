package com.brinevia.geekacademy.ui.page;

import android.support.annotation.ae;
import android.support.annotation.m;

public interface LabelBuilder {
    LabelBuilder withText(CharSequence text);
    /**
     * Every method returns a LabelBuilder, so calls can be chained.
     */
    LabelBuilder withResId(@ae int strId);
    LabelBuilder withStyleRes(@m int styleRes);
}

/*
 * Fluent builder contract: each setter returns a LabelBuilder, so the text, string-resource and
 * style-resource calls can be chained.
 */
package com.brinevia.geekacademy.ui.page;

import android.support.annotation.StringRes;
import android.support.annotation.DrawableRes;

public interface LabelBuilder {
    LabelBuilder withText(CharSequence text);
    LabelBuilder withResId(@StringRes int strId);
    LabelBuilder withStyleRes(@DrawableRes int styleRes);
}

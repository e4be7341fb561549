/*
 * Image-load callback for a home list row. It overrides only onLoadFailed, which falls back to the
 * default cover when the failed url is the bound item's image or no item is bound.
 */
package com.brinevia.geekacademy.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.load.EmptyLoadCallback;
import com.brinevia.geekacademy.model.entity.MainItemData;

/**
 * Cover load of a {@link HomeListItemView}: when the cover of the bound item fails to load, the default
 * course cover is shown instead.
 */
class HomeImageLoadingListener extends EmptyLoadCallback {

    /**
     * The item bound when this load started; when it is null, any failed load sets the default
     * cover.
     */
    private final MainItemData data;

    HomeImageLoadingListener(HomeListItemView row, MainItemData data) {
        this.data = data;
    }

    @Override
    public void onLoadFailed(String imageUri, View view, int errorcode) {
        // A failure for another url belongs to an older bind of a recycled row.
        if (view instanceof ImageView && (data == null || TextUtils.equals(imageUri, data.getImage()))) {
            ((ImageView) view).setImageResource(R.drawable.ic_course_default);
        }
    }
}

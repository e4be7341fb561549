/*
 * Holds the home-page banner row. The constructor sizes the auto-scrolling pager once to full
 * screen width with a 16:9 height. bind passes the banner list to that pager and does nothing when
 * the response or its payload is null.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.BannerV3;
import com.brinevia.geekacademy.ui.view.HomeAutoScrollPager;

public class BannerHolder extends RecyclerView.ViewHolder {

    public BannerHolder(HomeAutoScrollPager view) {
        super(view);
        // On a 1080 px wide screen, 1080 / 1.7777778 gives 607.49..., which the cast cuts to 607
        // px.
        int height = (int) (AppUtils.getScreenWidth(view.getContext()) / 1.7777778f);
        // Full width and a 16:9 height, set once here so every banner bound later keeps that size.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        view.setLayoutParams(params);
    }

    public void bind(ApiResponse<BannerV3> data) {
        if (data != null && data.getData() != null)
            getPager().bind(data.getData(), null);
    }

    public HomeAutoScrollPager getPager() {
        // The item view is the pager given to the constructor, so this cast holds.
        return (HomeAutoScrollPager) itemView;
    }
}

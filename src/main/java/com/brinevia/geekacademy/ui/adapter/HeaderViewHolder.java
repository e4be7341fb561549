/*
 * Fills a fixed row of header blocks from a HeaderData response and gives each block a
 * destination. The constructor finds the container once, and bind() walks its children in order.
 * Child i is paired with items.get(i), gets its icon, title and value, and then gets a click
 * listener chosen by its position. The link between position and destination lives only in the
 * if-chain in bind(), so reordering the blocks in the layout changes where each one leads.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.activity.ActivityPopularCourse;
import com.brinevia.geekacademy.ui.activity.ActivityRegisterCourse;
import com.brinevia.geekacademy.ui.activity.ActivityWiki;
import com.brinevia.geekacademy.ui.presentor.HomePresenter.HeaderData;
import com.brinevia.geekacademy.ui.presentor.HomePresenter.HeaderItem;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;

import java.util.List;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Parent whose direct children are the header blocks; bind() loops over these children, so the
     * layout's child count sets how many items are read.
     */
    private ViewGroup container;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        findContainer();
    }

    private void findContainer() {
        container = (ViewGroup) itemView.findViewById(R.id.header_container);
    }

    /**
     * The response data must be a HeaderData, or the cast throws ClassCastException. The loop runs
     * over the container's children, not over items, so items needs at least one entry per child;
     * with 5 blocks and 4 items, items.get(4) throws IndexOutOfBoundsException.
     */
    public void bind(ApiResponse apiResponse) {
        HeaderData headerData = (HeaderData) apiResponse.getData();
        List<HeaderItem> items = headerData.items;

        for (int i = 0; i < container.getChildCount(); i++) {
            View block = container.getChildAt(i);
            HeaderItem item = items.get(i);

            // The lookups are scoped to the block, so every block can reuse the same header_img,
            // header_name and header_des ids without clashing with its siblings.
            ImageView header_img = (ImageView) block.findViewById(R.id.header_img);
            header_img.setImageResource(item.icon);

            TextView header_name = (TextView) block.findViewById(R.id.header_name);
            header_name.setText(item.title);

            TextView header_des = (TextView) block.findViewById(R.id.header_des);
            header_des.setText(item.value);

            // Positions above 4 match no branch and keep l as null, so setOnClickListener(null)
            // removes any listener an earlier bind put on that block.
            View.OnClickListener l = null;
            if(i == 0){
                l = new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Each handler first passes the click to VdsAgent, then starts its target
                        // with the holder's itemView context rather than the clicked view's.
                        ActivityCourseLib.start(itemView.getContext(), false);
                    }
                };
            }else if(i == 1){
                l = new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityPopularCourse.start(itemView.getContext(), PpopularCourse.PopularTypes.POPULAR, 0);
                    }
                };
            }else if(i == 2){
                l = new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityRegisterCourse.start(itemView.getContext());
                    }
                };
            }else if(i == 3) {
                l = new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ActivityWiki.start(itemView.getContext(), false);
                    }
                };
            }else if(i == 4) {
                l = new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Position 4 starts no activity; it posts a SwitchTabEvent on the shared
                        // EventBusHolder instance, and a subscriber elsewhere is left to act on
                        // it.
                        EventBusHolder.getInstance().post(new SwitchTabEvent("消息"));
                    }
                };
            }
            block.setOnClickListener(l);
        }
    }
}

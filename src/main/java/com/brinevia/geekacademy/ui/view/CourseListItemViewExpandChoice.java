/*
 * Course list row that adds a select icon for an edit mode on top of CourseListItemViewV3. On bind
 * the icon shows only when the item is in edit state, and its image follows the item's selected
 * flag. Tapping the icon flips that flag on the bound item itself, redraws the icon and tells the
 * OnItemSelectListener, so a host can recount its selections.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;

public class CourseListItemViewExpandChoice extends CourseListItemViewV3 {

    private ImageView selectIcon;
    private OnItemSelectListener selectListener;

    public CourseListItemViewExpandChoice(Context context, final CourseListItemType type) {
        super(context, type);
        selectIcon = (ImageView) findViewById(R.id.iv_select_icon);
        // The icon goes through the shared onClick, where this class's override matches its id.
        selectIcon.setOnClickListener(this);

    }

    @Override
    public void bindData(CourseItemData entity, ViewGroup container) {
        super.bindData(entity, container);
        //是否可以编辑
        if (entity.isEdited()) {
            selectIcon.setVisibility(VISIBLE);
        } else {
            selectIcon.setVisibility(GONE);
        }
        //是否选中
        if (entity.isSelected()) {
            selectIcon.setImageResource(R.drawable.ic_selected);
        } else {
            selectIcon.setImageResource(R.drawable.ic_no_selected);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base handler runs first and deals only with its own ids, so this icon's tap passes
        // through it unhandled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_select_icon:
                // Nothing happens before the first bind, because item is set only in the base
                // bindData.
                if (item != null) {
                    if (item.isSelected()) {
                        item.setIsSelected(false);
                        selectIcon.setImageResource(R.drawable.ic_no_selected);
                    } else {
                        item.setIsSelected(true);
                        selectIcon.setImageResource(R.drawable.ic_selected);
                    }
                    // The listener is told after the flag has changed, so it reads the new state.
                    if (selectListener != null) {
                        selectListener.onSelectionChanged();
                    }
                }
                break;
        }
    }


    public interface OnItemSelectListener {

        void onSelectionChanged();
    }

    public void setmOnItemSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

}

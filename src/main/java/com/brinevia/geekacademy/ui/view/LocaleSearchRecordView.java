/*
 * Shows saved search history as a wrap of tappable tags and lets the user clear it.
 * onFinishInflate wires the clear button and builds the tags once, and refreshRecords empties the
 * ll_record container and adds a single TagView holding every usable history entry. Tapping a tag
 * posts a SearchEvent carrying that tag's text on the shared event bus, so whichever subscriber
 * handles searches runs it.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SearchEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.presentor.SearchHistoryHelper;
import com.brinevia.platform.view.tag.OnTagClickListener;
import com.brinevia.platform.view.tag.TagItem;
import com.brinevia.platform.view.tag.TagView;

public class LocaleSearchRecordView extends LinearLayout implements OnTagClickListener {

    private LinearLayout recordContainer;


    public LocaleSearchRecordView(Context context) {
        super(context);
    }

    public LocaleSearchRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        recordContainer = (LinearLayout) findViewById(R.id.ll_record);
        findViewById(R.id.tv_clear_record).setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Stores an empty string under the "search" key and then rebuilds at once, so the
                // list is redrawn right after clearing without waiting for another refresh call.
                ModelFacade.getInstance().put("search", "");

                refreshRecords();
            }
        });

        refreshRecords();
    }

    /**
     * Rebuilds the tag list from the stored search history.
     */
    public void refreshRecords() {
        // Looked up again here so the method also works when an outer view calls it, not only
        // after onFinishInflate has assigned the field.
        recordContainer = (LinearLayout) findViewById(R.id.ll_record);
        recordContainer.removeAllViews();

        // In the layout editor preview, two fixed sample tags are shown instead of reading history
        // from storage.
        if(this.isInEditMode()){
            String[] tags = new String[]{"Test","Tags"};
            addTags(tags);
        }else{
            String[] tags = SearchHistoryHelper.getHistory();
            addTags(tags);
        }


        // requestLayout is posted to run after the current work, so the newly attached TagView
        // gets measured and laid out.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private void addTags(String[] tag) {
        // Null or empty arrays add nothing, leaving the container empty after refreshRecords
        // cleared it.
        if (tag != null && tag.length > 0) {

            TagView tagView = new TagView(getContext());
            tagView.setLineMargin(5.0F);
            tagView.setTagMargin(5.0F);

            for (int i = 0; i < tag.length; i++) {
                // Empty entries and the literal text "null" are skipped; the item id stays the
                // array index, so ["a", "", "b"] yields tags with ids 0 and 2.
                if (!TextUtils.isEmpty(tag[i]) && !tag[i].equals("null")) {
                    TagItem item = new TagItem(i, tag[i], "#ffffffff");
                    item.textSize = 14.0F;
                    item.clickable = false;
                    item.bgColor = 0xff4d5966;
                    tagView.addTag(item);
                    tagView.setOnTagClickListener(this);
                }

            }
            // The TagView is attached only when at least one entry survived the filter, so an
            // all-empty history leaves no empty tag row.
            if (!tagView.getTags().isEmpty()) {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                recordContainer.addView(tagView, lp);
            }
        }
    }

    @Override
    public void onTagClick(TagItem item, int position) {
        SearchEvent event = new SearchEvent();
        event.setResult(item.text);
        EventBusHolder.getInstance().post(event);
    }
}

/*
 * Combines the search-history tag list with an empty-state area. The EmptyStatePresenter is
 * attached to the R.id.empty child once inflation finishes. Each setData call first rebuilds the
 * history tags, then shows a prompt message and action only when given a
 * PageSearchWatchHistory.Prompt.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.page.LabelBuilder;
import com.brinevia.geekacademy.ui.page.PageSearchWatchHistory;
import com.brinevia.geekacademy.ui.presentor.EmptyStatePresenter;

public class LocaleSearchRecordViewWithEmptyData extends LinearLayout {
    EmptyStatePresenter presenter = new EmptyStatePresenter();

    public LocaleSearchRecordViewWithEmptyData(Context context) {
        super(context);
    }

    public LocaleSearchRecordViewWithEmptyData(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onFinishInflate() {
        LabelBuilder v= (LabelBuilder)findViewById(R.id.empty);
        presenter.attachPage(v);
    }

    /**
     * Any other data type, including null, only refreshes the tags and leaves the empty-state area
     * as it was.
     */
    public void setData(Object data)
    {
        ((LocaleSearchRecordView) findViewById(R.id.tag_layout)).refreshRecords();
        if(data instanceof PageSearchWatchHistory.Prompt)
        {
            bindData((PageSearchWatchHistory.Prompt) data);
        }
    }
    protected void bindData(PageSearchWatchHistory.Prompt data) {
        PageSearchWatchHistory.Prompt prompt = data;
        presenter.showError(prompt.message, prompt.action);
    }
}

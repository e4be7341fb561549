/*
 * Loading footer used by the search result list. Its label and progress bar are looked up only
 * once inflation finishes, so show and hide work only on an instance inflated from XML. Both calls
 * change only the progress bar's visibility and leave the label as it is.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.view.BallRotationProgressBar;

public class LoadingLayout extends RelativeLayout {
    TextView label;
    BallRotationProgressBar progressBar;
    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups run after the children exist; before this point label and progressBar are
        // null.
        label = (TextView) findViewById(R.id.tv_loading_label);
        progressBar = (BallRotationProgressBar) findViewById(R.id.progress);
    }
    public void show(){
        progressBar.setVisibility(VISIBLE);
    }
    public void hide(){
        progressBar.setVisibility(GONE);
    }
}

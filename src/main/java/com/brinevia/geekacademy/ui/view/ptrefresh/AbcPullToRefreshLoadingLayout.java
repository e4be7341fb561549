/*
 * Header view for a pull-to-refresh control that turns state callbacks into title text, an arrow
 * animation and a spinner. The constructor inflates the header layout into this frame, builds two
 * 150 ms rotations and picks the arrow image by mode. As the owning BasePullToRefresh changes
 * state, onReleaseReady flips the arrow up, onPullReset flips it back, onRefreshing swaps the
 * arrow for the progress bar and onRefreshComplete hides the bar. The label setters only store
 * text, which the next matching callback shows.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.R;

public class AbcPullToRefreshLoadingLayout extends FrameLayout implements LoadingLayout {
    /**
     * Length in milliseconds of each arrow flip.
     */
    static final int ANIMATION_DURATION = 150;
    /**
     * Only TYPE_REFRESH headers have their time text rewritten by the state callbacks; for other
     * types timeText keeps whatever setTimeLabel last set.
     */
    protected final BasePullToRefresh.LoadingType loadingType;

    private final ImageView arrowImage;
    private final ProgressBar progressBar;
    private final TextView titleText;
    private final TextView timeText;

    private final Animation flipUpAnimation;

    private final Animation flipDownAnimation;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public AbcPullToRefreshLoadingLayout(Context context, int mode,
                                         String releaseLabel, String pullLabel,
                                         String refreshingLabel,
                                         TypedArray attrs, BasePullToRefresh.LoadingType loadingType) {
        super(context);
        this.loadingType = loadingType;
        // With a non-null root, inflate attaches the layout to this frame and returns that root,
        // so header is this view and the lookups below search its new children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.view_pull_to_refresh_header, this);
        titleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        timeText =  (TextView) header.findViewById(R.id.pull_to_refresh_time);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);

        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
        final LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Rotates the arrow about its own centre from 0 to -180 degrees; fillAfter holds the
        // turned pose after the 150 ms run until flipDownAnimation turns it back.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(linearInterpolator);
        flipUpAnimation.setDuration(ANIMATION_DURATION);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(linearInterpolator);
        flipDownAnimation.setDuration(ANIMATION_DURATION);
        flipDownAnimation.setFillAfter(true);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        switch (mode) {
            // mode 2 shows the upward arrow, every other mode the downward one
            case 2:
                arrowImage.setImageResource(R.drawable.ic_tableview_pulltorefresh_arrow_up);
                break;
            default:
                arrowImage.setImageResource(R.drawable.ic_tableview_pulltorefresh_arrow_down);
                break;
        }
    }

    /**
     * Pull distance is ignored; the header changes only through the state callbacks.
     */
    @Override
    public void onPullDistanceChanged(int totalDistanceHeight) {
    }

    /**
     * Stores the text only; titleText shows it on the next onPullReset or onRefreshComplete.
     */
    @Override
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Colours only the title, not the time text.
     */
    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    @Override
    public void onPullReset(BasePullToRefresh view) {
        if (loadingType == BasePullToRefresh.LoadingType.TYPE_REFRESH) {
            // An empty or null lastUpdateTime shows a fixed placeholder, otherwise a fixed prefix
            // joined to the time; the same check runs in all four state callbacks.
            if (TextUtils.isEmpty(view.lastUpdateTime)) {
                timeText.setText("还没更新过");
            } else {
                timeText.setText("更新于" + view.lastUpdateTime);
            }
        }
        // The arrow is made visible again here, since onRefreshing hides it and onRefreshComplete
        // leaves it hidden.
        arrowImage.setVisibility(VISIBLE);
        titleText.setText(pullLabel);
        // Clearing first stops any running or held flip so the new rotation starts from its own
        // start angle.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipDownAnimation);

    }

    @Override
    public void onRefreshing(BasePullToRefresh view) {
        if (loadingType == BasePullToRefresh.LoadingType.TYPE_REFRESH) {
            if (TextUtils.isEmpty(view.lastUpdateTime)) {
                timeText.setText("还没更新过");
            } else {
                timeText.setText("更新于" + view.lastUpdateTime);
            }
        }
        titleText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space and height, which
        // getLoadingLayoutHeight reads, while the spinner shows.
        arrowImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onReleaseReady(BasePullToRefresh view) {
        if (loadingType == BasePullToRefresh.LoadingType.TYPE_REFRESH) {
            if (TextUtils.isEmpty(view.lastUpdateTime)) {
                timeText.setText("还没更新过");
            } else {
                timeText.setText("更新于" + view.lastUpdateTime);
            }
        }
        titleText.setText(releaseLabel);
        arrowImage.clearAnimation();
        // Flips the arrow to -180 degrees and holds it there while the title shows the release
        // label.
        arrowImage.startAnimation(flipUpAnimation);

    }

    @Override
    public void onRefreshComplete(BasePullToRefresh view) {
        if (loadingType == BasePullToRefresh.LoadingType.TYPE_REFRESH) {
            if (TextUtils.isEmpty(view.lastUpdateTime)) {
                timeText.setText("还没更新过");
            } else {
                timeText.setText("更新于" + view.lastUpdateTime);
            }
        }
        titleText.setText(pullLabel);
        // Only the spinner is hidden; the arrow stays hidden until the next onPullReset.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setTimeLabel(String timeLabel) {
        timeText.setText(timeLabel);
    }

    @Override
    public void setTimeLabelVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden time row takes no space.
        timeText.setVisibility(visible?VISIBLE:GONE);
    }

    @Override
    public int getLoadingLayoutHeight() {
        // Before the first layout pass getHeight is 0, so the arrow's height is used only once it
        // is positive.
        if (arrowImage.getHeight() > 0){
            return arrowImage.getHeight();
        }else {
            // Falls back to the launcher icon's height, decoding the bitmap from the application's
            // resources on each such call; for example a 72-pixel-tall icon returns 72.
            return BitmapFactory.decodeResource(GreekApplication.instance.getResources(),R.drawable.ic_launcher).getHeight();
        }
    }
}

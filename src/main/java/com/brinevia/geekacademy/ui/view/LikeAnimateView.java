/*
 * Checkable like button built entirely in code: a centred row with a thumb icon and a label, plus
 * a floating "+1"/"-1" text placed just above it. performClick asks the OnLikedListener whether a
 * change is allowed. If it is, the view toggles, pulses the icon and reports the new state; if
 * not, it reports the rejection. Without a listener the state never changes on click. The checked
 * state is shown through a colour filter on the icon, through label text and colour, and through
 * the merged drawable state that the children duplicate.
 */
package com.brinevia.geekacademy.ui.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;

public class LikeAnimateView extends RelativeLayout implements Checkable {
    /**
     * Merged into the drawable state while the view is checked, so state-list resources on the
     * children can react to it.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked = false;
    private ImageView icon;
    private TextView label;

    public LikeAnimateView(Context context) {
        this(context, null);
    }

    public interface OnLikedListener {
        public boolean canChange();
        public void onLikedChanged(boolean liked);
        public void onChangeRejected();
    }
    public LikeAnimateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private boolean showCancelLabel = false;
    public LikeAnimateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta =  context.obtainStyledAttributes(attrs, R.styleable.LikeAnimateView);
        // Reads the first attribute of the LikeAnimateView styleable and defaults to false, which
        // keeps "赞" as the checked label.
        showCancelLabel = ta.getBoolean(0, false);
        init(context);
    }


    private void init(Context context) {
        checked = false;
        setClickable(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);

        // One animation object is loaded once and reused for every float text.
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fav_out);

        LayoutParams iconParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParam.leftMargin = 5;

        icon = new ImageView(context);
        icon.setLayoutParams(iconParam);
        // SRC_IN replaces the icon's colours but keeps its shape, so one drawable serves both the
        // liked and unliked looks.
        selectedFilter = new PorterDuffColorFilter(getResources().getColor(R.color.base_green), PorterDuff.Mode.SRC_IN);
        normalFilter = new PorterDuffColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
        icon.setColorFilter(normalFilter);
        icon.setImageResource(R.drawable.ic_like_highlighted);
        // With duplicateParentState the icon and label take their checked and pressed states from
        // this view rather than from their own.
        icon.setDuplicateParentStateEnabled(true);
        content.addView(icon);

        LayoutParams labelParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParam.leftMargin = 5;

        label = new TextView(context);
        label.setLayoutParams(labelParam);
        label.setText("赞");
        label.setTextAppearance(getContext(), R.style.GeekCircle_Card_TitleLabel);
        label.setTextColor(getResources().getColorStateList(R.color.like_animate_text_color));
        label.setDuplicateParentStateEnabled(true);
        content.addView(label);
        floatText = new TextView(context);
        floatText.setText("+1");
        floatText.setVisibility(GONE);
        floatText.setTextSize(18);
        floatText.setTextColor(Color.parseColor("#35b558"));
        floatText.setGravity(Gravity.CENTER);

        LayoutParams contentLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(content, contentLayoutParam);
        LayoutParams floatTextLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        floatTextLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The negative top margin lifts the float text 5 dp above this view's top edge.
        floatTextLayoutParam.topMargin = -AppUtils.dpToPx(context, 5);

        addView(floatText, floatTextLayoutParam);

        // Over 350 ms the icon grows from 1.0 to 1.8 times its size and back to 1.0.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.8f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.8f, 1.0f);
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(icon, scaleX, scaleY);
        pulseAnimator.setDuration(350);
        pulseAnimator.setInterpolator(new AccelerateInterpolator());

    }

    private OnLikedListener listener;

    @Override
    public void setChecked(boolean checked) {
        // The filter and drawable state change only on a real change, but the label is rewritten
        // on every call. The direct setTextColor here replaces the colour state list that init set
        // on the label.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            icon.setColorFilter(checked?selectedFilter:normalFilter);
        }
        if (isChecked()) {
            if (showCancelLabel) {
                label.setText("取消赞");
            }else {
                label.setText("赞");
            }
            label.setTextColor(Color.parseColor("#35b558"));
        } else {
            label.setText("赞");
            label.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    private PorterDuffColorFilter selectedFilter;
    private PorterDuffColorFilter normalFilter;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
        // checked already holds the new value here, so liking shows "+1" and unliking shows "-1".
        if (checked) {
            showFloatText("+1");
        } else {
            showFloatText("-1");
        }
    }

    private TextView floatText;

    private void showFloatText(String text) {
        floatText.setVisibility(VISIBLE);
        floatText.setText(text);
        floatText.startAnimation(fadeOutAnimation);
        // The text is hidden after a fixed 1000 ms, however long the fade animation runs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                floatText.setVisibility(GONE);
            }
        }, 1000);
    }

    private Animation fadeOutAnimation;
    private ObjectAnimator  pulseAnimator;


    @Override
    public boolean performClick() {
        // With no listener nothing toggles, but super.performClick still runs, so any
        // OnClickListener is still called.
        if (listener != null) {
            if (listener.canChange()) {
                toggle();
                runPulseAnimation();
                listener.onLikedChanged(checked);
            }else {
                listener.onChangeRejected();
            }
        }

        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into the
        // unused space of the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setOnLikedListener(OnLikedListener listener) {
        this.listener = listener;
    }

    private void runPulseAnimation() {
        if (pulseAnimator != null) {
            // A pulse still running is stopped first, so a rapid second click starts again from
            // the first keyframe at scale 1.0.
            if (pulseAnimator.isRunning()) {
                pulseAnimator.cancel();
                pulseAnimator.end();
            }
            pulseAnimator.start();
        }
    }
}

/*
 * Shows a bottom sheet of buttons as a fragment whose views are laid over the activity's decor
 * view instead of a container. ActionSheetBuilder packs the cancel title, the other titles and the
 * outside-touch flag into the arguments Bundle, creates the fragment and calls show, which posts a
 * transaction adding it to the back stack. onCreateView loads the theme style, builds a dimmed
 * background and a bottom panel, fills the panel with buttons and animates them in. Clicks go
 * through dismiss, which pops the back stack; onDestroyView then animates out, removes the overlay
 * after a delay and reports onDismiss to the listener.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

/**
 * The fragment has no view of its own; all UI lives in overlayView inside the window's decor view,
 * so show adds it with a tag only and no container id.
 */
@Instrumented
public class ActionSheet extends Fragment implements View.OnClickListener {

    /**
     * Argument keys; CANCEL_BUTTON_TITLE_KEY holds the builder's title, which becomes the cancel
     * button's text.
     */
    private static final String CANCEL_BUTTON_TITLE_KEY = "cancel_button_title";
    private static final String OTHER_BUTTON_TITLES_KEY = "other_button_titles";
    private static final String CANCELABLE_ON_TOUCH_OUTSIDE_KEY = "cancelable_ontouchoutside";

    /**
     * Key under which onSaveInstanceState keeps the dismissed flag for onCreate to restore.
     */
    private static final String EXTRA_DISMISSED = "extra_dismissed";
    /**
     * The 200 ms value times the panel slide; the 300 ms value times the background fade and the
     * delay before the overlay is removed, so it must stay the longer of the two.
     */
    private static final int SHORT_ANIMATION_DURATION = 200;
    private static final int LONG_ANIMATION_DURATION = 300;
    /**
     * View ids that onClick uses to tell sources apart: 10 is the dimmed background, 100 the
     * cancel button, and 101 upward the other buttons in title order.
     */
    private static final int BACKGROUND_VIEW_ID = 10;
    private static final int OTHER_BUTTON_ID_BASE = 100;

    private ViewGroup decorView;
    private View overlayView;
    private View backgroundView;
    private LinearLayout panel;

    private ActionSheetListener listener;
    private ActionSheetStyle style;
    /**
     * True while the sheet is not shown or a dismiss is already pending; show acts only when it is
     * true and dismiss only when it is false, so a repeated call is a no-op.
     */
    private boolean dismissed = true;
    /**
     * Stays true unless an other button is clicked; onDismiss reports it, so the cancel button, an
     * outside tap and the back key all count as a cancel.
     */
    private boolean cancelled = true;

    /**
     * onOtherButtonClick gets the zero-based index into the other-button titles; onDismiss fires
     * from onDestroyView each time the sheet's view is torn down.
     */
    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    /**
     * Collects settings; build both creates and shows the sheet, so no separate show call is
     * needed.
     */
    public static class ActionSheetBuilder {

        private Context context;
        private FragmentManager fragmentManager;
        private String title;
        private String[] otherButtonTitles;
        private String tag = "actionSheet";
        private ActionSheetListener listener;
        /**
         * Defaults to false, so background taps are ignored unless setCancelable(true) is called.
         */
        private boolean cancelable;

        public ActionSheetBuilder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public ActionSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public ActionSheetBuilder setOtherButtonTitles(String... titles) {
            this.otherButtonTitles = titles;
            return this;
        }

        public ActionSheetBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ActionSheetBuilder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * A null titles array is stored as null, which setupButtons treats as no other buttons.
         */
        public Bundle createArguments() {
            Bundle args = new Bundle();
            args.putString(CANCEL_BUTTON_TITLE_KEY, title);
            args.putStringArray(OTHER_BUTTON_TITLES_KEY, otherButtonTitles);
            args.putBoolean(CANCELABLE_ON_TOUCH_OUTSIDE_KEY, cancelable);
            return args;
        }

        /**
         * The listener is set on the instance rather than stored in the Bundle, so a fragment
         * recreated by the FragmentManager gets its arguments back but no listener.
         */
        public ActionSheet build() {
            Fragment f = Fragment.instantiate(context, ActionSheet.class.getName(), createArguments());
            ActionSheet actionSheet = (ActionSheet) f;
            actionSheet.setListener(listener);
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }
    }

    /**
     * The transaction is posted to a Handler created on the calling thread, which therefore needs
     * a Looper; adding it to the back stack lets the back key pop the sheet, which then reports a
     * cancel.
     */
    public void show(final FragmentManager fragmentManager, final String tag) {
        // Skipped when fragmentManager is null or isDestroyed() returns true. The flag is flipped before
        // posting, so a repeat call before the posted runnable runs is ignored.
        if (dismissed && fragmentManager != null && !fragmentManager.isDestroyed()) {
            dismissed = false;

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    if (ft != null) {
                        ft.add(ActionSheet.this, tag);
                        ft.addToBackStack((String) null);
                        // commitAllowingStateLoss avoids the exception commit throws once the host
                        // has saved its state, at the price that the transaction may be lost if
                        // that state is restored.
                        ft.commitAllowingStateLoss();
                    }
                }
            });
        }
    }

    /**
     * Marks the sheet dismissed at once, so a second click does nothing, then posts the removal to
     * run after the current click handling.
     */
    public void dismiss() {
        if (!dismissed) {
            dismissed = true;

            new Handler().post(new Runnable() {
                @Override
                public void run() {

                    if (getFragmentManager() != null) {
                        // popBackStack undoes the add made in show; the explicit remove afterwards
                        // detaches this fragment even if the popped entry was not its own.
                        getFragmentManager().popBackStack();

                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        if (ft != null) {
                            ft.remove(ActionSheet.this);
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
            });
        }
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(LONG_ANIMATION_DURATION);
        // Keeps the faded-out state after the animation ends, so the background does not flash
        // back in the gap before the overlay is removed.
        anim.setFillAfter(true);
        return anim;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(LONG_ANIMATION_DURATION);
        return anim;
    }

    private Animation createSlideOutAnimation() {
        // Moves the panel from its place to one full panel height lower (y from 0 to 1 relative to
        // itself), past the bottom edge.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(SHORT_ANIMATION_DURATION);
        // Keeps the panel off-screen after the slide so it does not snap back before the overlay
        // is removed.
        anim.setFillAfter(true);
        return anim;
    }

    private Animation createSlideInAnimation() {
        // Starts one panel height below its final place and slides up to it.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(SHORT_ANIMATION_DURATION);
        return anim;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the flag; the titles come back from the arguments Bundle.
        outState.putBoolean(EXTRA_DISMISSED, dismissed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the flag so that a recreated sheet that was showing can still be dismissed,
            // since dismiss acts only when it is false.
            dismissed = savedInstanceState.getBoolean(EXTRA_DISMISSED);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Hides the soft keyboard of the focused view before the panel is shown.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }

        // Order matters: setupButtons needs both the style and the panel made by
        // createContentView, and the overlay is attached to the decor view before its animations
        // start.
        style = loadStyle();
        overlayView = createContentView();
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();

        setupButtons();

        decorView.addView(overlayView);

        backgroundView.startAnimation(createFadeInAnimation());
        panel.startAnimation(createSlideInAnimation());

        // Fragment's default returns null, so the overlay in the decor view is the only visible
        // UI.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The overlay is removed only after the 300 ms fade so both out animations can finish,
        // while the listener is told right away, before the views disappear.
        panel.startAnimation(createSlideOutAnimation());
        backgroundView.startAnimation(createFadeOutAnimation());

        overlayView.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(overlayView);
            }
        }, LONG_ANIMATION_DURATION);

        if (listener != null) {
            // cancelled is false here only if onClick handled an other button before the posted
            // dismissal ran.
            listener.onDismiss(this, cancelled);
        }

        super.onDestroyView();
    }

    // 如果有BottomBar的话，panel高度需要考虑BottomBar的高度
    private View createContentView() {
        // Full-screen frame: the background view dims the window and catches outside taps, while
        // the panel is pinned to the bottom and sizes to its buttons.
        FrameLayout contentView = new FrameLayout(getActivity());
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        backgroundView = new View(getActivity());
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 136 of 255 gives a black scrim at about 53% opacity.
        backgroundView.setBackgroundColor(Color.argb(136, 0, 0, 0));
        backgroundView.setId(BACKGROUND_VIEW_ID);
        backgroundView.setOnClickListener(this);

        panel = new LinearLayout(getActivity());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        panel.setLayoutParams(params);
        panel.setOrientation(LinearLayout.VERTICAL);

        // Bottom padding equal to the navigation bar height keeps the panel above an on-screen
        // bar; it is 0 when the device has the hardware keys.
        contentView.setPadding(0, 0, 0, getNavigationBarHeight(getActivity()));

        contentView.addView(backgroundView);
        contentView.addView(panel);

        return contentView;
    }

    /**
     * Reads a system dimen only when the device has neither a permanent menu key nor a back key.
     * Large screens read navigation_bar_height in portrait and navigation_bar_height_landscape
     * otherwise; smaller screens read navigation_bar_width in landscape. Returns 0 when the
     * resource is not found.
     */
    public int getNavigationBarHeight(Context activity) {
        if (Build.VERSION.SDK_INT >= 14) {
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (!hasMenuKey && !hasBackKey) {
                Resources res = activity.getResources();
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
                int orientation = this.getResources().getConfiguration().orientation;
                int id;
                int resourceId;
                if (isXLargeScreen(activity)) {
                    String packageName = "navigation_bar_height";
                    resourceId = res.getIdentifier(packageName, "dimen", "android");
                    id = orientation == 1 ? resourceId : res.getIdentifier("navigation_bar_height_landscape", "dimen", "android");
                } else {
                    resourceId = orientation == 1 ? res.getIdentifier("navigation_bar_height", "dimen", "android") : res.getIdentifier("navigation_bar_width", "dimen", "android");
                    id = resourceId;
                }

                if (id > 0) {
                    return this.getResources().getDimensionPixelSize(id);
                }
            }
        }
        return 0;
    }

    private boolean isXLargeScreen(Context context) {
        // Keeps the screen-size bits of screenLayout (mask 15) and accepts a size of 3 or more, so
        // large as well as xlarge screens pass.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    /**
     * Buttons are added top to bottom in title order with the cancel button last; titles A and B
     * give A (id 101), B (id 102, top margin buttonMargin) and cancel (id 100, top margin
     * cancelMargin).
     */
    private void setupButtons() {
        String[] otherButtonTitles = getOtherButtonTitles();
        if (otherButtonTitles != null) {
            for (int i = 0; i < otherButtonTitles.length; i++) {
                Button button = new Button(getActivity());
                button.setId(OTHER_BUTTON_ID_BASE + i + 1);
                button.setOnClickListener(this);
                button.setBackgroundDrawable(getButtonBackground(otherButtonTitles, i));
                button.setText(otherButtonTitles[i]);
                button.setTextColor(style.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);

                if (i > 0) {
                    LinearLayout.LayoutParams params = createButtonLayoutParams();
                    params.topMargin = style.buttonMargin;
                    panel.addView(button, params);
                } else {
                    panel.addView(button);
                }
            }
        }

        Button cancelButton = new Button(getActivity());
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
        cancelButton.setId(OTHER_BUTTON_ID_BASE);
        cancelButton.setBackgroundDrawable(style.cancelButtonBackground);
        cancelButton.setText(getCancelButtonTitle());
        cancelButton.setTextColor(style.cancelTextColor);
        cancelButton.setOnClickListener(this);

        LinearLayout.LayoutParams params = createButtonLayoutParams();
        params.topMargin = style.cancelMargin;
        panel.addView(cancelButton, params);

        panel.setBackgroundDrawable(style.panelBackground);
        panel.setPadding(style.panelPadding, style.panelPadding, style.panelPadding, style.panelPadding);
    }

    public LinearLayout.LayoutParams createButtonLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One title uses the single background; two use top then bottom; more use top, then middle for
     * every inner index, then bottom for the last, so four titles give top, middle, middle,
     * bottom. Zero titles would return null, but setupButtons never calls it then.
     */
    private Drawable getButtonBackground(String[] otherButtons, int i) {
        if (otherButtons.length == 1) {
            return style.singleButtonBackground;
        } else if (otherButtons.length == 2) {
            if (i == 0) {
                return style.topButtonBackground;
            } else if (i == 1) {
                return style.bottomButtonBackground;
            }
        } else if (otherButtons.length > 2) {
            if (i == 0) {
                return style.topButtonBackground;
            } else if (i == otherButtons.length - 1) {
                return style.bottomButtonBackground;
            } else {
                return style.getMiddleButtonBackground();
            }
        }

        return null;
    }

    /**
     * Starts from the ActionSheetStyle defaults and replaces each value only when the theme's
     * as_actionSheetStyle supplies it; the numeric indices address entries of
     * R.styleable.ActionSheet by position.
     */
    private ActionSheetStyle loadStyle() {
        ActionSheetStyle style = new ActionSheetStyle(getActivity());

        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.as_actionSheetStyle, 0);

        Drawable panelBackground = ta.getDrawable(0);
        if (panelBackground != null) {
            style.panelBackground = panelBackground;
        }

        Drawable cancelButtonBackground = ta.getDrawable(1);
        if (cancelButtonBackground != null) {
            style.cancelButtonBackground = cancelButtonBackground;
        }

        Drawable topButtonBackground = ta.getDrawable(2);
        if (topButtonBackground != null) {
            style.topButtonBackground = topButtonBackground;
        }

        Drawable middleButtonBackground = ta.getDrawable(3);
        if (middleButtonBackground != null) {
            style.middleButtonBackground = middleButtonBackground;
        }

        Drawable bottomButtonBackground = ta.getDrawable(4);
        if (bottomButtonBackground != null) {
            style.bottomButtonBackground = bottomButtonBackground;
        }

        Drawable singleButtonBackground = ta.getDrawable(5);
        if (singleButtonBackground != null) {
            style.singleButtonBackground = singleButtonBackground;
        }

        style.cancelTextColor = ta.getColor(6, style.cancelTextColor);
        style.textColor = ta.getColor(7, style.textColor);
        // getDimension is cast to int, so a 20.7 px value becomes 20.
        style.panelPadding = (int) ta.getDimension(8, style.panelPadding);
        style.buttonMargin = (int) ta.getDimension(9, style.buttonMargin);
        style.cancelMargin = (int) ta.getDimension(10, style.cancelMargin);
        style.textSize = ta.getDimensionPixelSize(11, (int) style.textSize);

        // Returns the TypedArray to the system pool; it must not be read after this.
        ta.recycle();
        return style;
    }

    /**
     * These getters assume the fragment was created with the Bundle from createArguments.
     */
    private String getCancelButtonTitle() {
        return getArguments().getString(CANCEL_BUTTON_TITLE_KEY);
    }

    private String[] getOtherButtonTitles() {
        return getArguments().getStringArray(OTHER_BUTTON_TITLES_KEY);
    }

    /**
     * A missing key yields false, so outside taps are ignored by default.
     */
    private boolean isCancelableOnTouchOutside() {
        return getArguments().getBoolean(CANCELABLE_ON_TOUCH_OUTSIDE_KEY);
    }

    public void setListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    /**
     * Background taps do nothing unless the sheet is cancelable on touch outside; any other tap
     * dismisses. For other buttons the index is the id minus 101, so id 103 reports index 2, and
     * cancelled is cleared after the callback but before the posted dismissal runs, so onDismiss
     * sees false.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() != BACKGROUND_VIEW_ID || isCancelableOnTouchOutside()) {
            dismiss();

            if (v.getId() != OTHER_BUTTON_ID_BASE && v.getId() != BACKGROUND_VIEW_ID) {
                if (listener != null) {
                    listener.onOtherButtonClick(this, v.getId() - OTHER_BUTTON_ID_BASE - 1);
                }

                cancelled = false;
            }
        }
    }

    /**
     * Entry point; the same as constructing ActionSheetBuilder directly.
     */
    public static ActionSheetBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ActionSheetBuilder(context, fragmentManager);
    }

    /**
     * These lifecycle overrides only add VdsAgent notifications after the superclass call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Holds the drawables, colors and sizes for one onCreateView; sizes are pixels converted from
     * dp for the current display.
     */
    private static class ActionSheetStyle {

        Drawable panelBackground;
        Drawable cancelButtonBackground;
        Drawable topButtonBackground;
        Drawable middleButtonBackground;
        Drawable bottomButtonBackground;
        Drawable singleButtonBackground;
        int cancelTextColor;
        int textColor;
        int panelPadding;
        int buttonMargin;
        int cancelMargin;
        float textSize;
        private Context context;

        public ActionSheetStyle(Context context) {
            this.context = context;

            this.panelBackground = new ColorDrawable(Color.TRANSPARENT);
            this.cancelButtonBackground = new ColorDrawable(Color.BLACK);
            // One gray drawable instance serves all four button positions until the theme replaces
            // any of them.
            ColorDrawable gray = new ColorDrawable(Color.GRAY);
            this.topButtonBackground = gray;
            this.middleButtonBackground = gray;
            this.bottomButtonBackground = gray;
            this.singleButtonBackground = gray;
            this.cancelTextColor = Color.WHITE;
            this.textColor = Color.BLACK;
            this.panelPadding = dpToPx(20);
            this.buttonMargin = dpToPx(2);
            this.cancelMargin = dpToPx(10);
            this.textSize = dpToPx(16);
        }

        /**
         * Truncates, so 16 dp at density 1.5 gives 24 px and 2 dp at density 1.75 gives 3 px.
         */
        private int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        /**
         * A StateListDrawable is re-read from the theme on every call, so each middle button gets
         * its own instance rather than one shared between views; other drawable types are returned
         * as is.
         */
        public Drawable getMiddleButtonBackground() {
            if (middleButtonBackground instanceof StateListDrawable) {
                TypedArray ta = context.getTheme().obtainStyledAttributes(null,
                        R.styleable.ActionSheet,
                        R.attr.as_actionSheetStyle,
                        0);
                middleButtonBackground = ta.getDrawable(3);
                ta.recycle();
            }

            return middleButtonBackground;
        }
    }
}

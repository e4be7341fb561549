/*
 * Course detail screen that shows a video fragment above a tab fragment, with a toolbar of
 * previous, next, download, favourite, share and buy buttons and an empty-state layout for loading
 * and errors. CourseDetailPresenter reads the intent extras and loads the data. Results return
 * through callbacks registered by key in onCreate and through onResult, and these update the
 * buttons, the empty layout and the share contents. An orientation extra of "1", set by
 * launchDownload, switches to landscape playback of the passed data and closes the screen when it
 * returns to portrait. Any other orientation value loads the course online. The toolbar views must
 * be bound before the intent is read, since both paths write to emptyLayout.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.event.CodeHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.VideoBindEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.dialog.ConfirmDialog;
import com.brinevia.geekacademy.ui.fragment.CourseDetailTabFragment;
import com.brinevia.geekacademy.ui.fragment.SharePickerDialog;
import com.brinevia.geekacademy.ui.fragment.VideoFragment;
import com.brinevia.geekacademy.ui.presentor.CourseDetailPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;

public class ActivityDetail extends BaseActivity<CourseDetailPresenter> {
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Asks the video fragment in detail_video to save its playback progress. Any error thrown
     * while saving is printed and swallowed, so the caller is not interrupted.
     */
    public void applyStatusBarTint() {
        Fragment l = getSupportFragmentManager().findFragmentById(R.id.detail_video);
        if (l != null && l instanceof VideoFragment) {
            try {
                ((VideoFragment) l).saveProgress();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private ImageView downloadButton;
    private ImageView favButton;
    private ImageView nextButton;
    private ImageView preButton;
    private BaseListEmptyLayout emptyLayout;
    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page name records the source extra and falls back to "-1" when that extra is missing
        // or empty.
        String from = getIntent().getStringExtra("from");
        if(TextUtils.isEmpty(from)){
            updatePageNameWithParent(getClass().getCanonicalName(),"-1",getIntent());
        } else {
            updatePageNameWithParent(getClass().getCanonicalName(),from,getIntent());
        }

        setContentView(R.layout.activity_detail);
        // Binds the toolbar and emptyLayout. This must run before registerNetworkReceiver, which
        // sets the empty layout's error type.
        unregisterNetworkReceiver();
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores them, and adding them again would stack duplicates.
        if(savedInstanceState == null) {
            startFragment(VideoFragment.class.getCanonicalName(), R.id.detail_video);
            startFragment(CourseDetailTabFragment.class.getCanonicalName(), R.id.detail_tab);
        }
        registerNetworkReceiver();
        getPresenter().registerCallback(CourseDetailPresenter.LOAD_FAVORITE, new ValueCallback<CodeHolder>() {
            @Override
            public void accept(CodeHolder codeHolder) {
                // Code 1 opens the VIP dialog and code 2 the login dialog. These are the same
                // codes the download button posts for a non-VIP user and a logged-out user; other
                // codes do nothing.
                switch (codeHolder.code){
                    case 1:
                        showVipDialog();
                        break;
                    case 2:
                        showLoginDialog();
                        break;
                }
            }
        });
        getPresenter().registerCallback(0, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean cancel) {
                // The favourite toggle succeeded. True selects the button and posts the added
                // message; false deselects it and posts the removed message.
                dismissTipDialog();
                setFavourite(cancel);
                int msg = cancel ? R.string.do_favourite_success : R.string.cancel_favourite_success;
                AppUtils.postEvent(msg);
            }
        });
        getPresenter().registerCallback(1, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean cancel) {
                // The favourite toggle failed, so the button is left unchanged. True posts the
                // cancel-failed message and false posts the add-failed message.
                dismissTipDialog();
                int msg = cancel ? R.string.cancel_favourite_failed : R.string.do_favourite_failed;
                AppUtils.postEvent(msg);
            }
        });
        getPresenter().registerCallback(CourseDetailPresenter.LOAD_RELATED, new ValueCallback<CourseDetailV3>() {
            @Override
            public void accept(CourseDetailV3 courseDetailV3) {
                // Course loaded: the download button appears, the favourite state is set when
                // restoreRenderActions() equals 1, and the empty layout moves to type 1.
                downloadButton.setVisibility(View.VISIBLE);
                setFavourite(getPresenter().restoreRenderActions() == 1);
                emptyLayout.setErrorType(1);
            }
        });

        getPresenter().registerCallback(CourseDetailPresenter.LOAD_FAILED, new ValueCallback() {
            @Override
            public void accept(Object o) {
                // Load failed: switches the screen to the retry state.
                createReceiverFilter();
            }
        });

        getPresenter().registerCallback(CourseDetailPresenter.LOAD_COMPLETE, new ValueCallback<ThirdPartyResp>() {
            @Override
            public void accept(ThirdPartyResp bResp) {
                // Responses with third equal to 1 are kept as premiumCourse and all others as
                // normalCourse. The share button later hands both to the share dialog.
                if(bResp.third==1) premiumCourse = bResp;
                else normalCourse = bResp;
            }
        });
    }
    /**
     * Reads the current intent extras into the presenter and starts the matching path. It runs on
     * create and again on every new intent.
     */
    private void registerNetworkReceiver() {
        getPresenter().readIntentExtras(getIntent());
        if("1".equals(getPresenter().getOrientation())){
            // Offline path: after the presenter's delay, the passed data and titles are posted as
            // a VideoBindEvent with from and orientation set to 1. The empty layout is then set to
            // type 1, and no network load is made.
            getPresenter().runDelayed(new ValueCallback<Void>() {
                @Override
                public void accept(Void aVoid) {
                    VideoBindEvent event = new VideoBindEvent();
                    event.setFrom(1);
                    event.setOrientation(1);
                    event.setResult(getPresenter().getData());
                    event.setCourseTitle(getPresenter().getTitle2());
                    event.setCourseTitleFromLocale(getIntent().getStringExtra("course_title"));
                    EventBusHolder.getInstance().post(event);
                    emptyLayout.setErrorType(1);
                }
            });
            // Landscape is requested right away; onConfigurationChanged then hides the tabs and
            // the toolbar.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // Online path: loads the course and shows type 3 while waiting. The callbacks
            // registered in onCreate set type 1 on success and type 2 on failure.
            getPresenter().loadCourseDetail();
            emptyLayout.setErrorType(3);
        }
    }
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Merges the new extras into the current intent, so keys the new intent carries overwrite
        // the old values and the rest are kept. For example, a launch() intent resets orientation
        // to an empty string, so a screen that was in offline mode reloads online.
        if(intent!=null) setIntent(getIntent().putExtras(intent));
        registerNetworkReceiver();
    }

    /**
     * Slides the toolbar in, binds each toolbar button and looks up emptyLayout.
     */
    private void unregisterNetworkReceiver() {
        Animation enterAnimation = AnimationUtils.loadAnimation(app, R.anim.umeng_socialize_slide_in_from_bottom);
        findViewById(R.id.detail_toolbar).startAnimation(enterAnimation);
        nextButton = (ImageView) findViewById(R.id.detail_toolbar_last);
        // Both navigation buttons go to postCourseOptResult, with true for this button and false
        // for preButton.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                getPresenter().postCourseOptResult(true);
            }
        });
        preButton = (ImageView) findViewById(R.id.detail_toolbar_pre);
        preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                getPresenter().postCourseOptResult(false);
            }
        });
        downloadButton = (ImageView) findViewById(R.id.detail_toolbar_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Does nothing until lessons are loaded. After that, a logged-out user gets code 2
                // and a non-VIP user gets code 1. Only a logged-in VIP opens the download
                // selector, with the lessons, title, image and course id.
                if (getPresenter().getLessons2() != null) {

                    if (!ModelFacade.getInstance().isLoggedIn()) {
                        EventBusHolder.getInstance().post(new CodeHolder(2));
                    } else if (!ModelFacade.getInstance().isVip()) {
                        EventBusHolder.getInstance().post(new CodeHolder(1));
                    } else {
                        Analytics.logEvent(view.getContext(), 207001001, 2202);
                        Intent i = new Intent(view.getContext(), ActivityDownloadSelector.class);
                        i.putExtra("course_data", getPresenter().getLessons2());
                        i.putExtra("courseTitle", getPresenter().getTitle2());
                        i.putExtra("courseImg", getPresenter().getImageUrl());
                        i.putExtra("cid", getPresenter().getCid2());
                        startActivity(
                                i
                        );
                    }
                }
            }
        });
        favButton = (ImageView) findViewById(R.id.detail_toolbar_fav);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Logged-in users see the waiting tip while the presenter toggles the favourite.
                // The result arrives in callback 0 or 1, and both dismiss the tip.
                if (ModelFacade.getInstance().isLoggedIn()) {
                    showDefaultTip();
                    getPresenter().toggleFavorite();
                } else {
                    showLoginPrompt(getResources().getString(R.string.no_login_dialog_tips), 5, 100);
                }
            }
        });
        findViewById(R.id.detail_toolbar_share).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The share dialog is created once and reused, but both contents are reassigned on
                // every click. It therefore gets the latest LOAD_COMPLETE responses, which are
                // null until they arrive.
                if (shareDialog == null) {
                    shareDialog = new SharePickerDialog();
                }
                shareDialog.sinaContent = normalCourse;
                shareDialog.wechatContent = premiumCourse;
                shareDialog.showSharePicker(ActivityDetail.this);
            }
        });
        findViewById(R.id.detail_toolbar_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActivityVIP.start(ActivityDetail.this);
            }
        });
        // Starting icons: previous disabled and next enabled, the same as the first-lesson case in
        // updateNavButtons.
        preButton.setImageResource(R.drawable.ic_play_pre_unable);
        nextButton.setImageResource(R.drawable.ic_play_next_nor);
        emptyLayout = (BaseListEmptyLayout) findViewById(R.id.empty);
    }
    private void showVipDialog(){
        // Confirming opens the VIP screen; cancelling does nothing further.
        ConfirmDialog dialog = new ConfirmDialog("注意", "亲爱的用户，您的VIP权限不足", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(ActivityDetail.this, ActivityVIP.class));
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setPositiveText("现在去购买");
        dialog.show(getSupportFragmentManager(), "vip");
    }
    private void showLoginDialog(){
        // The positive click records login source 2 before opening the login screen with "course".
        AlertDialogFragment dialog = new AlertDialogFragment(getResources().getString(R.string.please_login),getResources().getString(R.string.no_login_dialog_tips),new AlertDialogFragment.AlertClickListener() {
            @Override
            public void onPositiveClick() {
                UmengEvents2.trackLoginSource(app,2);
                ActivityLogin.start(ActivityDetail.this, "course");
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.setPositiveText(getResources().getString(R.string.btn_login));
        dialog.setNegativeText(getResources().getString(R.string.btn_cancel));
        dialog.show(getSupportFragmentManager(), "loginEditor");
    }
    /**
     * Same login dialog as showLoginDialog but with a caller-supplied message, and it records no
     * login source.
     */
    private void showLoginPrompt(String msg, int requestCode, final int resultCode) {
        AlertDialogFragment dialog = new AlertDialogFragment(getResources().getString(R.string.please_login), msg ,new AlertDialogFragment.AlertClickListener() {
            @Override
            public void onPositiveClick() {
                ActivityLogin.start(ActivityDetail.this, "course");
            }
            @Override
            public void onNegativeClick() {
            }
        });
        dialog.setPositiveText(getResources().getString(R.string.btn_login));
        dialog.setNegativeText(getResources().getString(R.string.btn_cancel));
        dialog.show(getSupportFragmentManager(), "loginEditor");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity triggers a full reload of the course, shown with the waiting tip.
        getPresenter().loadCourseDetail();
        showDefaultTip();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        View video = findViewById(R.id.detail_video);
        View fragment = findViewById(R.id.detail_tab);
        View toolbar = findViewById(R.id.detail_toolbar);
        // Landscape gives the video the whole screen by hiding the tabs and toolbar. Portrait
        // either closes an offline session or restores the wrap-height video and shows both again.
        // Other orientation values change nothing.
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            fragment.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            video.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            if("1".equals(getPresenter().getOrientation())){
                finish();
            } else {
                video.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                fragment.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back from a requested landscape closes offline playback but only rotates online playback
        // back to portrait. Otherwise the default back handling applies.
        if(getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            if("1".equals(getPresenter().getOrientation())){
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }else{
            super.onBackPressed();
        }
    }

    private void setFavourite(boolean selected){
        favButton.setSelected(selected);
    }

    /**
     * Opens the online detail: empty data and orientation extras select the loading path in
     * registerNetworkReceiver. A push source also adds key_push and starts the screen in a new
     * task, clearing any activities above an existing instance.
     */
    public static void launch(Context context, String courseId, String from, String fromSub) {
        UmengEvents2.trackEventWithParam(context, "page_course_detail",
                "id_enter_course_detail_click",
                from);
        Intent detail = new Intent(context, ActivityDetail.class);
        detail.putExtra("data", "");
        detail.putExtra("orientation", "");
        detail.putExtra("title", fromSub);
        detail.putExtra("cid", courseId);
        if("Push推送进入".equals(from)) {
            detail.putExtra("key_push", true);
            detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(detail);
    }


    /**
     * Failure state: hides the download button, shows type 2 and makes the layout clickable. A tap
     * switches to type 3 and reloads.
     */
    private void createReceiverFilter(){
        downloadButton.setVisibility(View.GONE);
        emptyLayout.setErrorType(2);

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                emptyLayout.setErrorType(3);
                getPresenter().loadCourseDetail();
            }
        });
    }


    /**
     * Opens offline playback with orientation "1" and the given data and titles, with no course
     * id. The download-centre source is recorded.
     */
    public static void launchDownload(Context context, String courseTitle, String title, String data) {
        UmengEvents2.trackEventWithParam(context, "page_course_detail",
                "id_enter_course_detail_click",
                "下载中心进入");
        Intent detail = new Intent(context, ActivityDetail.class);
        detail.putExtra("data", data);
        detail.putExtra("orientation", "1");
        detail.putExtra("title", title);
        detail.putExtra("course_title", courseTitle);
        context.startActivity(detail);
    }

    /**
     * s holds the current index and the last index separated by a colon. "0:5" disables previous,
     * "5:5" disables next and hides the video controls, and "2:5" enables both. "0" is checked
     * first, so "0:0" counts as the first lesson.
     */
    private void updateNavButtons(String s){
        String[] position = s.split(":");
        if("0".equals(position[0])){
            preButton.setImageResource(R.drawable.ic_play_pre_unable);
            nextButton.setImageResource(R.drawable.ic_play_next_nor);
            VideoFragment videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getCanonicalName());
            videoFragment.setHideControls(false);
        } else if(position[0].equals(position[1])){
            preButton.setImageResource(R.drawable.ic_play_pre_nor);
            nextButton.setImageResource(R.drawable.ic_play_next_unable);
            VideoFragment videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getCanonicalName());
            videoFragment.setHideControls(true);

        } else {
            preButton.setImageResource(R.drawable.ic_play_pre_nor);
            nextButton.setImageResource(R.drawable.ic_play_next_nor);
            VideoFragment videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getCanonicalName());
            videoFragment.setHideControls(false);
        }
    }

    private SharePickerDialog shareDialog;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on the activity are handed to the video fragment found by its class-name tag,
        // and that fragment's result is returned.
        VideoFragment videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getCanonicalName());
        return videoFragment.handleTouchEvent(event);

    }

    @Override
    protected void addReceiverActions(IntentFilter iFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    private ThirdPartyResp premiumCourse;
    private ThirdPartyResp normalCourse;
    @Override
    protected Class<CourseDetailPresenter> getPresenterClass() {
        return CourseDetailPresenter.class;
    }

    @Override
    public void onResult(int code, Object data) {
        // Code 2 carries the "index:last" position string for the nav buttons, and code 1
        // dismisses the waiting tip. Other codes are ignored.
        if (code == 2) {
            updateNavButtons((String) data);
        } else if(code == 1){
            dismissTipDialog();
        }
    }
}

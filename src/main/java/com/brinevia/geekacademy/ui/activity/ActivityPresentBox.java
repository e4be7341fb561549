/*
 * Runs a VIP giveaway screen for logged-in users: they receive a VIP result, can share it via
 * WeChat, Weibo or QQ, and can send feedback. Button handlers call PresentPresenter, and results
 * come back through callbacks registered under 10086 (VIP result), 10087 (a message) and
 * PresentPresenter.resultCode (feedback outcome). Screen state lives in ModelFacade keys:
 * present_close_at for the switcher child, present_feed_back_content for the draft, present_vip
 * for the VIP value and present_feedback_reported for accepted feedback. finish saves the child
 * and the draft, so the screen reopens where it was left.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.share.QqShare;
import com.brinevia.geekacademy.component.share.WeChatShare;
import com.brinevia.geekacademy.component.share.WeiboShare;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ShareContent;
import com.brinevia.geekacademy.model.entityV3.ActivityVipDrawEntity;
import com.brinevia.geekacademy.model.entityV3.DataResponse;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.ui.helper.AttachHelper;
import com.brinevia.geekacademy.ui.presentor.PresentPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

public class ActivityPresentBox extends BaseActivity<PresentPresenter> {

    /**
     * Its child index is saved under present_close_at in finish and restored in onCreate; the
     * 10086 callback moves it forward with showNext.
     */
    ViewSwitcher viewSwitcher;
    EditText feedbackInput;
    View commitView;
    TextView titleView;
    /**
     * Created empty by initShareInfo, filled later by loadShare, and replaced with fresh content
     * by the 10086 callback; the share buttons send whatever it holds when tapped.
     */
    ThirdPartyResp shareInfo;

    @Override
    protected Class<PresentPresenter> getPresenterClass() {
        return PresentPresenter.class;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * Checks only login state. A logged-in user gets the screen and true; otherwise a message is
     * posted and false returned. The login screen opens, after attachHelper is tagged with
     * activity_vip, only when an attachHelper is passed in.
     */
    public static boolean startIfVip(@NonNull Context context, @Nullable AttachHelper attachHelper) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, ActivityPresentBox.class));
            return true;
        } else {
            AppUtils.postEvent("登录后才可以免费领取VIP");
            if (attachHelper != null) {
                attachHelper.attach("activity_vip");
                ActivityLogin.start(context, (String) null);
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, which works because it only creates shareInfo and starts
        // the load without touching any view.
        initShareInfo();
        // The child index saved by the last finish, read before the layout is inflated and applied
        // to the switcher just below.
        int displayedChild = ModelFacade.getInstance().getInt("present_close_at");
        setContentView(R.layout.activity_present_layout);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
        viewSwitcher.setDisplayedChild(displayedChild);


        feedbackInput = (EditText) findViewById(R.id.edit_input);
        commitView = findViewById(R.id.btn_commit);
        titleView = (TextView) findViewById(R.id.tv_title);

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        };
        // Restores the saved draft and puts the cursor at its end.
        feedbackInput.setText(ModelFacade.getInstance().getString("present_feed_back_content"));
        feedbackInput.setSelection(feedbackInput.getText().length());
        // Shows the last saved VIP value in the title until a new result arrives.
        showVipLabel(ModelFacade.getInstance().getString("present_vip"));
        // A stored 1 means feedback was already accepted, so the commit area moves to its next
        // child at once, as the success callback does.
        if (ModelFacade.getInstance().getInt("present_feedback_reported") == 1) {
            ((ViewSwitcher) findViewById(R.id.commit_switcher)).showNext();
        }

        findViewById(R.id.btn_close).setOnClickListener(closeListener);
        findViewById(R.id.btn_close_2).setOnClickListener(closeListener);
        findViewById(R.id.btn_get_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The 10086 and 10087 callbacks both dismiss this tip dialog.
                showDefaultTip();
                getPresenter().restoreRenderActions();
            }
        });

        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String feedBack = feedbackInput.getText().toString();
                // Feedback made only of spaces is rejected, but any other text is sent untrimmed.
                if (feedBack.trim().isEmpty()) {
                    AppUtils.postEvent("先写点反馈意见吧");
                } else {
                    showDefaultTip();
                    // The variable named version carries the user name as "nickname=" plus the
                    // name, passed as the third argument to submitFeedback.
                    String version = "nickname=" + ModelFacade.getInstance().getUserName();
                    getPresenter().submitFeedback(feedBack, "4.0新版上线领VIP", version);
                }
            }
        });
        findViewById(R.id.tv_show_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the home screen on tab4 and closes this one, which also saves the state in
                // finish.
                ActivityHomeV3.startHome(v.getContext(), "tab4", null, false);
                finish();
            }
        });
        findViewById(R.id.btn_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                WeChatShare.shareToWeChat(ActivityPresentBox.this, shareInfo, "WEICHATCYCLE", null);
            }
        });
        findViewById(R.id.btn_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                WeiboShare.shareToWeibo(ActivityPresentBox.this, shareInfo, null);
            }
        });
        findViewById(R.id.btn_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                QqShare.getInstance().shareToQq(ActivityPresentBox.this, shareInfo.getData());
            }
        });
        // A 404 posts the server message and stops there when it carries no data. The share URL
        // gets name and vip appended unencoded: url "u", avatar "a" and vip "3" give
        // "u?name=a&vip=3".
        getPresenter().registerCallback(10086, new ValueCallback<ActivityVipDrawEntity>() {
            @Override
            public void accept(ActivityVipDrawEntity value) {
                dismissTipDialog();
                if (value.getCode() == 404) {
                    AppUtils.postEvent(value.getMsg());
                    if (value.getData() == null) {
                        return;
                    }
                }
                showVipLabel(value.getData().getVip());
                final String subUrl = value.getData().getUrl()
                        + "?name=" + ModelFacade.getInstance().getUserName()
                        + "&vip=" + value.getData().getVip();
                // A fresh ShareContent replaces anything loaded by initShareInfo, so from here on
                // the share buttons send the VIP result.
                shareInfo.setData(new ShareContent());
                shareInfo.getData().setPic(value.getData().getImage());
                shareInfo.getData().setShare_url(subUrl);
                shareInfo.getData().setShare_title("极客学院4.0新版上线抢VIP啦");
                String shareContent = getResources().getString(R.string.present_share_content, ModelFacade.getInstance().getUserName(), value.getData().getVip(), subUrl);
                shareInfo.getData().setShare_content(shareContent);
                // The share content is saved through the presenter and present_vip stored before
                // the switcher moves on to its next child.
                getPresenter().saveShare(shareInfo.getData());
                ModelFacade.getInstance().put("present_vip", value.getData().getVip());
                viewSwitcher.showNext();
            }
        });
        getPresenter().registerCallback(10087, new ValueCallback<String>() {
            @Override
            public void accept(String value) {
                dismissTipDialog();
                AppUtils.postEvent(value);
            }
        });
        getPresenter().registerCallback(PresentPresenter.resultCode, new ValueCallback<Boolean>() {
            @Override
            public void accept(Boolean value) {
                dismissTipDialog();
                // On success the commit area moves on, the stored draft is removed and reported is
                // set to 1; on failure the current text is kept as the draft and reported is reset
                // to 0.
                if (value) {
                    ((ViewSwitcher) findViewById(R.id.commit_switcher)).showNext();
                    ModelFacade.getInstance().remove("present_feed_back_content");
                    ModelFacade.getInstance().put("present_feedback_reported", 1);
                } else {
                    AppUtils.postEvent("反馈出错了，请稍后再试吧");
                    ModelFacade.getInstance().put("present_feed_back_content", feedbackInput.getText().toString());
                    ModelFacade.getInstance().put("present_feedback_reported", 0);
                }
            }
        });


    }


    private void initShareInfo() {
        shareInfo = new ThirdPartyResp();
        getPresenter().loadShare(new SimpleCallback<DataResponse<ShareContent>>() {
            @Override
            public void onSuccess(DataResponse<ShareContent> response) {
                // A null response or missing data leaves shareInfo without data, and exceptions
                // are ignored, so the screen opens whether or not the load succeeds.
                if (response != null && response.getData() != null) {
                    shareInfo.setData(response.getData());
                }
            }

            @Override
            public void onException(Response response) {
            }
        });
    }

    private void showVipLabel(String strVip) {
        // present_label_6 is formatted with the VIP value and then parsed as HTML, so markup in
        // the resource shows up styled in the title.
        Spanned spanned = Html.fromHtml(getResources().getString(R.string.present_label_6, strVip));
        titleView.setText(spanned);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Every close path goes through here, including both close buttons and tv_show_vip. The
        // current input is saved as the draft in every case, even after a successful submit has
        // removed it.
        ModelFacade.getInstance().put("present_close_at", viewSwitcher.getDisplayedChild());
        ModelFacade.getInstance().put("present_feed_back_content", feedbackInput.getText().toString());
        super.finish();
    }
}

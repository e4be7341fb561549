/*
 * Lets the user pick one of three fixed learning stages and saves it together with the course ids
 * passed from ActivityChooseCourse. onCreate reads the comma-separated ids from the "value" extra
 * and builds the three stage cards locally. It binds them to a single-select, three-column grid
 * whose listener tracks selectedStages and the finish button. The finish button runs submitStage,
 * which sends the ids and the stage id through the presenter. On success it marks the cached user,
 * posts an event and returns RESULT_OK, and the skip link returns RESULT_OK as well.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.CourseItemHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entityV3.PersonalStageData;
import com.brinevia.geekacademy.ui.presentor.UserPresenter;
import com.brinevia.platform.view.flipcard.FlipCardMode;
import com.brinevia.platform.view.flipcard.FlipCardViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ActivityChooseStage extends BaseActivity<UserPresenter> implements View.OnClickListener {

    private FlipCardViewGroup stageGroup;
    private Button finishButton;
    private TextView closedStageView;
    private FlipCardViewGroup.FlipCardAdapter<PersonalStageData> stageAdapter;
    /**
     * Backing list for the adapter, filled with the three stages in onCreate before the adapter is
     * created.
     */
    List<PersonalStageData> stages = new ArrayList<PersonalStageData>();
    /**
     * Latest selection from the card group; submitStage only reads its first entry.
     */
    List<PersonalStageData> selectedStages = new ArrayList<PersonalStageData>();
    /**
     * Comma-separated course category ids from the previous screen, such as "3,7". getStringExtra
     * gives null when the extra is missing, and submitStage treats that like an empty string.
     */
    private  String selectedCourseIds = "";

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected Class<UserPresenter> getPresenterClass() {
        return UserPresenter.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_stage);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Unlike on the course screen, the finish button is not disabled at start, so submitStage
        // checks the selection itself and posts a prompt when it is empty.
        finishButton = (Button) findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);
        closedStageView = (TextView) findViewById(R.id.tv_closed_stage);
        closedStageView.getPaint().setUnderlineText(true);
        closedStageView.setOnClickListener(this);
        stageGroup = (FlipCardViewGroup) findViewById(R.id.flip_cardview_group_stage);
        // Single mode with three columns puts the three stages in one row and lets only one be
        // chosen.
        stageGroup.setmSelectedMode(FlipCardMode.FLIPCARDMODE_SINGLE);
        stageGroup.setmNumColumnCount(3);

        selectedCourseIds = getIntent().getStringExtra("value");

        // Each stage is built locally with a string id from "1" to "3", a plain and a selected
        // drawable, and a title; the id is the value submitStage passes to updateUser.
        PersonalStageData personalStageData = new PersonalStageData();
        personalStageData.setId("1");
        personalStageData.setAbove_pic(R.drawable.stage_chuxuezhe);
        personalStageData.setBehind_pic(R.drawable.stage_chuxuezhe_selected);
        personalStageData.setTitle("正在读书或准备转行");
        stages.add(personalStageData);

        PersonalStageData personalStageData1 = new PersonalStageData();
        personalStageData1.setId("2");
        personalStageData1.setAbove_pic(R.drawable.stage_zhichangxinren);
        personalStageData1.setBehind_pic(R.drawable.stage_zhichangxinren_selected);
        personalStageData1.setTitle("初入职场的IT新人");
        stages.add(personalStageData1);

        PersonalStageData personalStageData2 = new PersonalStageData();
        personalStageData2.setId("3");
        personalStageData2.setAbove_pic(R.drawable.stage_hangjialishou);
        personalStageData2.setBehind_pic(R.drawable.stage_hangjialishou_selected);
        personalStageData2.setTitle("工作3年以上的业界精英");
        stages.add(personalStageData2);


        stageAdapter = new FlipCardViewGroup.FlipCardAdapter<PersonalStageData>(this,
                R.layout.choose_stage_above_item,
                R.layout.choose_stage_behind_item, stages) {

            @Override
            protected void bindItem(View frontView, PersonalStageData stage) {

                // Drawable resource ids are turned into URIs through AppUtils.buildResourceUri
                // because setImageURI takes a URI rather than a resource id.
                SimpleDraweeView iv_frontView = (SimpleDraweeView) frontView.findViewById(R.id.sdv_choose_stage_icon_above);
                iv_frontView.setImageURI(AppUtils.buildResourceUri(stage.getAbove_pic()));

                SimpleDraweeView iv_behindView = (SimpleDraweeView) frontView.findViewById(R.id.sdv_choose_stage_icon_behind);
                iv_behindView.setImageURI(AppUtils.buildResourceUri(stage.getBehind_pic()));

                TextView tv_stage_above = (TextView) frontView.findViewById(R.id.tv_stage_above);
                TextView tv_stage_behind = (TextView) frontView.findViewById(R.id.tv_stage_behind);
                // Both faces show the same title; only the picture differs between the plain side
                // and the selected side.
                tv_stage_above.setText(stage.getTitle());
                tv_stage_behind.setText(stage.getTitle());
            }
        };


        stageGroup.setDataAdapter(stageAdapter, new FlipCardViewGroup.ItemsSelectedListener<PersonalStageData>() {
            @Override
            public void onItemsSelected(List<PersonalStageData> t) {

                // Clearing first keeps selectedStages equal to the reported selection; a null list
                // leaves it empty.
                selectedStages.clear();
                if (t != null) {
                    selectedStages.addAll(t);
                }

                // One or more selected stages turn the button green and enabled, while none turns
                // it grey and disabled.
                if (selectedStages.size() > 0) {
                    //设置背景
                    finishButton.setBackgroundResource(R.drawable.green_btn_selector);
                    //设置可以点击
                    finishButton.setEnabled(true);
                } else {
                    //灰色背景，不可点击
                    finishButton.setBackgroundResource(R.drawable.bg_gray_dark_corner);
                    finishButton.setTextColor(getResources().getColor(R.color.base_white));
                    finishButton.setEnabled(false);
                }
            }
        });
    }


    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        // Up finishes without setting a result, so ActivityChooseCourse receives RESULT_CANCELED
        // and stays open.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {

            // Skipping still reports RESULT_OK, which makes ActivityChooseCourse finish as well,
            // and nothing is saved.
            case R.id.tv_closed_stage:
                setResult(Activity.RESULT_OK);
                finish();
                break;

            case R.id.btn_finish:
                submitStage();
                break;

            default:
                break;
        }
    }

    /**
     * Sends the course ids and the chosen stage id to the presenter's updateUser. It returns
     * silently when the ids are null or empty, and posts a prompt when no stage is chosen.
     */
    private void submitStage() {
        if (TextUtils.isEmpty(selectedCourseIds)) return;
        if (selectedStages.size() <= 0) {
            AppUtils.postEvent("学习阶段必须要选择");
            return;
        }
        // Only the first selected stage is sent.
        PersonalStageData stage = selectedStages.get(0);
        ((UserPresenter) getPresenter()).updateUser(selectedCourseIds, stage.getId(), new EmptyCallback<BaseResponse3> (){

            @Override
            public void handleFailure(BaseResponse3 t) {
                showMessage(t);
            }

            @Override
            public void handleSuccess(BaseResponse3 t) {
                onStageSaved(t);
            }

            // The default tip covers the request, and hideLoading dismisses it when the request
            // ends.
            @Override
            public void showLoading() {
                showDefaultTip();
            }

            @Override
            public void hideLoading() {
                dismissTipDialog();
            }

            // On success it logs the analytics event and sets custom_status to 1 on the cached
            // user info, then saves that info back. Next it posts a CourseItemHolder event on the
            // event bus, and last it returns RESULT_OK and finishes.
            public void onStageSaved(BaseResponse3 baseResponse3) {
                 Analytics.logEvent(ActivityChooseStage.this, 102002001, 801);
                // Relies on ModelFacade already holding user info with data, since that object is
                // changed in place and saved back.
                UserInfo userInfo = ModelFacade.getInstance().getUserInfo();
                userInfo.getData().setCustom_status(1);
                ModelFacade.getInstance().saveUserInfo(userInfo);
                EventBusHolder.getInstance().post(new CourseItemHolder());
                setResult(Activity.RESULT_OK);
                finish();
            }

            public void showMessage(BaseResponse3 baseResponse3) {
                // Runs EmptyCallback's own failure handling first, then posts the server message.
                super.handleFailure(baseResponse3);
                AppUtils.postEvent(baseResponse3.getMsg());
            }

            @Override
            public void onNetworkError(Response response) {
                // Calls the base network-error handling before posting the fixed retry message.
                super.onNetworkError(response);
                AppUtils.postEvent("网络请求异常,请重试");
            }
        });
    }
}

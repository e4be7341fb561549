/*
 * Shows the groups of one knowledge category in an ExpandableListView built in code. start passes
 * the category id through the intent, and loadPath sends it to the nested KnowledgePathPresenter.
 * The response fills KnowledgeExpandableAdapter, and every group is then expanded. Whether the
 * screen was opened from a push is kept both as an intent extra and as a preference keyed by this
 * class's canonical name.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.entityV3.KnowledgeDetail;
import com.brinevia.geekacademy.ui.adapter.KnowledgeExpandableAdapter;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;

/**
 * 知识路径：按分组列出该知识体系下的课程，点击课程进入详情
 */
public class ActivityKnowledgePath extends BaseActivity<ActivityKnowledgePath.KnowledgePathPresenter> {

    public static final String CATE_ID_KEY = "cate_id";
    public static final String TITLE_KEY = "title";

    private KnowledgeExpandableAdapter adapter;
    private ExpandableListView listView;

    /**
     * isPush 同时写入偏好（以本类名为键），课程项据此记录push来源的统计
     */
    public static void start(Context context, String cateId, boolean isPush) {
        Intent intent = new Intent(context, ActivityKnowledgePath.class);
        // start never puts TITLE_KEY, so an intent from this method leaves the default title in
        // place.
        intent.putExtra(CATE_ID_KEY, cateId);
        intent.putExtra("key_push", isPush);
        // Written before the activity starts, and overwritten on every call, so the stored flag
        // reflects only the latest start.
        GreekPreferences.getInstance(context).putBoolean(ActivityKnowledgePath.class.getCanonicalName(), isPush);
        if (isPush) {
            // setFlags replaces any earlier flags. A push start needs NEW_TASK when the context is
            // not an activity, and CLEAR_TOP drops screens above an existing instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ExpandableListView(this);
        // A null indicator removes the default expand arrow on the group rows.
        listView.setGroupIndicator(null);
        adapter = new KnowledgeExpandableAdapter(this);
        listView.setAdapter(adapter);
        setContentView(listView);

        // Only a non-empty title replaces the activity title.
        String title = getIntent().getStringExtra(TITLE_KEY);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        loadPath();
    }

    private void loadPath() {
        String cateId = getIntent().getStringExtra(CATE_ID_KEY);
        // Without a presenter or a category id, loadPath returns and the list stays empty.
        if (getPresenter() == null || TextUtils.isEmpty(cateId)) {
            return;
        }
        getPresenter().loadKnowledgeDetail(cateId, new EmptyCallback<KnowledgeDetail>() {
            @Override
            public void onSuccess(KnowledgeDetail response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                // The groups are set before the loop, so getGroupCount reads the new data; for
                // example, 3 groups expands 0, 1 and 2.
                adapter.setGroups(response.getData());
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
            }
        });
    }

    @Override
    protected Class<KnowledgePathPresenter> getPresenterClass() {
        return KnowledgePathPresenter.class;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }

    /**
     * 请求知识路径详情（getKnowledge_detail_uri）
     */
    public static class KnowledgePathPresenter extends BasePresenter {

        @Override
        protected boolean usesEventBus() {
            // Returns false; results reach the screen only through the callback given to
            // loadKnowledgeDetail.
            return false;
        }

        @Override
        public Command[] getCommands() {
            return new Command[0];
        }

        public void loadKnowledgeDetail(String cateId, EmptyCallback<KnowledgeDetail> callback) {
            // The command comes from getCommands2 with the caller's callback attached, so no event
            // registration is needed.
            sendRequest(getCommands2().getKnowledgeDetail(cateId).withCallback(callback));
        }
    }
}

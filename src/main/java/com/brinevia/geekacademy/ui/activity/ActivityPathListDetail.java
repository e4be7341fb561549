/*
 * Screen for one path's detail. It reads cate_id and title from its intent, adds a title bar and a
 * PathListDetailFragment, and sends a REALM-mode request for PathListDetailCommandV3 through
 * commandDispatcher. createReceiverFilter registers that same command with commandDispatcher
 * instead of adding filter actions. start builds the intent with the two extras that onCreate
 * reads back.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.commandV3.PathListDetailCommandV3;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.ui.fragment.PathListDetailFragment;
import com.brinevia.geekacademy.ui.fragment.TitleBarFragment;

public class ActivityPathListDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getClass().getCanonicalName(), getIntent());
        setContentView(R.layout.activity_pathlist_detail);
        String title = getIntent().getStringExtra("title");
        if (savedInstanceState == null) {
            // The title bar's type is the canonical name with the title appended, e.g. title
            // Android gives ...ActivityPathListDetailAndroid; a missing title appends null.
            addFragment(TitleBarFragment.class.getCanonicalName(), R.id.pathlist_detail_titlebar, "type", ActivityPathListDetail.class.getCanonicalName() + title);
            addFragment(PathListDetailFragment.class.getCanonicalName(), R.id.pathlist_detail_content);
        }
        // Unlike the fragments, the request is sent on every onCreate, including re-creation from
        // saved state.
        final String courseCategoryId = getIntent().getStringExtra("cate_id");
        loadDetail(courseCategoryId);//发送网络请求
        registerLocalReceiver();
    }

    public static void start(Context context, String cactegoryId, String title){
        Intent intent = new Intent(context, ActivityPathListDetail.class);
        // These keys must match the getStringExtra calls in onCreate.
        intent.putExtra("cate_id", cactegoryId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onPrepareTitle() {

    }

    @Override
    protected void onPrepareContent() {

    }

    @Override
    protected void createReceiverFilter(IntentFilter intentFilter) {
        PathListDetailCommandV3 command = new PathListDetailCommandV3();//获取知识路径列表详情页
        commandDispatcher.register(command);
    }

    private void loadDetail(String cate_id) {
        Bundle bundle = new Bundle();
        bundle.putString("cate_id", cate_id);
        // The command is named by its canonical class name, the same class registered in
        // createReceiverFilter, and the request is built with refresh on and requestCode 8.
        GreekRequest request = new GreekRequest.Builder()
                .setCommand(PathListDetailCommandV3.class.getCanonicalName()).setMode(GreekRequest.MODE.REALM)
                .setBundle(bundle).setRefresh(true).setRequestCode(8).build();
        commandDispatcher.execute(context, request);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {

    }
}

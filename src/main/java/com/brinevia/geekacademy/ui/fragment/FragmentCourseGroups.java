/*
 * Shows course groups as a vertical stack of CourseGroupItem views and fetches them only when
 * first needed. loadData registers ForwardCommand and CourseGroupCommandV3. A ForwardEvent from
 * FragmentCourseLibrary with id 3 starts a CourseGroupCommandV3 request, but only while the
 * container is empty. The matching result event then either builds the items or shows the no-data
 * view. The close icon sends a ForwardCommand carrying id 0 and this class's canonical name.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.command.ForwardCommand;
import com.brinevia.geekacademy.controller.commandV3.CourseGroupCommandV3;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.CourseGroup;
import com.brinevia.geekacademy.ui.view.CourseGroupItem;

public class FragmentCourseGroups extends BaseFragment implements View.OnClickListener {
    private LinearLayout container;
    private View noDataView;

    @Override
    protected void loadData() {
        super.loadData();
        ForwardCommand forwardCommand = new ForwardCommand();
        commandController.register(forwardCommand);

        CourseGroupCommandV3 groupCommandV3 = new CourseGroupCommandV3();
        commandController.register(groupCommandV3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Event bus registration runs from onCreate to onDestroy. Keep both calls paired.
        super.onCreate(savedInstanceState);
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_libs_list;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        container = (LinearLayout) rootView.findViewById(R.id.ll_course_group_container);
        noDataView = rootView.findViewById(R.id.view_no_data);
    }

    /**
     * The loading dialog is shown before the request runs, and the CourseGroupCommandV3 event
     * handler dismisses it on both success and failure. The argument bundle is left empty.
     */
    private void requestCourseGroups() {
        showLoadingDialog();

        Bundle args = new Bundle();
        GreekRequest request = new GreekRequest.Builder()
                .setCommand(CourseGroupCommandV3.class.getCanonicalName())
                .setArgs(args)
                .setMode(GreekRequest.MODE.REALM)
                .setFlag(true)
                .setOption(8)
                .build();
        commandController.execute(context, request);
    }

    public void onEventMainThread(ForwardCommand.ForwardEvent event) {
        int id = event.getId();
        String to = event.getPage();
        if (FragmentCourseLibrary.class.getCanonicalName().equals(to)) {
            if (id == 3) {
                // The child-count check stops a second fetch once items exist. If an earlier
                // result produced no items, the next id 3 event requests again.
                if (container.getChildCount() <= 0) {
                    requestCourseGroups();
                }
            }
        }
    }

    public void onEventMainThread(CourseGroupCommandV3.Event event) {
        dismissLoadingDialog();

        if (null != event.getException()) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            showGroups(event.getResult());
        }
    }

    /**
     * The no-data view is made visible first, so any early return from the null checks leaves it
     * shown. An empty list passes the checks, hides the no-data view and leaves the container
     * empty.
     */
    private void showGroups(CourseGroup result) {
        noDataView.setVisibility(View.VISIBLE);
        if (result == null || result.getData() == null || result.getData().getLists() == null)
            return;

        noDataView.setVisibility(View.GONE);
        // Existing items are removed before adding, so a repeated result replaces the list rather
        // than adding to it.
        container.removeAllViews();
        for (int i = 0; i < result.getData().getLists().size(); i++) {
            CourseGroupItem item = new CourseGroupItem(getActivity());
            item.bind(result.getData().getLists().get(i), null);
            container.addView(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                closeWithId(0);
                break;
        }
    }

    /**
     * Posts a SYNC ForwardCommand request with "id" and "page", the same shape
     * FragmentCourseFilter uses for its condition but carrying an int instead of data.
     */
    private void closeWithId(int which) {
        Bundle args = new Bundle();
        args.putInt("id", which);
        args.putString("page", getClass().getCanonicalName());

        GreekRequest request = new GreekRequest.Builder()
                .setCommand(ForwardCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.SYNC)
                .setArgs(args)
                .build();
        commandController.execute(context, request);
    }

}

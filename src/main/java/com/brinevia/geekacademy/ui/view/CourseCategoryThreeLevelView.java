/*
 * Lays out a second-level course group's sub-categories as a grid of rows with three cells each. A
 * tap on a cell forwards the group, with the tapped category marked current, to the course library
 * page through the controller. bindData clears the container and rebuilds the rows from getSub().
 * Each cell's click keeps its list index, and onItemClicked uses that index to find the category
 * in the stored level2Data. onLoad registers a ForwardCommand with the controller, and
 * showSubLevel dispatches a synchronous request naming that command, so forwarding depends on
 * onLoad having run.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.ForwardCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.model.entityV3.CourseGroupLevelResp;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

import java.util.List;

public class CourseCategoryThreeLevelView extends AbstractBaseView implements ItemBinder<CourseGroupLevelResp.CourseGroupLevelTwo> {

    /**
     * Cells per row; it sets both the row count and which row each index falls into.
     */
    private final static int ITEMS_PER_ROW = 3;
    private LinearLayout containerLayout;

    /**
     * The group last bound; clicks read sub-categories from it by index, so it has to match the
     * cells currently built.
     */
    private CourseGroupLevelResp.CourseGroupLevelTwo level2Data;

    public CourseCategoryThreeLevelView(Context context) {
        super(context);
    }

    @Override
    protected boolean shouldAttachController() {
        // Opts in to the controller that onLoad registers with and showSubLevel dispatches
        // through.
        return true;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        ForwardCommand command = new ForwardCommand();
        controller.register(command);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_category_three_level_view;
    }

    @Override
    public void onViewInflated(View view) {
        containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
    }

    private void showSubLevel(CourseGroupLevelResp.CourseGroupLevelTwo data) {
        if (data != null) {
            // The bundle carries an id of 3, the target page's class name and the whole group
            // under "data", and goes out as the request's params.
            Bundle bundle = new Bundle();
            bundle.putInt("id", 3);
            bundle.putString("page", ActivityCourseLib.class.getCanonicalName());
            bundle.putSerializable("data", data);

            // The action is ForwardCommand's canonical name, the same command type registered in
            // onLoad.
            GreekRequest request = new GreekRequest.Builder()
                    .withAction(ForwardCommand.class.getCanonicalName())
                    .withMode(GreekRequest.MODE.SYNC)
                    .withParams(bundle)
                    .build();
            controller.dispatch(app, request);
        }
    }

    @Override
    public void bindData(CourseGroupLevelResp.CourseGroupLevelTwo entity, ViewGroup container) {
        // Without a sub list nothing changes, so the old grid and level2Data stay.
        if (entity != null && entity.getSub() != null) {
            level2Data = entity;
            // Clearing first keeps a rebind from adding a second set of rows below the old ones.
            containerLayout.removeAllViews();
            buildItems(entity.getSub());
        }
    }

    private void buildItems(List<CourseCategoryData> list) {

        // Ceiling division: 7 items give 7/3 = 2 with remainder 1, so 3 rows; 6 items give exactly
        // 2 rows; an empty list gives 0 rows and no cells.
        int rows = list.size() % ITEMS_PER_ROW == 0 ? list.size() / ITEMS_PER_ROW
                : list.size() / ITEMS_PER_ROW + 1;

        for (int i = 0; i < rows; i++) { // for each row
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Each row is full width, 44.5dp tall, with weight 1.
            containerLayout.addView(rowLayout,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 44.5f), 1f));

            // Each row scans the whole list and keeps the indices whose j / 3 equals the row, so
            // row 1 takes indices 3, 4 and 5.
            for (int j = 0; j < list.size(); j++) {
                if (i == j / ITEMS_PER_ROW) {
                    final CourseCategoryThreeLevelItemView itemView = new CourseCategoryThreeLevelItemView(getContext());
                    itemView.bindData(list.get(j), null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    // The first cell in a row gets no left margin; the others sit 5dp from their
                    // neighbour.
                    if (j % ITEMS_PER_ROW == 0) {
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        params.setMargins(AppUtils.dpToPx(getContext(), 5f), 0, 0, 0);
                    }
                    // The separator shows except after the last item overall and after the last
                    // slot of its row (i*3+2); with 7 items, indices 2, 5 and 6 hide it.
                    if (list.size()-1 != j && i*ITEMS_PER_ROW+ITEMS_PER_ROW-1 != j) {
                        itemView.setSeparatorVisibility(VISIBLE);
                    } else {
                        itemView.setSeparatorVisibility(GONE);
                    }
                    rowLayout.addView(itemView, params);

                    // Copied into a final local so the anonymous listener keeps this cell's index.
                    final int itemIndex = j;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            // Reports the click to the analytics agent before the app handles it.
                            VdsAgent.onClick(this, v);
                            onItemClicked(itemIndex);
                        }
                    });
                }
            }
        }

    }

    private void onItemClicked(int index) {
        // The index refers to the stored group's sub list, from which the cells were built in
        // bindData.
        CourseCategoryData data = level2Data.getSub().get(index);
        UmengEvents2.trackEventWithParam(app, "page_course", "id_course_click", "课程库分类展开点击进入课程库页面");
        if (level2Data != null) {
            // Marks the tapped category on the group itself, then forwards the whole group.
            level2Data.setCurrentData(data);
            showSubLevel(level2Data);
        }
    }


}

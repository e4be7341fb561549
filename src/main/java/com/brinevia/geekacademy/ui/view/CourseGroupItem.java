/*
 * Shows one course group as a title above an ExpandGridView of its categories. The base view
 * supplies a controller because shouldAttachController returns true, and onPrepare registers
 * ForwardCommand on it. Clicking a category builds a Bundle and dispatches a synchronous
 * GreekRequest whose action is ForwardCommand's class name. The inner adapter decides cell divider
 * lines on the assumption that the grid has four columns.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.command.ForwardCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.model.entityV3.CourseGroup;
import com.brinevia.geekacademy.ui.activity.ActivityHomeV3;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;
import com.brinevia.geekacademy.ui.adapter.BaseListAdapter;
import com.brinevia.geekacademy.ui.fragment.FragmentCourseGroups;

/**
 * 功能：显示每个课程组
 */
public class CourseGroupItem extends AbstractBaseView implements AdapterItem<CourseGroup.CourseGroupData> {

    private TextView titleView;
    private ExpandGridView gridView;

    public CourseGroupItem(Context context){
        super(context);
    }

    @Override
    protected boolean shouldAttachController() {
        return true;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The requests built below name ForwardCommand's class as their action, so it is
        // registered on this view's controller during preparation.
        controller.register(new ForwardCommand());
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_group_item;
    }

    @Override
    public void onViewInflated(View view) {
        titleView = (TextView)view.findViewById(R.id.tv_course_group_title);
        gridView  = (ExpandGridView)view.findViewById(R.id.gv_course_group);
        // The listener keeps a reference to this view so it can call openCategory.
        gridView.setOnItemClickListener(new GroupItemClickListener(this));
    }

    /**
     * 根据课程组跳转到对应页面的逻辑处理
     */
    private void openCategory(CourseCategoryData courseCategoryData){
        // A null category is ignored and nothing is dispatched.
        if(courseCategoryData != null){
            Bundle bundle = new Bundle();
            // Keys are "id", "page" and "data". Category clicks always send id 4 with
            // ActivityHomeV3 as the page and the category as serialized data.
            bundle.putInt("id", 4);
            bundle.putString("page", ActivityHomeV3.class.getCanonicalName());
            bundle.putSerializable("data", courseCategoryData);
            GreekRequest greekRequest = new GreekRequest.Builder().withAction(ForwardCommand.class.getCanonicalName())
                    .withMode(GreekRequest.MODE.SYNC).withParams(bundle).build();
            controller.dispatch(getContext(), greekRequest);
        }
    }

    private void openGroup(int position){
        Bundle bundle = new Bundle();
        // Here the id is the caller's position and the page is FragmentCourseGroups, with no
        // "data" entry.
        bundle.putInt("id", position);
        bundle.putString("page", FragmentCourseGroups.class.getCanonicalName());
        GreekRequest greekRequest = new GreekRequest.Builder().withAction(ForwardCommand.class.getCanonicalName())
                .withMode(GreekRequest.MODE.SYNC).withParams(bundle).build();
        controller.dispatch(getContext(), greekRequest);
    }

    /**
     * 绑定数据并显示出来
     * @param item 数据
     * @param parent 父容器
     */
    @Override
    public void bind(CourseGroup.CourseGroupData item, ViewGroup parent) {
        if (item != null){
            titleView.setText(item.getTitle());
            // A new adapter is built on every bind. When categories are null, the grid keeps the
            // adapter from any earlier bind.
            if(item.getCategories() != null){
                CourseCategoryAdapter myAdapter = new CourseCategoryAdapter(getContext());
                gridView.setAdapter(myAdapter);
                myAdapter.setItems(item.getCategories());
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A click on a category of the group opens that category.
     */
    private static class GroupItemClickListener implements AdapterView.OnItemClickListener {
        private final CourseGroupItem groupItem;

        GroupItemClickListener(CourseGroupItem groupItem) {
            this.groupItem = groupItem;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the grid's adapter. The instanceof check skips a null item or a
            // value of any other type.
            Object item = parent.getItemAtPosition(position);
            if (item instanceof CourseCategoryData) {
                groupItem.openCategory((CourseCategoryData) item);
            }
        }
    }

    /**
     * 课程组中课程种类适配器
     */
    private class CourseCategoryAdapter extends BaseListAdapter<CourseCategoryData>{

        public CourseCategoryAdapter(Context context) {
            super(context);
        }

        @Override
        protected boolean isReusable(int position, View itemView, ViewGroup parent) {
            // Any non-null recycled view is reused, so the divider flags set in createItemView are
            // decided only when a cell is first created.
            return itemView != null;
        }

        @Override
        protected AdapterItem<CourseCategoryData> createItemView(int position, View itemView, ViewGroup parent) {
            FindGridItemView findGridItemView = new FindGridItemView(getContext());
            // Position % 4 == 3 is the fourth column, whose right divider is hidden. For example,
            // positions 3, 7 and 11 have no right line.
            if(position % 4 == 3){
                findGridItemView.setmRightLineISGone(true);
            }else{
                findGridItemView.setmRightLineISGone(false);
            }
            // Only cells directly above the empty slots of a partial last row draw a bottom line.
            // All other cells hide theirs.
            if(isLastInRow(position)){
                findGridItemView.setBottomLineIsGone(false);
            }else{
                findGridItemView.setBottomLineIsGone(true);
            }
            return findGridItemView;
        }

        /**
         * 判断该位置是否位于最后一行空位的正上方
         */
        private boolean isLastInRow(int position){
            boolean resultFlag = true;

            int count = getCount();
            // This is the row count rounded up, for example 10 cells give 3 rows.
            int rowCount = count % 4 == 0? count / 4 :count / 4 + 1;
            if (rowCount > 1){
                int redundancy = count % 4;
                if(redundancy != 0){
                    int resultPosition = count - redundancy - 1;
                    switch(redundancy){
                        case 1: if(!(position == resultPosition||position == resultPosition - 1||position == resultPosition - 2)){
                            resultFlag = false;
                        }
                            break;
                        case 2:if(!(position == resultPosition || position == resultPosition - 1)){
                            resultFlag = false;
                        }
                            break;
                        case 3: if(!(position == resultPosition)){
                            resultFlag = false;
                        }
                            break;
                        default:
                            break;
                    }
                }else{
                    resultFlag = false;
                }
            }else{
                resultFlag = false;
            }
            return resultFlag;
        }
    }

}

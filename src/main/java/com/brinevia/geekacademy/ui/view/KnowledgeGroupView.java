/*
 * Header row for one group in a knowledge path, showing a numbered title, a description and a
 * summary of course count, minutes and learner count. bind ignores a null item and leaves the
 * earlier text in place.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.KnowledgeDetail;

public class KnowledgeGroupView extends AbstractBaseView {

    public KnowledgeGroupView(Context context) {
        super(context);
    }

    @Override public int getLayoutId() {
        return R.layout.view_knowledge_group_view;
    }

    private TextView titleView;
    private TextView descView;
    private TextView courseCountView;

    @Override public void onViewInflated(View inflated) {
        titleView = (TextView) inflated.findViewById(R.id.tv_item_title);
        descView = (TextView) inflated.findViewById(R.id.tv_item_desc);
        courseCountView = (TextView) inflated.findViewById(R.id.tv_item_course_count);
    }

    public void bind(KnowledgeDetail.GroupItem groupItem, int position) {
        if (groupItem != null) {
            // Java evaluates left to right, so position + 1 is added as numbers before the dot is
            // joined on; position 0 gives "1.Title".
            titleView.setText(position + 1 + "." + groupItem.getTitle());
            descView.setText(groupItem.getDesc());
            String course_count = "共" + groupItem.getCourse_num() + "课程，";
            String section_time = groupItem.getSection_time() + "分钟，";
            String study_num = groupItem.getLearn_num() + "人已经学习";
            // For example, 5 courses, 30 minutes and 100 learners produce "（共5课程，30分钟，100人已经学习）".
            courseCountView.setText("（" + course_count + section_time + study_num + "）");
        }
    }
}

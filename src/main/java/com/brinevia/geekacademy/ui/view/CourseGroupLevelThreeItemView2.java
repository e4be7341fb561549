/*
 * TextView set up in code as a single-line, 44dp-high, 13sp category label that ends with an
 * ellipsis when too long, and that shows a CourseCategoryData's title when bound.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

public class CourseGroupLevelThreeItemView2 extends TextView implements ItemBinder<CourseCategoryData> {

    public CourseGroupLevelThreeItemView2(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setSingleLine();
        setHeight(AppUtils.dpToPx(context, 44f));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        setEllipsize(TextUtils.TruncateAt.END);
        // Only a 2dp left padding; text is centred vertically within the fixed height.
        setPadding(AppUtils.dpToPx(context, 2f), 0, 0, 0);
        setTextColor(getResources().getColor(R.color.course_card_desc_text_color));
    }

    @Override
    public void bindData(CourseCategoryData entity, ViewGroup container) {
        // Expects a non-null entity, since its title is read without a check.
        setText(entity.getTitle());
    }
}

/*
 * Lists a course's lessons, marking the row at playingPosition as playing and giving newly created
 * even-position rows a grey background. The playing mark is applied both when a view is created
 * and when one is reused, so a new position shows on the next bind.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.ui.view.DetailCourseListItemView;

public class CourseLessonAdapter extends BaseItemAdapter<CourseDetailV3.Lesson> {
    private int         playingPosition;
    private final int   normalBackgroundColor;

    public CourseLessonAdapter(Context context) {
        super(context);
        // The first lesson is marked as playing until setPlayingPosition is called.
        playingPosition = 0;
        normalBackgroundColor = getContext2().getResources().getColor(R.color.grey_background_color);
    }

    @Override
    protected boolean canReuseView(int i, View view, ViewGroup viewgroup) {
        boolean canReuse = view != null && (view instanceof DetailCourseListItemView)
                && getItem(i) != null;
        if (canReuse) {
            ((DetailCourseListItemView) view).setPosition(i).setPlaying(i == playingPosition);
        }
        return canReuse;
    }

    @Override
    protected ItemBinder<CourseDetailV3.Lesson> createItemView(int position, View view, ViewGroup viewgroup) {
        DetailCourseListItemView v = new DetailCourseListItemView(getContext2());
        v.setPosition(position).setPlaying(position == playingPosition);
        // Color 0 is fully transparent, so odd rows show whatever lies behind them.
        v.setBackgroundColor(position % 2 == 0 ? normalBackgroundColor : 0);
        return v;
    }

    public void setPlayingPosition(int position) {
        // Only stores the position; rows pick it up when they are next bound.
        playingPosition = position;
    }
}

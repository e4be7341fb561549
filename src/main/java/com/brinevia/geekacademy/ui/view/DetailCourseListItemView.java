/*
 * Renders one lesson row. The constructor inflates the row layout into this view and keeps its
 * title and duration views, and bind copies a lesson's title and length into them. The title
 * colour comes from the playing flag, which bind reads only when it runs, so setPlaying must come
 * before bind for the colour to change.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

public class DetailCourseListItemView extends RelativeLayout implements ItemBinder<CourseDetailV3.Lesson> {

    private TextView titleView, minuteView;
    private int position;

    private boolean playing;

    public DetailCourseListItemView(Context context) {
        super(context);
        // Inflating with this view as root attaches the row's children directly to it.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_listitem, this);
        {
            titleView = (TextView) layout.findViewById(R.id.list_title);
            minuteView = (TextView) layout.findViewById(R.id.list_minute);
        }
    }

    @Override
    public void bind(CourseDetailV3.Lesson o, ViewGroup parent) {
        if (o.getIs_finish() == 1) {

        }
        titleView.setText(o.getTitle());
        minuteView.setText(o.getLength());
        // Green when the row is marked playing, dark grey otherwise; both are fully opaque ARGB
        // values.
        titleView.setTextColor(playing ? 0xff35B558 : 0xff333333);
    }


    public DetailCourseListItemView setPosition(int position) {
        this.position = position;
        return this;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}

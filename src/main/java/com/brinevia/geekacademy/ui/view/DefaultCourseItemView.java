/*
 * Binds a CourseItemData to the shared home list item layout. The constructor looks up the child
 * views once, and each bindData call overwrites the title, the lessons-and-minutes line, the
 * downloaded count and the cover image, so a reused row takes on the new item's values for all of
 * these.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

/**
 * 课程列表项
 */
public class DefaultCourseItemView extends RelativeLayout implements ItemBinder<CourseItemData>{
    private TextView titleView;
    private ImageView photoView;
    private TextView hourView;
    private TextView downloadCountView;
    private ImageView indicatorView;

    public DefaultCourseItemView(Context context){
        super(context);
    	LayoutInflater inflater= LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_home_listitem, this);
        titleView = (TextView) root.findViewById(R.id.list_title);
        photoView = (ImageView) root.findViewById(R.id.list_photo);
        hourView = (TextView) root.findViewById(R.id.item_hour);
        indicatorView = (ImageView) root.findViewById(R.id.item_indicator);
        downloadCountView = (TextView) findViewById(R.id.item_downloadcount);
    }

    @Override
    public void bindData(CourseItemData data, ViewGroup parent) {
//		1、设置title
        titleView.setText(data.getTitle());

//		2、设置描述
        hourView.setText((data.getLesson_count() + "课时" + data.getTime() + "分钟"));

        // The downloaded count is passed as a format argument to the download_course_count string
        // resource, so the surrounding wording comes from resources rather than from code.
        downloadCountView.setText(getResources().getString(R.string.download_course_count,data.getDownloadedCount()));

//		3、设置图片
        String url = data.getImg();
        ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        imageLoader.displayImage(url, photoView);
    }
}

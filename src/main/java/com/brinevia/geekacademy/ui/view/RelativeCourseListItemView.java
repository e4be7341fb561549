/*
 * Shows one entry of a related-course list, fed by a CourseDetailItemData, using the home list
 * item layout. The constructor caches the child views. bindData sets the title, a
 * lessons-and-minutes line and the downloaded count, then passes the cover URL to ImageLoader with
 * a RelativeCourseImageCallback that receives this view and the bound data.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.model.entity.CourseDetailItemData;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

/**
 * 相关课程列表项
 */
public class RelativeCourseListItemView extends RelativeLayout
        implements ItemBinder<CourseDetailItemData> {
    private TextView titleView;
    private ImageView photoView;
    private TextView hourView;
    private TextView downloadCountView;
    private ImageView indicatorView;

    public RelativeCourseListItemView(Context context){
        super(context);
        LayoutInflater inflater=LayoutInflater.from(getContext());
        View root=inflater.inflate(R.layout.view_home_listitem, this);
        titleView = (TextView) root.findViewById(R.id.list_title);
        photoView = (ImageView) root.findViewById(R.id.list_photo);
        hourView = (TextView) root.findViewById(R.id.item_hour);
        indicatorView = (ImageView) root.findViewById(R.id.item_indicator);
        downloadCountView = (TextView) findViewById(R.id.item_downloadcount);
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
    }

    @Override
    public void bindData(CourseDetailItemData data, ViewGroup parent) {
//		1、设置title
        titleView.setText(data.getTitle());

//		2、设置描述
//		取出minute，得到具体的时间
        String minute = data.getMinute();
        // minute must be non-null and contain ':', otherwise substring(0, -1) throws. For issue 8
        // and minute "20:05" the line reads "8课时 20分钟", dropping everything from the colon on.
        int index = minute.indexOf(':');
        StringBuilder builder = new StringBuilder(64);
        builder.append(data.getIssue()).append("课时").append(" ").append(minute.substring(0, index)).append("分钟");
        hourView.setText(builder.toString());

//		3、设置下载数
        downloadCountView.setText("已下载" + data.getDownloadCount() + "课时");
//		4、解码会员图标（结果未使用）
        if("0".equals(data.getIs_free())) {
            BitmapFactory.decodeResource(getResources(), R.drawable.bg_home_member);
        } else {
            BitmapFactory.decodeResource(getResources(), R.drawable.bg_home_free);
        }

//		5、设置图片
        String url = data.getImage();
        ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        // A new callback is created on every bind, so each load is handed the data of the bind
        // that started it.
        imageLoader.displayImage(url, photoView, new RelativeCourseImageCallback(this, data));
    }
}

/*
 * Binds one course from the full course list to a row. The constructor inflates the shared home
 * list item layout and caches its five child views. Each bindData call writes the title, a
 * lessons-and-minutes line, the downloaded count and a member or free badge. It then hands the
 * cover URL to ImageLoader together with a CourseItemImageCallback built from this view and the
 * same data, so the callback knows which item the row was bound to.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entity.CourseListItemData;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

/**
 * 全部课程列表视频列表项
 */
public class CourseListItemView extends RelativeLayout implements ItemBinder<CourseListItemData>{
    private TextView titleView;
    private ImageView photoView;
    private TextView hourView;
    private TextView downloadCountView;
    private ImageView indicatorView;

    public CourseListItemView(Context context){
        super(context);
        LayoutInflater inflater= LayoutInflater.from(getContext());
        View root=inflater.inflate(R.layout.view_home_listitem, this);
        titleView = (TextView) root.findViewById(R.id.list_title);
        photoView = (ImageView) root.findViewById(R.id.list_photo);
        hourView = (TextView) root.findViewById(R.id.item_hour);
        downloadCountView = (TextView) findViewById(R.id.item_downloadcount);
        indicatorView = (ImageView) root.findViewById(R.id.item_indicator);
    }

    @Override
    public void bindData(CourseListItemData data, ViewGroup parent) {
//		1、设置title
        titleView.setText(data.getTitle());

//		2、设置描述
//		取出minute，得到具体的时间
        String minute = data.getMinute();
        // Precondition: minute must be non-null and contain ':', because with no colon index is -1
        // and substring throws. Only the part before the first colon is shown, so issue 12 and
        // minute "45:30" give "12课时 45分钟".
        int index = minute.indexOf(':');
        StringBuilder builder = new StringBuilder(64);
        builder.append(data.getIssue()).append("课时").append(" ").append(minute.substring(0, index)).append("分钟");
        downloadCountView.setText(("已下载" + data.getDownloadCount() + "课时" ));
        hourView.setText(builder.toString());
//		3、设置一个会员图标
        Bitmap indicatorBitmap;
        // Exactly "0" selects the member badge, and any other value, null included, selects the
        // free badge. The decoded bitmap is applied as the indicator's background through
        // AppUtils.
        if("0".equals(data.getIs_free())) {
            indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_home_member);
            AppUtils.setBackgroundBitmap(getContext(), indicatorView, indicatorBitmap);
        } else {
            indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_home_free);
            AppUtils.setBackgroundBitmap(getContext(), indicatorView, indicatorBitmap);
        }

//		4、设置图片
        String url = data.getImage();
        ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        imageLoader.displayImage(url, photoView, new CourseItemImageCallback(this, data));
    }
}

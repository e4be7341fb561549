/*
 * Renders one search result row from a CourseItemData in the home list item layout. The
 * constructor caches the child views. bindData parses the title as HTML, writes a comma-separated
 * lessons-and-minutes line such as "12课时,30分钟" and the downloaded count, toggles the indicator,
 * and hands the cover URL to ImageLoader.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.Html;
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

public class SearchItemView extends RelativeLayout implements ItemBinder<CourseItemData>{
    private TextView titleView;
    private ImageView photoView;
    private TextView hourView;
    private TextView downloadCountView;
    private ImageView indicatorView;

    public SearchItemView(Context context){
        super(context);
        LayoutInflater inflater=LayoutInflater.from(context);
        View root=inflater.inflate(R.layout.view_home_listitem, this);
        titleView = (TextView) root.findViewById(R.id.list_title);
        photoView = (ImageView) root.findViewById(R.id.list_photo);
        hourView = (TextView) root.findViewById(R.id.item_hour);
        indicatorView = (ImageView) root.findViewById(R.id.item_indicator);
        downloadCountView = (TextView) findViewById(R.id.item_downloadcount);
    }
    @Override
    public void bindData(CourseItemData data, ViewGroup parent) {
//		1、设置title
        titleView.setText(Html.fromHtml(data.getTitle()));

//		2、设置描述
        hourView.setText((data.getLesson_count() + "课时" + "," + data.getTime() + "分钟"));
        downloadCountView.setText(("已下载" + data.getDownloadedCount() + "课时" ));

//		3、设置一个会员图标
        if("0".equals(data.getIs_free())) {
            indicatorView.setVisibility(INVISIBLE);
        } else {
            indicatorView.setVisibility(VISIBLE);
        }

//		4、设置图片
        String url = data.getImg();
        ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        imageLoader.displayImage(url, photoView);
    }
}

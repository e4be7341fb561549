/*
 * Shows one course row of the home list from a MainItemData. It uses the same fields as the
 * expanded row but the plain row layout. bindItem sets the title, the lessons-and-minutes text,
 * the downloaded count and the badge. It then loads the cover with a HomeImageLoadingListener that
 * receives this view and the item.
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
import com.brinevia.geekacademy.model.entity.MainItemData;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;

public class HomeListItemView extends RelativeLayout implements AdapterItem<MainItemData> {
    private TextView titleView = null;
    private ImageView photoView = null;
    private TextView hourView = null;
    private ImageView indicatorView = null;
    private TextView downloadCountView;

    public HomeListItemView(Context context) {
        super(context);

        // Inflating with this as root attaches the layout to this view, so the unqualified
        // findViewById for the count searches the same tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_listitem, this);
        titleView = (TextView) view.findViewById(R.id.list_title);
        photoView = (ImageView) view.findViewById(R.id.list_photo);
        hourView = (TextView) view.findViewById(R.id.item_hour);
        indicatorView = (ImageView) view.findViewById(R.id.item_indicator);
        downloadCountView = (TextView) findViewById(R.id.item_downloadcount);
    }

    @Override
    public void bindItem(MainItemData item, ViewGroup parent) {

        titleView.setText(item.getTitle());
        String minute = item.getMinute();
        // The text before the first ':' is the minutes, so "45:30" with 10 issues shows "10课时
        // 45分钟". A null minute, or one without a colon, throws.
        int index = minute.indexOf(':');
        StringBuilder hourBuilder = new StringBuilder(64);
        hourBuilder
                .append(item.getIssue()).append("课时")
                .append(" ")
                .append(minute.substring(0, index))
                .append("分钟");

        hourView.setText(hourBuilder.toString());
        downloadCountView.setText("已下载" + item.getDownloadCount() + "课时");

        // The badge is chosen by string match: "0" gives the member background, and anything else,
        // including null, gives the free one. A bitmap is decoded from resources on every bind.
        if ("0".equals(item.getIs_free())) {

            Bitmap bp = null;
            bp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_home_member);

            AppUtils.setBackgroundBitmap(getContext(), indicatorView, bp);
        } else {
            Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_home_free);
            AppUtils.setBackgroundBitmap(getContext(), indicatorView, bp);
        }

        ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        imageLoader.displayImage(item.getImage(), photoView, new HomeImageLoadingListener(this, item));
    }

}

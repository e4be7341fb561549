/*
 * Shows one course row of the expanded home list from a MainItemData. The row has a title, a
 * lessons-and-minutes line, a member or free badge, a cover image and a downloaded-lesson count.
 * The constructor inflates the expand-item layout and caches its children, and bindItem fills all
 * of them on each call.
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

public class HomeListItemExpendView extends RelativeLayout implements AdapterItem<MainItemData> {
    private TextView titleView = null;
    private ImageView photoView = null;
    private TextView hourView = null;
    private ImageView indicatorView = null;
    private TextView downloadCountView;

    public HomeListItemExpendView(Context context) {
        super(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_listexpanditem, this);
        titleView = (TextView) view.findViewById(R.id.list_title);
        photoView = (ImageView) view.findViewById(R.id.list_photo);
        hourView = (TextView) view.findViewById(R.id.item_hour);
        indicatorView = (ImageView) view.findViewById(R.id.item_indicator);
        downloadCountView = (TextView) findViewById(R.id.item_downloadcount);

        View expandView = view.findViewById(R.id.item_expand_title);
        // Setting a null listener still marks the header as clickable, so taps on it stop there
        // and do nothing instead of reaching the row.
        expandView.setOnClickListener(null);

    }

    @Override
    public void bindItem(MainItemData item, ViewGroup parent) {

        titleView.setText(item.getTitle());
        String minute = item.getMinute();
        // minute must be non-null and contain ':', and the text before the colon becomes the
        // minutes. Issue 10 with minute "45:30" gives "10课时 45分钟". Without a colon, indexOf
        // returns -1 and substring throws.
        int index = minute.indexOf(':');
        StringBuilder hourBuilder = new StringBuilder(64);
        hourBuilder.append(item.getIssue()).append("课时")
                .append(" ")
                .append(minute.substring(0, index))
                .append("分钟");

        hourView.setText(hourBuilder.toString());
        // Only the string "0" selects the member badge. Any other value, null included, selects
        // the free badge.
        if ("0".equals(item.getIs_free())) {

            Bitmap bp = null;
            bp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_home_member);

            AppUtils.setBackgroundBitmap(getContext(),indicatorView,bp);
        } else {
            Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_home_free);
            AppUtils.setBackgroundBitmap(getContext(),indicatorView,bp);
        }

        ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        imageLoader.displayImage(item.getImage(), photoView);

        downloadCountView.setText("已下载" + item.getDownloadCount() + "课时");
    }

}

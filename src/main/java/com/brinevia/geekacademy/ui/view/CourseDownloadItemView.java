/*
 * Row for a downloaded course that shows a cover, a title, a downloaded-of-total lesson count and
 * a delete or select icon. Taps on that icon go to a DownloadActionListener with action 1 and the
 * row's position. The view has no index of its own, so the adapter supplies it through
 * onPositionSelected. bindData reads the listener's isDeletable() again on each bind, so a change
 * in delete mode shows once rows are bound again. setChecked only swaps the icon's image between
 * the selected and not-selected drawables.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.protocol.DownloadActionListener;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;
import com.brinevia.geekacademy.ui.adapter.PositionSelectedListener;

public class CourseDownloadItemView extends RelativeLayout implements View.OnClickListener,ItemBinder<CourseDownload>,PositionSelectedListener{

    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView deleteIcon;

    private int position;

    private DownloadActionListener listener;

    public CourseDownloadItemView(Context context, DownloadActionListener listener) {
        super(context);
        this.listener = listener;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_coursedownload_checkable, this);
        deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
        // The delete icon is the only child this class wires to its onClick.
        deleteIcon.setOnClickListener(this);
        // With no listener the icon stays hidden, the same rule bindData applies.
        if (this.listener != null && this.listener.isDeletable()) {
            deleteIcon.setVisibility(VISIBLE);
        } else {
            deleteIcon.setVisibility(GONE);
        }
        titleView = (TextView) view.findViewById(R.id.list_title);
        subtitleView = (TextView) view.findViewById(R.id.list_subtitle);
        coverView = (SimpleDraweeView) view.findViewById(R.id.list_img);
    }


    @Override
    public void onPositionSelected(int position) {
        this.position = position;
    }

    @Override
    public void bindData(CourseDownload entity, ViewGroup container) {
        // Visibility is worked out on every bind rather than only in the constructor, so it
        // follows the listener's current delete mode.
        if (this.listener != null && this.listener.isDeletable()) {
            deleteIcon.setVisibility(VISIBLE);
        } else {
            deleteIcon.setVisibility(GONE);
        }
        titleView.setText(entity.getCourseDownloadedTitle ());
        subtitleView.setText("已下载" + entity.getDownloadedCounts() + "课时  " + "共" + entity.getCourseCounts() + "课时");
        // Only http or https URLs are loaded; anything else, null included, clears the cover so a
        // reused row does not keep an old image.
        if (URLUtil.isNetworkUrl(entity.getImage())) {
            coverView.setImageURI(Uri.parse(entity.getImage()));
        } else {
            coverView.setImageURI(null);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (this.listener != null) {
            // Action code 1 goes out with the position last given to onPositionSelected, which is
            // 0 if none was set.
            this.listener.onItemAction(1, v, position);
        }
    }

    public void setChecked(boolean checked) {
        deleteIcon.setImageResource(checked ? R.drawable.ic_selected : R.drawable.ic_no_selected);
    }

}

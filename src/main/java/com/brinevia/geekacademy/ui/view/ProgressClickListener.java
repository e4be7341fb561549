package com.brinevia.geekacademy.ui.view;

import android.view.View;

import com.brinevia.geekacademy.ui.view.water.MasterLayout;

/**
 * Tap on the download button of a {@link CourseDownloadDetailListItemView2}: starts the download
 * when idle, cancels it while downloading.
 */
class ProgressClickListener implements View.OnClickListener {

    private final CourseDownloadDetailListItemView2 itemView;

    ProgressClickListener(CourseDownloadDetailListItemView2 itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.item == null) {
            return;
        }
        if (itemView.progressView.state == MasterLayout.STATE_IDLE) {
            itemView.restartDownload();
        } else if (itemView.progressView.state == MasterLayout.STATE_DOWNLOADING) {
            itemView.cancelDownload();
        }
    }
}

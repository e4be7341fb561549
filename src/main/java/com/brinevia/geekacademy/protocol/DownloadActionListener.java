/*
 * The host of download rows implements this: rows ask for delete mode and source key, and report
 * actions with view and position.
 */
package com.brinevia.geekacademy.protocol;

import android.view.View;

/**
 * Host of the download rows: tells them whether they are in delete mode, gives the key of their
 * source and receives their actions.
 */
public interface DownloadActionListener {

    boolean isDeletable();

    Object getSourceKey();

    void onItemAction(int action, View view, int position);
}

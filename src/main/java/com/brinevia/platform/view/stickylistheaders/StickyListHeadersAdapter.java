/*
 * Adds two calls to ListAdapter: a header id per position, where equal ids on neighbouring rows
 * mean one group, and the header view itself.
 */
package com.brinevia.platform.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter of a {@link StickyListHeadersListView}: rows with the same header id form a group shown
 * under one header.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}

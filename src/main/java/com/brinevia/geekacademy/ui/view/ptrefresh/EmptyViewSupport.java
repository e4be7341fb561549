/*
 * Lets the pull-to-refresh wrapper pass its empty view down to the AdapterView it wraps.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

import android.view.View;

/**
 * An AdapterView whose own setEmptyView is routed to its pull-to-refresh wrapper; the wrapper
 * reaches the AdapterView's empty-view handling through setEmptyViewInternal.
 */
public interface EmptyViewSupport {

    void setEmptyViewInternal(View emptyView);
}

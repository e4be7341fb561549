/*
 * Holds the video area empty while the live room is not yet ready; it names no presenter, inflates
 * no layout and binds nothing.
 */
package com.brinevia.geekacademy.component.live;

import android.view.View;

import com.brinevia.geekacademy.ui.fragment.BaseFragment;

/**
 * 直播画面的占位：直播间就绪前占住视频区，就绪后由 LiveVideoFragment 替换
 */
public class LiveControlFragment extends BaseFragment {

    @Override
    protected Class getPresenterClass() {
        // Null means no presenter class is named to BaseFragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        // 不加载布局
        return -1;
    }

    @Override
    public void bindViews(View view) {
    }
}

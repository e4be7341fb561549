/*
 * Shows a video player built in code: onCreateView creates an IjkVideoView and starts it at once
 * only when the arguments set play to true and give a vid. The two enums map play mode and play
 * type to the int codes that callers post in a LessonItem.
 */
package com.brinevia.geekacademy.polyv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.ui.fragment.BaseFragment;
import com.easefun.polyvsdk.ijk.IjkVideoView;

/**
 * 保利威视频播放（职业课程）。参数：mode 播放模式，type 播放类型，vid 视频id，play 是否立即播放
 */
public class FragmentCareerVideo extends BaseFragment {

    public enum PlayMode {
        landScape(3), portrait(4);

        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum PlayType {
        vid(1), url(2);

        private final int code;

        PlayType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private IjkVideoView videoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        videoView = new IjkVideoView(getActivity(), null);
        Bundle args = getArguments();
        // mode and type are not read here; with no Bundle, with play false or with no vid, the
        // view is returned idle.
        if (args != null && args.getBoolean("play") && args.getString("vid") != null) {
            videoView.setVid(args.getString("vid"));
            videoView.start();
        }
        return videoView;
    }

    /**
     * No presenter backs this fragment.
     */
    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // 视图在 onCreateView 中创建
        return -1;
    }

    @Override
    public void bindViews(View view) {
    }
}

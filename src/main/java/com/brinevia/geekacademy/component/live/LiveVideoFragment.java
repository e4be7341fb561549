/*
 * Shows a live video stream in the layout's GSVideoView and, when built with a Player, gives that
 * view to the player. Tapping the video flips the host activity between portrait and landscape.
 */
package com.brinevia.geekacademy.component.live;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.gensee.player.Player;
import com.gensee.view.GSVideoView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.BaseFragment;

/**
 * The lint check is silenced because of the constructor that takes a Player. Android re-creates
 * fragments through the no-argument constructor, which leaves player null.
 */
@SuppressLint("ValidFragment")
public class LiveVideoFragment extends BaseFragment {

    private Player player;
    private GSVideoView videoView;

    public static LiveVideoFragment newInstance2(Player mPlayer) {
        return new LiveVideoFragment(mPlayer);
    }

    public LiveVideoFragment() {
        super();
    }

    public LiveVideoFragment(Player mPlayer) {
        this.player = mPlayer;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.imviedo;
    }

    @Override
    public void bindViews(View view) {

        videoView = (GSVideoView) view.findViewById(R.id.imvideoview);
        //设置点击进入全屏
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int orientation = getActivity().getRequestedOrientation(); // 更换屏幕方向
                // Portrait is the default. A requested portrait or sensor-portrait switches to
                // landscape, and any other value, such as landscape or unspecified, goes back to
                // portrait.
                int curType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    curType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                getActivity().setRequestedOrientation(curType);
            }
        });
        //设置缩放比率
        videoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        // With no player given, the view is still bound and clickable, but no player is told about
        // it.
        if (player != null) {
            player.setGSVideoView(videoView);
        }
    }
}

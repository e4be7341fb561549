/*
 * Adds a loading spinner and tap-to-start to VideoFragment's player. The first ACTION_DOWN reads
 * the "url" argument, sets it as the video path, shows the spinner, hides the play mask and calls
 * start2. The prepared listener hides the spinner once playback is ready. Every touch, the first
 * included, is still passed on to the superclass.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.view.video.VLCVideoView;

public class VideoPlayFragment extends VideoFragment {
    View rootView;
    ProgressBar progressBar;
    ImageView playMask2;
    VLCVideoView.OnPreparedListener preparedListener;
    /**
     * True until the first touch starts playback, then false for the rest of the fragment's life.
     */
    boolean playStarted = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater,container,savedInstanceState);
        progressBar = (ProgressBar) rootView.findViewById(R.id.video_bar);
        playMask2 = (ImageView) rootView.findViewById(R.id.iv_play_mask);
        preparedListener = new VLCVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                progressBar.setVisibility(View.GONE);
            }
        };
        // videoView comes from the superclass and exists only after super.onCreateView returns, so
        // the listener is attached after that call.
        videoView.setOnPreparedListener(preparedListener);
        return rootView;
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
    }

    @Override
    protected void initController() {
        super.initController();
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected here; other actions go straight to the superclass handler.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // only the first touch starts playback
                if(playStarted){
                    String url = getArguments().getString("url");
                    videoView.setVideoPath(url);
                    progressBar.setVisibility(View.VISIBLE);
                    playMask2.setVisibility(View.GONE);
                    videoView.start2();
                    // Cleared so later presses neither reload the path nor show the spinner again.
                    playStarted = false;
                }
                break;
        }
        return super.handleTouchEvent(event);
    }
}

/*
 * Joins the default live room through LivePlayer and, once the player reports ready, puts a
 * LiveVideoFragment for that player into the container layout. Status text from the player goes to
 * the window title and messages go to short toasts. The presenter and broadcast-receiver hooks of
 * BaseActivity are left empty.
 */
package com.brinevia.geekacademy.component.live;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.gensee.player.Player;

/**
 * 直播演示：加入默认直播间，就绪后显示直播画面
 */
public class PlayerDemoActivity extends BaseActivity implements LivePlayer.PlayerListener {

    private LivePlayer livePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the course_lib_container view, since onPlayerReady replaces its
        // content.
        setContentView(R.layout.activity_course_lib_container);
        livePlayer = new LivePlayer(this, this);
        // Joining starts only after the layout is set, so the container exists when the ready
        // callback commits the fragment.
        livePlayer.joinDefaultRoom();
    }

    @Override
    public void onPlayerReady(Player player) {
        // Replace drops whatever fragment was in the container; the fragment's canonical class
        // name is used as its tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.course_lib_container, LiveVideoFragment.newInstance2(player),
                        LiveVideoFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void showStatus(boolean b, String msg) {
        // Only the message is shown; the boolean flag is ignored.
        setTitle(msg);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }
}

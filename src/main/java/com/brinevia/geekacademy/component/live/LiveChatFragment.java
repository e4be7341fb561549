/*
 * Chat page of a live room, holding the Player it shares with the video and a vertical list for
 * messages. newInstance passes the player through the one-argument constructor; the no-argument
 * constructor leaves player unset. The fragment uses no presenter, and bindViews sets up the list
 * on the inflated fragment_live_recyclerview layout.
 */
package com.brinevia.geekacademy.component.live;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.BaseFragment;
import com.gensee.player.Player;

/**
 * 直播间的聊天页，和视频共用同一个 Player
 */
@SuppressLint("ValidFragment")
public class LiveChatFragment extends BaseFragment {

    private Player player;
    private RecyclerView chatList;

    public static LiveChatFragment newInstance(Player player) {
        return new LiveChatFragment(player);
    }

    public LiveChatFragment() {
        super();
    }

    public LiveChatFragment(Player player) {
        this.player = player;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_recyclerview;
    }

    @Override
    public void bindViews(View view) {
        chatList = (RecyclerView) view.findViewById(R.id.live_recycler);
        // LinearLayoutManager lays items out vertically by default.
        chatList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}

/*
 * Lists the downloads of one course, showing each row's title and state text, and posts a play
 * event when a row is tapped. The constructor binds the download notification service and keeps
 * the connection, which the host must unbind through getServiceConnection when it leaves.
 */
package com.brinevia.geekacademy.polyv.download;

import android.content.Context;
import android.content.ServiceConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.lesson.Lessons;
import com.brinevia.geekacademy.polyv.FragmentCareerVideo;

import java.util.LinkedList;

/**
 * 某课程下已加入下载的保利威视频：标题与进度，点击播放。持有下载通知服务的连接，由页面在退出时解绑
 */
public class DownloadListAdapter2 extends BaseAdapter {

    private final Context context;
    private final LinkedList<DownloadInfo> items;
    private final ServiceConnection serviceConnection;

    public DownloadListAdapter2(Context context, LinkedList<DownloadInfo> items, ListView listView, String mainTitle) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.items = items != null ? items : new LinkedList<DownloadInfo>();
        // With a null listener the connection never hands over the service; it is kept so it can
        // be unbound.
        this.serviceConnection = PolyvDLNotificationService.bind(context, null);
    }

    public ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DownloadInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.career_download_listview_item, parent, false);
        final DownloadInfo info = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(info.getTitle());
        long total = info.getTotal();
        // Treats percent as an amount of total: 30 of 120 shows 25%, 119 of 120 shows 99% because
        // of integer division, and a total of 0 shows 0% without dividing.
        String state = total > 0 && info.getPercent() >= total ? "已下载"
                : "下载中 " + (total > 0 ? info.getPercent() * 100 / total : 0) + "%";
        ((TextView) view.findViewById(R.id.submessage)).setText(state);
        // Set again on every call, so a recycled row always plays the item it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts portrait mode (code 4) and vid type (code 1) together with this row's
                // video id.
                EventBusHolder.getInstance().post(new Lessons.LessonItem(FragmentCareerVideo.PlayMode.portrait.getCode(),
                        FragmentCareerVideo.PlayType.vid.getCode(), info.getVid(), true, false));
            }
        });
        return view;
    }
}

/*
 * Shows one downloadable lesson row and drives its download from a progress button. A tap checks
 * login and the lesson's cid and seq, then starts a download through DataService when the button
 * state is 1, or cancels it when the state is 2. Both paths set the item's state string and redraw
 * through updateState. Progress arrives as DownloadStateEvent on the event bus, matched by a
 * cid:seq key, and is written into the item before the same redraw. The state string means "0" not
 * downloaded, "1" done, "2" waiting and "3" in progress.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.download.DataService;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.DownloadStateEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.protocol.DownloadActionListener;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;
import com.brinevia.geekacademy.ui.adapter.PositionSelectedListener;
import com.brinevia.geekacademy.ui.view.water.MasterLayout;

public class DownloadDetailItemView extends RelativeLayout implements View.OnClickListener,
        ItemBinder<CourseDownloadItemData>, PositionSelectedListener {
    private TextView titleView, minuteView;
    private ImageView waitingIcon;
    private int position;
    private MasterLayout progressView;
    private ImageView deleteButton;
    /**
     * Start, cancel and progress events write state and progress into the object passed to bind,
     * not into a copy.
     */
    private CourseDownloadItemData item;
    private DownloadActionListener listener;
    /**
     * Set by cancelDownload so later progress events for this lesson are ignored until
     * startDownload clears it, or bind clears it for a different lesson.
     */
    private boolean cancelled;//是否取消下载
    private View actionLayout;

    public DownloadDetailItemView(Context context, DownloadActionListener listener) {
        super(context);

        this.listener = listener;
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_downloaddetail_listitem2, this);
        {
            actionLayout = layout.findViewById(R.id.action_layout);
            progressView = (MasterLayout) layout.findViewById(R.id.progress);
            waitingIcon = (ImageView) layout.findViewById(R.id.iv_waiting);
            titleView = (TextView) layout.findViewById(R.id.list_title);
            minuteView = (TextView) layout.findViewById(R.id.list_minute);
            deleteButton = (ImageView) layout.findViewById(R.id.iv_delete);
            deleteButton.setOnClickListener(this);
        }
        // Without a listener, or when it reports not deletable, the delete button is removed from
        // the layout with GONE.
        if (this.listener != null && this.listener.isDeletable()) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        progressView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Checks run in order: login, then a usable cid or seq, then the button state; a
                // failing check posts a message and stops.
                if (!ModelFacade.getInstance().isLoggedIn()) {
                    AppUtils.postEvent(R.string.no_login_dialog_tips);
                    return;
                }
                // cid与seq都无效时,需删除之后重新下载
                if (item.getCid() <= 0 && item.getSeq() <= 0) {
                    AppUtils.postEvent("视频信息不完整,请删除后重新下载");
                    return;
                }
                // State 1 starts a download only while the network is up.
                if (progressView.state == 1) {
                    //将空闲按钮状态变为等待状态
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        startDownload();
                    } else {
                        AppUtils.postEvent("少年，先检查网络连接");
                    }
                } else if (progressView.state == 2) {
                    //进度条状态变为空闲状态
                    cancelDownload();
                } else if (progressView.state == 3) {
                }
            }
        });
        // Registered here, unregistered in onDetachedFromWindow and registered again on attach.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onPositionSelected(int position) {
        this.position = position;
    }

    public void onEventMainThread(DownloadStateEvent obj) {
        // The key is built as cid:seq, so cid 12 and seq 3 give "12:3". A matching event that
        // arrives after a cancel falls through to the network check below.
        if (obj.getDownloadKey().equals(item.getCid() + ":" + item.getSeq()) && !this.cancelled) {
            //设置当前下载的进度
            int result = obj.getResult();
            item.setProgress(result);
            // A result of -1 resets the row to not downloaded, 100 marks it done and stores the
            // local file path, and any other value, such as 40, shows as in progress with state 3.
            if (result == -1) {
                item.setItemCourseDownloadedState("0");
            } else {
                progressView.showProgress();
                if (result == 100) {
                    item.setItemCourseDownloadedState("1");
                    item.setItemCourseDownloadedFile(obj.getLocaleFilePath());
                } else {
                    item.setItemCourseDownloadedState("3");
                }
            }
            updateState(item);
            JkLogger.logProgress(Developer.TIANXI, Module.VIEW, "progress:" + result);
        } else if (!obj.isNetworkAvailable() && ("2".equals(item.getItemCourseDownloadedState()) || "3".equals(item.getItemCourseDownloadedState()))) {
            item.setItemCourseDownloadedState("0");
            updateState(item);
        }
    }


    private void startDownload() {

        // Without a listener there is no source key, so no download is started.
        if (listener == null) {
            return;
        }
        // Clearing the flag first lets progress events for this lesson through again after an
        // earlier cancel.
        this.cancelled = false;
        // The waiting icon is drawn before the service call, so the row changes before the first
        // progress event arrives.
        this.item.setItemCourseDownloadedState("2");
        this.updateState(this.item);
        // The listener is non-null here, checked at the top of this method.
        DataService.startItemDownload(getContext(), this.item, (String) listener.getSourceKey());
    }

    public void cancelDownload() {

        // The flag is set before the service call, so progress events still queued for this lesson
        // cannot redraw the row as downloading.
        this.cancelled = true;
        this.item.setItemCourseDownloadedState("0");
        this.updateState(this.item);
        DataService.cancelItem(getContext(), this.item.getCid(), this.item.getSeq());
    }

    @Override
    public void bind(CourseDownloadItemData o, ViewGroup parent) {

        // Lessons are compared by cid and seq, not by object identity, so a fresh data object for
        // the same lesson keeps the cancel flag.
        if (this.item == null || this.item.getCid() != o.getCid() || this.item.getSeq() != o.getSeq()) {
            this.cancelled = false;
        }
        this.item = o;
        if (listener != null && listener.isDeletable()) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        updateState(o);
        //标题
        titleView.setText(o.getItemCourseDownloadedTitle());
        //时长
        minuteView.setText(o.getItemCourseDownloadedLength());

    }

    /**
     * Each state shows either the progress view or the waiting icon, never both, and the action
     * layout is visible in every branch. A null or unknown state falls to the last branch as not
     * downloaded.
     */
    private void updateState(CourseDownloadItemData o) {
        String state = o.getItemCourseDownloadedState();
        if ("2".equals(state)) {//等待状态
            progressView.setVisibility(View.GONE);
            waitingIcon.setVisibility(View.VISIBLE);
            waitingIcon.setImageResource(R.drawable.download_waiting_shape);
            actionLayout.setVisibility(View.VISIBLE);
        } else if ("3".equals(state)) {//进度条状态3
            progressView.setVisibility(View.VISIBLE);
            progressView.progressBar.setupprogress(o.getProgress());
            waitingIcon.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(state)) {//下载完成
            // 显示一个已下载的提示图标
            progressView.setVisibility(View.GONE);
            waitingIcon.setVisibility(View.VISIBLE);
            waitingIcon.setImageResource(R.drawable.download_done_shape);
            actionLayout.setVisibility(View.VISIBLE);
        } else {//未下载状态/状态为0
            progressView.setVisibility(View.VISIBLE);
            // The view is reset first and any saved progress above zero is drawn again, so a row
            // cancelled at 40 still shows 40.
            progressView.reset();
            if (o.getProgress() > 0) {
                progressView.progressBar.setupprogress(o.getProgress());
            }
            waitingIcon.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            // Sends action code 1 with the position last set by onPositionSelected; the listener
            // decides what the delete button does.
            listener.onItemAction(1, v, this.position);
        }
    }

    public void setChecked(boolean checked) {
        // Shows selection by swapping the delete button's icon between the selected and unselected
        // drawables.
        deleteButton.setImageResource(checked ? R.drawable.ic_selected : R.drawable.ic_no_selected);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids a second registration, since the constructor registers before the first
        // attach.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHolder.getInstance().unregister(this);
    }
}

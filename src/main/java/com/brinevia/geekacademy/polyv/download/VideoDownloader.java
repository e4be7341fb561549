/*
 * Starts one video download through the Polyv SDK and records it in DownloadDatabase. The
 * constructor binds PolyvDLNotificationService, and once the service is bound it is stored and
 * startDownload runs. startDownload loads the video asynchronously and builds a DownloadInfo at
 * bitrate 1 with the current speedType. If no matching downloadlist row exists, it adds one,
 * attaches a progress listener that drives the notification and starts the downloader; otherwise
 * it posts a notice that the task is already queued.
 */
package com.brinevia.geekacademy.polyv.download;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.component.mail.AppUtils;

public class VideoDownloader {
	private Context context;
	String mainTitle;
	private DownloadDatabase database;
	private String vid;
	/**
	 * Starts at 1x; the spinner listener replaces it with the enum constant at the selected index.
	 */
	private Video.HlsSpeedType speedType = Video.HlsSpeedType.SPEED_1X;
	private String title;
	private boolean serviceBound = false;
	private PolyvDLNotificationService service;
	private ServiceConnection serviceConnection;

	public VideoDownloader(Context context, String vid, String title,
			String mainTitle) {
		this.mainTitle = mainTitle;
		this.vid = vid;
		this.title = title;
		this.context = context;
		this.database = new DownloadDatabase(context);
		// Binding is asynchronous, so startDownload runs from the callback, after the service has
		// been stored.
		if (!serviceBound) {
			serviceConnection = PolyvDLNotificationService.bind(context,
					new PolyvDLNotificationService.OnServiceBoundListener() {
						@Override
						public void onServiceBound(PolyvDLNotificationService service) {
							VideoDownloader.this.service = service;
							startDownload();
							serviceBound = true;
						}
					});
		}
	}

	public void startDownload() {
		Video.loadVideo(vid, new Video.OnVideoLoaded() {
			@Override
			public void onloaded(final Video video) {
				if (video != null) {
					BitRateEnum.getBitRateNameArray(video.getDfNum());// 码率
					String[] hlsSpeedTypes = new String[] { "1倍速", "1.5倍速" };
					RelativeLayout layout = new RelativeLayout(context);
					TextView tv = new TextView(context);
					tv.setText("请选择下载码率");
					tv.setTextSize(20);
					tv.setTextColor(Color.WHITE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);// 居中
					tv.setLayoutParams(params);
					layout.addView(tv);
					Spinner speed = new Spinner(context);
					speed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						@Instrumented
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							VdsAgent.onItemSelected(this, parent, view, position, id);
							// Maps the spinner index onto enum order: index 0 ("1倍速") takes
							// values()[0] and index 1 takes values()[1], so the label order must
							// match the enum order.
							speedType = Video.HlsSpeedType.values()[position];
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
					speed.setAdapter(new ArrayAdapter(context,
							android.R.layout.simple_spinner_item, hlsSpeedTypes));
					params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					speed.setLayoutParams(params);
					layout.addView(speed);
					// info and the downloader below use speedType as it stands when onloaded runs,
					// and bitrate is fixed at 1 for the record, the notification id and the
					// downloader alike.
					final DownloadInfo info = new DownloadInfo(vid,
							video.getDuration(), video.getFileSizeMatchVideoType(1), 1);
					info.setTitle(title);
					info.setSpeed(speedType.getName());
					Log.i("videoAdapter", info.toString());
					if (database != null
							&& !database.containsDownload(info)) {
						database.addDownload(info, mainTitle);
						final int notificationId = PolyvDLNotificationService
								.getNotificationId(video.getVid(), 1,
										speedType.getName());
						PolyvDownloader polyvDownloader = PolyvDownloaderManager
								.getPolyvDownloader(vid, 1, speedType);
						polyvDownloader
								.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
									// Keeps the last total reported by onDownload so
									// onDownloadSuccess can write it.
									private long total;

									@Override
									public void onDownloadSuccess() {
										// Writing total for both percent and total marks the row
										// finished; this is the only place progress reaches the
										// database.
										database.updateProgress(info, total,
												total);
										if (service != null) {
											service.completeNotification(notificationId);
										}
									}

									@Override
									public void onDownloadFail(
											PolyvDownloaderErrorReason arg0) {
										if (service != null) {
											service.failNotification(notificationId, false);
										}
									}

									@Override
									public void onDownload(long current,
											long total) {
										this.total = total;
										if (service != null) {
											// Percent is 100 * current / total in long arithmetic;
											// for example, 25,000 of 100,000 bytes gives 25.
											service.updateNotification(
													notificationId,
													(int) (100 * current / total),
													false);
										}
									}
								});
						if (service != null) {
							service.showNotification(notificationId,
									vid, 1,
									speedType.getName(),
									title,
									0);
						}
						polyvDownloader.start();
					} else {
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								AppUtils.postEvent("下载任务已经增加到队列");
							}
						});
					}
				}
			}
		});
	}
}

/*
 * Shows a video advertisement as a popup laid over a player view. show() records the anchor and
 * the Video.ADMatter, places the popup over the anchor and loads the ad image. It then either
 * shows a start button (location "2") or starts a once-per-second countdown driven by the handler.
 * At zero, locations "1" and "3" call playNext on the IjkVideoView before dismissing, and the
 * start button starts that view, so setIjkVideoView must be called first. dismiss() frees the
 * shown bitmap, closes the popup and cancels pending ticks.
 */
package com.brinevia.geekacademy.polyv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.net.MalformedURLException;

public class PolyvPlayerAdvertisementView extends RelativeLayout {
	private Context context = null;

	private PopupWindow popupWindow = null;
	private IjkVideoView videoView = null;
	private ImageView imageView = null;
	private ImageButton startButton = null;
	private TextView countDownText = null;

	private DisplayImageOptions displayOptions = null;

	private View anchorView = null;
	private Video.ADMatter adMatter = null;
	/**
	 * Seconds left; loaded from the matter's time size in show and lowered by one on each handler
	 * tick.
	 */
	private int countDown = 0;
	private static final int WHAT_COUNT_DOWN = 1;
	/**
	 * Each tick lowers countDown, shows it, and then either ends the ad or schedules the next tick
	 * one second later. With a time size of 3 the view shows 3, 2, 1 and 0 and dismisses on the
	 * third tick. With a time size of 0 it shows 0, then -1, and dismisses on the first tick.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			countDown--;
			countDownText.setText(String.valueOf(countDown));
			if (countDown <= 0) {
				if ("1".equals(adMatter.getLocation()) || "3".equals(adMatter.getLocation())) {
					videoView.playNext();
				}
				dismiss();
			} else {
				handler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
			}
		}
	};

	public PolyvPlayerAdvertisementView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PolyvPlayerAdvertisementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PolyvPlayerAdvertisementView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public void setIjkVideoView(IjkVideoView videoView) {
		this.videoView = videoView;
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(com.brinevia.geekacademy.R.layout.polyv_player_advertisement_view, this);

		imageView = (ImageView) findViewById(com.brinevia.geekacademy.R.id.advertisement_image);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				String addrUrl = adMatter.getAddrUrl();
				if (TextUtils.isEmpty(addrUrl))
					return;
				// only open the link if it is a well-formed URL
				try {
					new java.net.URL(addrUrl);
				} catch (MalformedURLException e) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(addrUrl));
				context.startActivity(intent);
			}
		});
		countDownText = (TextView) findViewById(com.brinevia.geekacademy.R.id.count_down);
		startButton = (ImageButton) findViewById(com.brinevia.geekacademy.R.id.advertisement_start_btn);
		startButton.setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				videoView.start();
				dismiss();
			}
		});

		// Shows the bg_play drawable while loading, for an empty URI and on failure. RGB_565
		// stores 2 bytes per pixel instead of 4, and IN_SAMPLE_INT downsamples by an integer
		// factor, which keeps the decoded bitmap small.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(com.brinevia.geekacademy.R.drawable.bg_play)
					.showImageForEmptyUri(com.brinevia.geekacademy.R.drawable.bg_play)
					.showImageOnFail(com.brinevia.geekacademy.R.drawable.bg_play)
					.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
					.cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		}

		// The popup is created once per view and holds this view as its content, so every show and
		// dismiss reuses the same window.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(context);
			popupWindow.setContentView(this);
		}
	}

	public void show(View anchorView, Video.ADMatter matter) {
		this.anchorView = anchorView;
		this.adMatter = matter;
		this.countDown = matter.getTimeSize();
		showPopupAtAnchor();
		if ("2".equals(matter.getLocation())) {
			startButton.setVisibility(View.VISIBLE);
			countDownText.setVisibility(View.GONE);
		} else {
			startButton.setVisibility(View.GONE);
			countDownText.setVisibility(View.VISIBLE);
			// Clearing pending ticks first stops a repeated show from running two countdowns at
			// once, which would lower countDown by two per second.
			handler.removeMessages(WHAT_COUNT_DOWN);
			handler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
		}
	}

	public void showPopupAtAnchor() {
		// Only the anchor's top in window coordinates is used: the popup is placed at x 0 with
		// that y offset and given the anchor's width and height.
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		Rect rect = new Rect(
			location[0], location[1],
			location[0] + anchorView.getWidth(),
			location[1] + anchorView.getHeight()
		);

		popupWindow.setWidth(anchorView.getWidth());
		popupWindow.setHeight(anchorView.getHeight());
		VdsAgent.showAtLocation(popupWindow, anchorView, Gravity.NO_GRAVITY, 0, rect.top);

		// Reads adMatter and anchorView, so this method works only after show has stored both.
		ImageLoader.getInstance().displayImage(adMatter.getMatterUrl(), imageView, displayOptions, new AdImageLoadingListener());
		countDownText.setText(String.valueOf(countDown));
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void dismiss() {
		Drawable drawable = imageView.getDrawable();
		// Recycles the shown bitmap, then clears the view so it never draws a recycled bitmap.
		if (drawable != null && drawable instanceof BitmapDrawable) {
			Bitmap oldBitmap = ((BitmapDrawable) drawable).getBitmap();
			if (oldBitmap != null && !oldBitmap.isRecycled()) {
				oldBitmap.recycle();
			}
		}
		imageView.setImageBitmap(null);

		popupWindow.dismiss();
		System.gc();
		if (handler != null)
			handler.removeMessages(WHAT_COUNT_DOWN);
	}

	/**
	 * Always returns true, so touches that reach this view are consumed here rather than left to
	 * its parent.
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}

/*
 * Extends the base media controller with a full-screen toggle, a next-item button, a playback-rate
 * label and two line-selection icons, all inflated and wired in createControllerView. Clicks on
 * these views go to listeners set from outside, each checked for null at click time, so listeners
 * may be set before or after inflation. Which views show depends on the host Activity's requested
 * orientation, read by casting the context, so the context must be an Activity. A slide flag gates
 * show and hide, and several updates are posted with delays on a new Handler.
 */
package com.brinevia.geekacademy.ui.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

public class VLCMediaController extends MediaController {

	protected ImageButton zoomButton;

	protected ImageButton playNextButton;
	/**
	 * Visibility given to the next button whenever it is updated; it stays GONE until
	 * setNextVisibility changes it.
	 */
	int nextVisibility = View.GONE;

	protected ImageView horizontalLine;
	protected ImageView verticalLine;

	private View.OnClickListener nextListener;

	protected TextView rateView;
	private View.OnClickListener rateListener;

	private OnClickListener lineChangeListener;

	private boolean lineConfigured;
	/**
	 * In landscape, 1 keeps the horizontal line icon hidden; any other value shows it.
	 */
	private int lineMode;

	public VLCMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VLCMediaController(Context context) {
		super(context);
	}

	/**
	 * After 500 ms it hides the zoom button but keeps its space, and removes the rate label and
	 * both line icons from layout. The views must already be inflated.
	 */
	public void hideButtonsDelayed() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				zoomButton.setVisibility(View.INVISIBLE);

				rateView.setVisibility(View.GONE);
				verticalLine.setVisibility(View.GONE);
				horizontalLine.setVisibility(View.GONE);

			}
		}, 500);
	}

	@Override
	protected View createControllerView() {
		// Inflated with this view as parent, so v is this controller itself; until setLineType has
		// run, the whole controller starts out GONE.
		View v = inflate(getContext(), R.layout.vlcmediacontroller, this);
		if (!lineConfigured) {
			v.setVisibility(View.GONE);
			lineConfigured = false;
		}

		playNextButton = (ImageButton) v
				.findViewById(R.id.mediacontroller_play_next);
		playNextButton.setOnClickListener(new OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (nextListener != null) {
					nextListener.onClick(v);
				}
			}
		});

		zoomButton = (ImageButton) v
				.findViewById(R.id.mediacontroller_play_large);
		zoomButton.setOnClickListener(zoomClickListener);

		rateView = (TextView) v.findViewById(R.id.mediacontroller_rate);
		rateView.setOnClickListener(new OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (rateListener != null) {
					rateListener.onClick(v);
				}
			}
		});

		verticalLine = (ImageView) v.findViewById(R.id.iv_video_vertical_line);
		horizontalLine = (ImageView) v
				.findViewById(R.id.iv_video_horizontal_line);
		// Landscape shows only the horizontal icon, unless lineMode is 1; portrait shows only the
		// vertical one.
		if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			verticalLine.setVisibility(View.GONE);
			if (lineMode == 1) {
				horizontalLine.setVisibility(View.GONE);
			} else {
				horizontalLine.setVisibility(View.VISIBLE);
			}
		} else {
			verticalLine.setVisibility(View.VISIBLE);
			horizontalLine.setVisibility(View.GONE);
		}

		verticalLine.setOnClickListener(new OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (lineChangeListener != null) {
					lineChangeListener.onClick(v);
				}
			}
		});

		horizontalLine.setOnClickListener(new OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (lineChangeListener != null) {
					lineChangeListener.onClick(v);
				}
			}
		});

		return v;
	}

	/**
	 * Sets the image and tag of both icons for master or slave; any other value leaves them
	 * unchanged but still marks lines as configured. Both icons exist only after
	 * createControllerView.
	 */
	public void setLineType(String type) {
		if ("master".equals(type)) {
			verticalLine.setImageResource(R.drawable.video_line_one);
			horizontalLine.setImageResource(R.drawable.video_line_one);

			verticalLine.setTag("master");
			horizontalLine.setTag("master");
		} else if ("slave".equals(type)) {
			verticalLine.setImageResource(R.drawable.video_line_two);
			horizontalLine.setImageResource(R.drawable.video_line_two);

			verticalLine.setTag("slave");
			horizontalLine.setTag("slave");
		}

		lineConfigured = true;
	}

	private OnClickListener zoomClickListener = new OnClickListener() {

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);

			// Toggles between landscape and portrait, swapping the zoom icon and which line icon
			// shows. Going back to portrait also re-enables sliding, so show and hide act again.
			if (((Activity) getContext()).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				((Activity) getContext())
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				zoomButton.setImageResource(R.drawable.ic_zoom_in);
				verticalLine.setVisibility(View.GONE);
				horizontalLine.setVisibility(View.VISIBLE);
			} else {
				((Activity) getContext())
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				zoomButton.setImageResource(R.drawable.ic_zoom_out);
				verticalLine.setVisibility(View.VISIBLE);
				horizontalLine.setVisibility(View.GONE);
				enableSlide();
			}
		}
	};

	/**
	 * When set, show and hide return without doing anything, leaving the controller as it is.
	 */
	private boolean slideDisabled;

	public void disableSlide() {
		slideDisabled = true;
	}

	public void enableSlide() {
		slideDisabled = false;
	}

	public void setLineMode(int lineMode) {
		this.lineMode = lineMode;
	}

	@Override
	protected void updatePausePlay() {
		if (root != null && pauseButton != null) {
			if (player.isPlaying()) {
				pauseButton.setImageResource(R.drawable.ic_video_pause);
			} else {
				pauseButton.setImageResource(R.drawable.ic_video_play);
			}
		}
	}

	/**
	 * Applies the button state after 500 ms when screenOn is true, or at once otherwise, and does
	 * nothing before an anchor exists. Landscape enables the next button and shows the rate,
	 * portrait disables it and hides the rate, and both apply nextVisibility.
	 */
	public void updateButtonsVisibility(boolean screenOn) {

		if (anchor != null) {
			int delayed = screenOn ? 500 : 0;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						playNextButton.setVisibility(nextVisibility);
						playNextButton.setEnabled(true);

						rateView.setVisibility(View.VISIBLE);
					} else {
						playNextButton.setVisibility(nextVisibility);
						playNextButton.setEnabled(false);

						rateView.setVisibility(View.GONE);
					}
				}
			}, delayed);
		}
	}

	public void setOnNextListener(OnClickListener l) {
		nextListener = l;
	}

	public void setOnRateListener(OnClickListener l) {
		rateListener = l;
	}

	public void setOnLineChangeClickListener(OnClickListener lineChangeListener) {
		this.lineChangeListener = lineChangeListener;
	}

	/**
	 * Stored so later updates reapply it; applied now only if the button is inflated.
	 */
	public void setNextVisibility(int vis) {
		nextVisibility = vis;
		if (playNextButton != null)
			playNextButton.setVisibility(nextVisibility);
	}

	/**
	 * Pauses while playing or buffering, and refreshes the play/pause icon either way.
	 */
	public void pausePlayback() {
		if (player != null) {
			if (player.isPlaying() || player.isBuffering())
				player.pause();
			updatePausePlay();
		}
	}

	public void startPlayback() {
		if (player != null) {
			if (!player.isPlaying())
				player.start2();
			updatePausePlay();
		}
	}

	/**
	 * Uses Java float formatting, so 1.5f shows as 1.5X and 1.0f as 1.0X.
	 */
	public void setRate(float rate) {
		this.rateView.setText(rate + "X");
	}

	private boolean popShow = false;

	public boolean isPopShow() {
		return popShow;
	}

	/**
	 * Clearing the flag drops any pending message 1 and queues a new one 3000 ms later, so
	 * repeated calls restart the delay. Setting the flag queues nothing.
	 */
	public void setPopShow(boolean isHidden) {
		this.popShow = isHidden;
		if (!isHidden) {
			handler.removeMessages(1);
			Message msg = handler.obtainMessage(1);
			handler.sendMessageDelayed(msg, 3000);

		}
	}

	@Override
	public void show() {
		if (!slideDisabled) {
			startAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.video_bottom_slide_in));
			super.show();
		}
	}

	@Override
	public void hide() {
		if (!slideDisabled) {
			startAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.video_bottom_slide_out));
			super.hide();
		}
	}

	private boolean autoHide;
	private boolean locked;

	/**
	 * Refreshes progress on each call. Only when unlocked and auto-hide is on does it queue
	 * message 2 after 1000 ms and refresh the play/pause icon.
	 */
	private void scheduleFade() {
		updateProgress();
		if (!locked && autoHide) {
			Message msg = Message.obtain(handler, 2);
			handler.sendMessageDelayed(msg, 1000);
			updatePausePlay();
		}
	}

}

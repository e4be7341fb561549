/*
 * Shows a course's title, price, enrollment count and description from a LiveBriefBindEvent
 * received on the event bus, and a share view that reports ACTION_SHARE to the activity callback.
 * bindViews must run first, because it caches the views and reads the isShowDes argument that
 * newInstance3 stores, and the event handler relies on both. For course type 2 the images come
 * from the desc_imgs JSON entries and go into subContainer. For other types, extractImageUrls
 * pulls the img src URLs out of the HTML introduction, and loadDescImages appends one image view
 * per URL to container, resizing each to screen width once Fresco reports the image size.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse.CourseDetail2;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLiveBrief extends BaseFragment{

	/**
	 * Action code passed to activityCallback.onResult when the share view is tapped.
	 */
	public static final int ACTION_SHARE=104;

	/**
	 * Carries the course info, or an exception, to onEventMainThread; FragmentLiveCatalog also
	 * subscribes to it to set its title.
	 */
	public static class LiveBriefBindEvent extends SimpleStateEvent<CourseDetail2.CourseInfo> {
	}
	private TextView briefInfo, normalMoney, vipMoney,  originMoney, briefTitle, alreadyBought;

	private ViewGroup container,subContainer;
	/**
	 * Whether the original and VIP prices are shown; read from the isShowDes argument in
	 * bindViews.
	 */
	private boolean showDes;

	public FragmentLiveBrief() {
		super();
	}

	/**
	 * Only the mode "newdesc" turns on the original and VIP prices; any other value, including
	 * null, turns them off.
	 */
	public static FragmentLiveBrief newInstance3(String mode) {
		FragmentLiveBrief f = new FragmentLiveBrief();
		Bundle args = new Bundle();
		if ("newdesc".equals(mode)) {
			args.putBoolean("isShowDes", true);
		} else {
			args.putBoolean("isShowDes", false);
		}
		f.setArguments(args);
		return f;
	}

	@Override
	public void registerEvents() {
		super.registerEvents();
		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void unregisterEvents() {
		super.unregisterEvents();
		EventBusHolder.getInstance().unregister(this);
	}

	@Override
	protected Class getPresenterClass() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.live_tab_brief;
	}

	/**
	 * A tap forwards action with a null payload to activityCallback, and does nothing while no
	 * callback is set. The id must exist in rootView, or findViewById returns null and
	 * setOnClickListener throws.
	 */
	private void bindClick(View rootView, int id,final int action) {
		rootView.findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				if (activityCallback!=null)
				{activityCallback.onResult(action,null);
				}
			}
		});
	}

	@Override
	public void bindViews(View rootView) {
		bindClick(rootView, R.id.opt_share, ACTION_SHARE);
		briefInfo = (TextView) rootView
				.findViewById(R.id.brief_info);
		normalMoney = (TextView) rootView
				.findViewById(R.id.brief_normal_money);
		originMoney = (TextView) rootView
				.findViewById(R.id.brief_origin_money);
		vipMoney = (TextView) rootView
				.findViewById(R.id.brief_vip_money);
		briefTitle = (TextView)rootView.findViewById(R.id.brief_title);
		alreadyBought = (TextView)rootView.findViewById(R.id.brief_already_buied);
		container = (ViewGroup)rootView.findViewById(R.id.brief_container);
		subContainer = (ViewGroup)rootView.findViewById(R.id.brief_sub_container);
		// Requires the arguments Bundle that newInstance3 sets; without arguments, getArguments()
		// returns null and this call throws.
		showDes = getArguments().getBoolean("isShowDes");
	}

	/**
	 * Runs on the main thread for each LiveBriefBindEvent; an event that carries an exception is
	 * ignored and leaves the views as they were.
	 */
	public void onEventMainThread(LiveBriefBindEvent event) {
		if (event.getException() == null) {
			final CourseDetail2.CourseInfo result = event.getResult();
			// Prices are prefixed with the symbol of China's currency as rendered in the device's
			// default locale; a price of 99 shows as that symbol followed by 99.
			Currency currency = Currency.getInstance(Locale.CHINA);
			normalMoney.setText(currency.getSymbol() + result.getPrice());
			briefTitle.setText(result.getTitle());
			if (showDes) {
				originMoney.setText(currency.getSymbol() + result.getOriginal_price());
				// setFlags replaces all of the paint's flags with the strike-through flag, so the
				// original price is drawn crossed out.
				originMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				vipMoney.setText("VIP: " + currency.getSymbol() + result.getVip_price());
				vipMoney.setVisibility(View.VISIBLE);
				originMoney.setVisibility(View.VISIBLE);
			} else {
				vipMoney.setVisibility(View.GONE);
				originMoney.setVisibility(View.GONE);
			}

			// Type 2 shows the remaining places ("N places left"), type 5 the buyer count ("N
			// people bought"), and any other type the sign-up count ("N people enrolled").
			if(result.type == 2){
				alreadyBought.setText("剩余" + result.getLeft_num() + "个名额");
			} else if(result.type == 5){
				alreadyBought.setText("已有" + result.getBuy_num() + "人购买");
			} else {
				alreadyBought.setText("已有" + result.getBuy_num() + "人报名");
			}



			// Type 2 courses take their images from the desc_imgs list and do not read the HTML
			// introduction.
			if(result.type == 2) {
				addDescImages(result);
			} else {
				final List<String> imageUrls = extractImageUrls(result.getIntroduction());
				// With fewer than two URLs, the introduction is rendered as HTML text, and each
				// img tag's getDrawable call runs loadDescImages, which shows the image in its own
				// view. With two or more URLs, briefInfo is left unset and the image views are
				// built directly.
				if (imageUrls.size() < 2) {
					briefInfo.setText(Html.fromHtml(result.getIntroduction(), new Html.ImageGetter() {
						@Override
						public Drawable getDrawable(String url) {
							loadDescImages(imageUrls);
							// The returned drawable keeps its default empty bounds and draws a
							// zero-length line, so the inline image takes no visible space in the
							// text.
							return new Drawable() {
								@Override
								public void draw(Canvas canvas) {
									Paint paint = new Paint();
									paint.setColor(getResources().getColor(R.color.base_white));
									canvas.drawLine(0, 0, 0, 0, paint);
								}
								@Override
								public void setAlpha(int alpha) {
								}
								@Override
								public void setColorFilter(ColorFilter colorFilter) {
								}

								@Override
								public int getOpacity() {
									// 0 is the value of PixelFormat.UNKNOWN.
									return 0;
								}
							};
						}
					}, null));
				} else {
					loadDescImages(imageUrls);
				}
			}

		}
	}

	/**
	 * Removes every SimpleDraweeView child and subContainer from container and keeps the other
	 * children, so that loadDescImages can count on a fixed index offset.
	 */
	private void initController(){
		// iterate backwards so removing a child does not skip the one after it
		for (int i = container.getChildCount() - 1;i >= 0;i--){
			View child = container.getChildAt(i);
			if (child instanceof SimpleDraweeView){
				container.removeView(child);
			}
			if (child.equals(subContainer)){
				container.removeView(child);
			}
		}
	}

	/**
	 * Removes the earlier views first so that repeated events do not stack images, then adds one
	 * image view per desc_imgs entry to subContainer. Each view is screen-wide, with its height
	 * scaled by the entry's aspect ratio. A null list leaves subContainer empty.
	 */
	private void addDescImages(CourseDetail2.CourseInfo result){

		subContainer.removeAllViews();

		List<String> desc_imgs = result.getDesc_imgs();
		if (desc_imgs != null) {
			String[] urls = new String[desc_imgs.size()];
			int[] widths = new int[desc_imgs.size()];
			int[] heights = new int[desc_imgs.size()];
			for (int i = 0; i < desc_imgs.size(); i++) {
				try {
					// Each entry is a JSON string with the keys url, width and height. An entry
					// with a parse error is skipped.
					JSONObject json = new JSONObject(desc_imgs.get(i));
					urls[i] = json.getString("url");
					widths[i] = json.getInt("width");
					heights[i] = json.getInt("height");
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
				SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(subContainer.getContext()).inflate(R.layout.live_tab_brief_img, null);
				int screenWidth = AppUtils.getScreenWidth(getContext());
				// The arithmetic is done on ints before the float conversion: height 1500 and
				// width 750 on a 1080 px screen give 1500*1080/750 = 2160. A width of 0 throws
				// ArithmeticException, which the JSONException handler does not catch.
				float height = heights[i] * screenWidth / widths[i];
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth,(int) height);
				lp.gravity = Gravity.CENTER_HORIZONTAL;
				AppUtils.loadImage(draweeView, urls[i]);
				subContainer.addView(draweeView, lp);
			}
		}

	}


	/**
	 * Adds one image view per URL to container, each with a Fresco controller. The controller's
	 * listener resizes its view when the final image arrives, using the positions map to link a
	 * controller id to the child index of its view.
	 */
	private void loadDescImages(final List<String> urls){
		initController();
		final HashMap<String,Integer> positions = new HashMap<String,Integer>();
		final int screenWidth = AppUtils.getScreenWidth(getContext());
		for (int i = 0; i < urls.size(); i++) {
			final int position = i;
			SimpleDraweeView draweeView = (SimpleDraweeView)LayoutInflater.from(container.getContext()).inflate(R.layout.live_tab_brief_img, null);
			container.addView(draweeView);
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.b(true)
					.setUri(Uri.parse(urls.get(i)))
					.setControllerListener(new ControllerListener<ImageInfo>() {
						@Override
						public void onSubmit(String id, Object callerContext) {
							System.out.println("onSubmit:" + id);
							// image views follow the container's first three children
							positions.put(id,position + 3);
						}
						@Override
						public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
							// Keeps the image's aspect ratio at screen width, using int
							// arithmetic: a 600x400 image on a 1080 px screen gets a height of
							// 400*1080/600 = 720.
							int width = imageInfo.getWidth();
							int height = imageInfo.getHeight() * screenWidth / width;
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, height);
							lp.gravity = Gravity.CENTER_HORIZONTAL;
							// Finds the child index that onSubmit recorded for this controller id.
							container.getChildAt(positions.get(id)).setLayoutParams(lp);

						}
						@Override
						public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
						}
						@Override
						public void onIntermediateImageFailed(String id, Throwable throwable) {
						}
						@Override
						public void onFailure(String id, Throwable throwable) {
						}
						@Override
						public void onRelease(String id) {
							System.out.println("onRelease:" + id);
						}
					}).build();
			((SimpleDraweeView)container.getChildAt(i+3)).setController(controller);
		}
	}

	/**
	 * Collects the src value of each img tag, in document order; for example, <img src="a.png"/>
	 * yields a.png. Only all-lower-case or all-upper-case tag names match, a tag without a quoted
	 * src adds nothing, and a null argument makes matcher throw.
	 */
	private List<String> extractImageUrls(String htmlIntro){
		List<String> urls = new ArrayList<String>();
		String p_image = "<(img|IMG)(.*?)(/>|></img>|>)";
		Pattern pImage = Pattern.compile(p_image);
		Matcher mImage = pImage.matcher(htmlIntro);
		boolean result1 = mImage.find();
		if (result1) {
			while (result1) {
				String img = mImage.group(2);
				// Group 3 is the shortest text between the opening quote and the next single or
				// double quote.
				Pattern pSrc = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
				Matcher mSrc = pSrc.matcher(img);
				boolean result2 = mSrc.find();
				if (result2) {
					urls.add(mSrc.group(3));
				}
				result1 = mImage.find();
			}
		}

		return urls;
	}

}

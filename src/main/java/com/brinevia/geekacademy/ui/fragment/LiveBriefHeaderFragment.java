/*
 * Header for a live course brief showing the current price, a struck-through original price, the
 * VIP price, a purchase count and a share button. No presenter is used; data arrives as a
 * LiveBriefBindEvent through EventBusHolder. The fragment registers for events in registerEvents
 * and unregisters in unregisterEvents. A share tap forwards OPT_SHARE_CODE with null data to
 * activityCallback, so the host decides what sharing does.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse;

import java.util.Currency;
import java.util.Locale;

public class LiveBriefHeaderFragment extends BaseFragment {
  /**
   * 点击分享回调
   */
  public static final int OPT_SHARE_CODE = 0x68;

  private TextView normalMoneyView;
  private TextView originMoneyView;
  private TextView vipMoneyView;
  private TextView alreadyBoughtView;

  public static LiveBriefHeaderFragment newInstance() {
    return new LiveBriefHeaderFragment();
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

  /**
   * Returns null because this fragment gets its data from the event bus rather than a presenter.
   */
  @Override protected Class getPresenterClass() {
    return null;
  }

  @Override public int getLayoutId() {
    return R.layout.live_tab_brief_newheader;
  }

  @Override public void bindViews(View rootView) {
    normalMoneyView = (TextView) rootView.findViewById(R.id.brief_normal_money);
    originMoneyView = (TextView) rootView.findViewById(R.id.brief_origin_money);
    vipMoneyView = (TextView) rootView.findViewById(R.id.brief_vip_money);
    alreadyBoughtView = (TextView) rootView.findViewById(R.id.brief_already_buied);

    rootView.findViewById(R.id.opt_share).setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The tap is dropped when no activityCallback is set.
        if (activityCallback != null) {
          activityCallback.onResult(OPT_SHARE_CODE, null);
        }
      }
    });
  }

  /*<editor-folder desc="--- Event处理 ---">*/
  @SuppressWarnings("unused")
  public void onEventMainThread(FragmentLiveBrief.LiveBriefBindEvent e) {
    // On an exception nothing is updated, so the views keep their previous values.
    if (e.getException() != null) { /* do nothing */} else {
      CourseDetailResponse.CourseDetail2.CourseInfo liveInfo = e.getResult();
      // The symbol is taken from Currency for Locale.CHINA. getSymbol() renders it for the default
      // locale, so it can differ between devices. For example, with "¥" and a price of 99, the
      // view shows "¥99".
      Currency cu = Currency.getInstance(Locale.CHINA);
      normalMoneyView.setText(cu.getSymbol() + liveInfo.getPrice());
      // setFlags replaces every paint flag with strike-through alone, which drops anti-aliasing;
      // the next line turns it back on.
      originMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      originMoneyView.getPaint().setAntiAlias(true);
      originMoneyView.setText(cu.getSymbol() + liveInfo.getOriginal_price());
      vipMoneyView.setText("VIP:" + cu.getSymbol() + liveInfo.getVip_price());
      // For example, a study_num_display of "120" shows "120人已购买".
      alreadyBoughtView.setText(String.format("%s人已购买", liveInfo.getStudy_num_display()));
    }
  }
  /*</editor-folder>*/

}

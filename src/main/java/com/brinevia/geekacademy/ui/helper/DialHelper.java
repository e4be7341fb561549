/*
 * Inflates a dial layout and lets the caller attach it. The caller is meant to chain create, then
 * any number of bindClick calls, then attachTo. create picks the caller's first layout or the
 * default, and bindClick wires listeners by id. attachTo inserts the view into a container with
 * LinearLayout-specific sizing. dialNumber opens the system dialer for a number, catching failures
 * and posting a message.
 */
package com.brinevia.geekacademy.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;

public class DialHelper {
  View rootView;

  /**
   * Instances come only from create, which is where rootView gets set.
   */
  private DialHelper() {
    // private constructor
  }

  public static DialHelper create(FragmentActivity activity, @LayoutRes int... args) {
    DialHelper helper = new DialHelper();
    // Only the first layout argument is used and any others are ignored. A null or empty argument
    // list falls back to R.layout.dial_layout.
    helper.rootView = View.inflate(activity, (args == null || args.length == 0) ? R.layout.dial_layout : args[0], null);
    return helper;
  }

  public DialHelper bindClick(@IdRes int id, View.OnClickListener listener) {
    // Ids that are not found are skipped silently; returning this allows chaining.
    if (rootView != null) {
      View target = rootView.findViewById(id);
      if (target != null) {
        target.setOnClickListener(listener);
      }
    }
    return this;
  }

  /**
   * Attach创建的布局到container中
   * @param container 当container为{@link LinearLayout}时，会使用 LinearLayout.LayoutParams生成布局参数，此时如果调用方不想要使用，则需要手动二次调整
   * @param index 布局放置的位置[0~size]
   */
  public void attachTo(ViewGroup container, int index) {
    // Inside a LinearLayout the view gets a fixed width from dial_width, a minimum height and
    // equal top and bottom margins, and is centred horizontally. Any other container uses its
    // default params.
    if (container instanceof LinearLayout) {
      int h = container.getResources().getDimensionPixelSize(R.dimen.dial_min_height);
      int w = container.getResources().getDimensionPixelSize(R.dimen.dial_width);
      rootView.setMinimumHeight(h);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER_HORIZONTAL;
      int m = container.getResources().getDimensionPixelSize(R.dimen.dial_margin);
      lp.topMargin = lp.bottomMargin = m;
      // addView throws IllegalStateException if rootView already has a parent, so each helper can
      // be attached only once.
      container.addView(rootView, index, lp);
    } else {
      container.addView(rootView, index);
    }
  }

  private static void dialNumber(Context context, String cellphone) {
    // ACTION_DIAL opens the dialer with the number filled in without placing the call, so the
    // CALL_PHONE permission is not needed.
    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
    dialIntent.setData(Uri.parse("tel:" + cellphone));
    try {
      context.startActivity(dialIntent);
    } catch (Exception e) {
      e.printStackTrace();
      AppUtils.postEvent("拨号出问题了，再试一次吧");
    }
  }
}

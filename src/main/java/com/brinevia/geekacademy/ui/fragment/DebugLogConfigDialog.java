/*
 * Debug dialog with two checkable labels bound to ApiLogger's log and notify switches. The label
 * texts arrive asynchronously: two key strings go through presenter.getLabel, and the results go
 * through presenter.load, whose success callbacks set the text. The checked states are seeded from
 * ApiLogger and written back only on confirm. Tapping a label only toggles it locally through this
 * class's onClick, and cancel discards the changes. The presenter is created and given this dialog
 * in onCreate, and given it again through onFailure in onDestroy.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.ApiLogger;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.model.entityV3.DataResponse;
import com.brinevia.geekacademy.ui.dialog.SafeDialogFragment;
import com.brinevia.geekacademy.ui.presentor.DebugLogPresenter;

public class DebugLogConfigDialog extends SafeDialogFragment implements View.OnClickListener {

  DebugLogPresenter presenter;

  /**
   * tvLabel1's checked state maps to log enabled and tvLabel2's to notify enabled; the confirm
   * listener copies both.
   */
  CheckedTextView tvLabel1;
  CheckedTextView tvLabel2;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog);
    presenter = new DebugLogPresenter();
    presenter.onResult(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated with a null parent, so the root's XML layout params are not resolved
    // against a container.
    return inflater.inflate(R.layout.log_config_layout, null);
  }

  @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
    tvLabel1 = (CheckedTextView) rootView.findViewById(R.id.tv_label_1);
    tvLabel2 = (CheckedTextView) rootView.findViewById(R.id.tv_label_2);

    tvLabel1.setOnClickListener(this);
    tvLabel2.setOnClickListener(this);

    // The two opaque strings are passed to getLabel as they are; the keys it returns drive the two
    // load calls below.
    String label1Key = presenter.getLabel("5Yu+6YCJ5q2k6aG577yM5b+955Wl5peg572R57uc5Lqn55Sf55qE5pel5b+X");
    String label2Key = presenter.getLabel("5Yu+6YCJ5q2k6aG5LCDnpoHmraLoh6rliqjlj43ppojml6Xlv5c=");

    presenter.load(label1Key, new SimpleCallback<DataResponse<String>>() {
      @Override public void onSuccess(DataResponse<String> result) {
        tvLabel1.setText(result.getData());
      }

      // Failures are ignored, so the label keeps whatever text the layout gave it.
      @Override public void onException(Response response) {
      }
    });
    presenter.load(label2Key, new SimpleCallback<DataResponse<String>>() {
      @Override public void onSuccess(DataResponse<String> result) {
        tvLabel2.setText(result.getData());
      }

      @Override public void onException(Response response) {
      }
    });

    // Checked states are set synchronously, whether or not the label texts have loaded yet.
    tvLabel1.setChecked(ApiLogger.getInstance().isLogEnabled());
    tvLabel2.setChecked(ApiLogger.getInstance().isNotifyEnabled());

    rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // ApiLogger changes only here; cancel or any other dismissal leaves both switches
        // unchanged.
        ApiLogger.getInstance().setLogEnabled(tvLabel1.isChecked());
        ApiLogger.getInstance().setNotifyEnabled(tvLabel2.isChecked());
        dismiss();
      }
    });
    rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
      }
    });
  }

  /**
   * Shared click handler for both labels. CheckedTextView does not toggle itself on click, so the
   * toggle is done here. Views that are not Checkable pass through without effect.
   */
  @Override @Instrumented public void onClick(View v) {
    VdsAgent.onClick(this, v);
    if (v instanceof Checkable) {
      ((Checkable) v).toggle();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // presenter is only null if onCreate never ran, so the guard skips the call in that case.
    if (presenter != null) {
      presenter.onFailure(this);
    }
  }
}

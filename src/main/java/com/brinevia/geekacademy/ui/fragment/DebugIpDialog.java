package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.ui.dialog.SafeDialogFragment;

public class DebugIpDialog extends SafeDialogFragment {
  /**
   * One %s slot, filled with Host's v3Url in onViewCreated and followed by a colon and a newline.
   */
  final static String connectionInfoFormat = "当前连接\n%s:\n";

  private EditText ipInput;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle only takes effect before the dialog is created, so it has to run here rather than
    // in onViewCreated.
    setStyle(STYLE_NO_TITLE, R.style.dialog);
  }

  @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.debug_ip_layout, container);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView infoView = (TextView) view.findViewById(R.id.tv_debug_info);
    infoView.setText(String.format(connectionInfoFormat, Host.getInstance().v3Url));

    TextView prefixText = (TextView) view.findViewById(R.id.tv_ip_port_prefix);
    TextView suffixText = (TextView) view.findViewById(R.id.tv_ip_port_suffix);
    prefixText.setText("https://");
    suffixText.setText("/v3/common/config");

    ipInput = (EditText) view.findViewById(R.id.et_ip_port);
    // The field is prefilled with the current base URL and the cursor is placed at its end. For
    // example, a 14-character URL gives selection 14. The prefix and suffix are only labels;
    // switchHost receives the bare typed text.
    ipInput.setText(Host.getInstance().baseUrl);
    ipInput.setSelection(Host.getInstance().baseUrl.length());

    view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String address = ipInput.getText().toString();
        // Only null or empty text is rejected; whitespace-only input still reaches switchHost.
        if (TextUtils.isEmpty(address)) {
          AppUtils.postEvent("域名或者ip端口号不能为空");
          return;
        }

        // The dialog is not dismissed after switching; only cancel closes it.
        Host.getInstance().switchHost(v.getContext(), address);
      }
    });
    view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
      }
    });
  }
}

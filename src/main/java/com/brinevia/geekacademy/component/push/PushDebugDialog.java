/*
 * A debug dialog that takes typed text and broadcasts it as a synthetic JPush notification-opened
 * intent. The text goes under EXTRA_EXTRA, the same action and key that MyReceiver's
 * notification-opened branch parses, so push routing can be tried with a chosen payload without a
 * real push. Empty input shows a hint and keeps the dialog open.
 */
package com.brinevia.geekacademy.component.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.dialog.SafeDialogFragment;

public class PushDebugDialog extends SafeDialogFragment {
    /**
     * Set in onViewCreated and read by the confirm listener each time it is clicked.
     */
    EditText inputField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.push_debug_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        inputField = (EditText) view.findViewById(R.id.edt_input);

        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An empty field posts a prompt and returns before any broadcast, so the dialog
                // stays open.
                if (inputField.getText().toString().isEmpty()) {
                    AppUtils.postEvent("随便写点什么也好");
                    return;
                }

                Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
                Bundle bundle = new Bundle();
                // The raw text is sent unchanged; if the receiver cannot parse it into a
                // PushMessage, it routes with null and the home screen opens.
                bundle.putString(JPushInterface.EXTRA_EXTRA, inputField.getText().toString());
                intent.putExtras(bundle);
                getActivity().sendBroadcast(intent);
                AppUtils.postEvent("");
                dismiss();

            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }
}

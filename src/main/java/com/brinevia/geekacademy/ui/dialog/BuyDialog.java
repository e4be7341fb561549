/*
 * Purchase-result dialog driven by fragment arguments. The "type" argument picks the action label
 * and message prefix, "state" picks success or failure, and "msg" is the course text added to the
 * message. onCreate reads the arguments and onCreateView fills the views. The action button calls
 * the BuyListener and then dismisses, just as the close button does. Every dismiss notifies the
 * DismissListener before the dialog closes.
 */
package com.brinevia.geekacademy.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

import java.io.Serializable;

public class BuyDialog extends SafeDialogFragment implements View.OnClickListener {
    /**
     * Set from getBoolean, so a missing "state" argument reads as false and shows the failure
     * view.
     */
    private Boolean state;
    private String type;
    private String message;
    private TextView titleView;
    private TextView messageView;
    private Button actionButton;
    private ImageView stateImage;
    private ImageButton closeButton;

    private boolean shown = false;
    private BuyDialog.DismissListener dismissListener;

    public void setDismissListener(BuyDialog.DismissListener listener){
        dismissListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if(!shown) {
            super.show(manager, tag);
        } else {
            shown = true;
        }
    }

    @Override
    public void dismiss() {
        // setDismissListener must have been called before any dismiss, because the listener is
        // called here without a check and before the framework dismisses the dialog.
        dismissListener.onDismiss();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);

        // getArguments() must be non-null, so this dialog has to be created with an arguments
        // Bundle set.
        type = getArguments().getString("type");
        state = getArguments().getBoolean("state");
        message = getArguments().getString("msg");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buy_dialog_main, container);

        titleView = (TextView) view.findViewById(R.id.buy_title);
        messageView = (TextView) view.findViewById(R.id.buy_state_message_1);
        stateImage = (ImageView) view.findViewById(R.id.buy_state_image);

        closeButton = (ImageButton) view.findViewById(R.id.buy_imageButton);
        actionButton = (Button) view.findViewById(R.id.buy_button);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // Any type other than 2, 3 or 5 keeps the layout's button text and leaves msg unprefixed.
        if ("2".equals(type)) {
            actionButton.setText("进入班级");
            message = "您已成功购买就业班课程:" + message;
        } else if ("3".equals(type)) {
            actionButton.setText("进入课程");
            message = "您已成功购买精品课程:" + message;
        } else if("5".equals(type)){
            actionButton.setText("立即学习");
            message = "您已成功购买职业课程:" + message;
        }

        // Only the success branch writes the message; failure changes the icon and title and
        // leaves the message view with its layout text.
        if (state) {
            actionButton.setEnabled(true);
            stateImage.setImageResource(R.drawable.ic_buy_dialog_success);
            messageView.setText(message);
            state = false;
        }else {
            stateImage.setImageResource(R.drawable.ic_buy_dialog_close);
            titleView.setText("购买失败");
        }

        return view;
    }

    public void setBuyListener(BuyDialog.BuyListener listener){
        buyListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch(v.getId()){
            // There is no break here: after deal() runs, control falls into the close case, so the
            // action button also dismisses.
            case R.id.buy_button:
                if(buyListener != null)buyListener.deal();
            case R.id.buy_imageButton:
                dismiss();
                break;
        }
    }

    private BuyDialog.BuyListener buyListener;


    public interface BuyListener extends Serializable {
        void deal();
    }

    public interface DismissListener{
        void onDismiss();
    }
}

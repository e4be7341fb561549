/*
 * Confirmation dialog with a title, a message and positive and negative buttons that report to an
 * AlertClickListener and then close. Text is given through constructors and setters before the
 * dialog is shown. onActivityCreated applies it to the inflated dialog_alert views, taking title,
 * id and message from saved state when there is any. While attached, the dialog dims the host
 * activity's window: onCreate sets its alpha to 0.6 and onDetach sets it back to 1. The dialog
 * also dismisses itself whenever it pauses.
 */
package com.brinevia.geekacademy.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

public class AlertDialogFragment extends SafeDialogFragment implements View.OnClickListener {
    private String title;
    private String alertMessage;
    private String positiveText;
    private String negativeText;
    private int dialogId;
    /**
     * Bundle keys for the three fields that onSaveInstanceState writes out; button texts, colours
     * and the listener are kept only in fields.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_ID = "key_id";
    private static final String KEY_ALERT_MSG = "key_alert_msg";
    private AlertClickListener listener;
    private Button positiveButton;
    private Button negativeButton;
    private int positiveBackground;
    private int textColor;

    /**
     * No-argument constructor, needed when the framework recreates the fragment; all fields then
     * stay null or zero until restored or set.
     */
    public AlertDialogFragment() {
    }

    /**
     * The listener lives only in a field, so a fragment rebuilt from saved state has none and
     * button clicks then just dismiss.
     */
    public AlertDialogFragment(String alertMessage, AlertClickListener listener) {
        this.alertMessage = alertMessage;
        this.listener = listener;
    }

    public AlertDialogFragment(String title, String alertMessage, AlertClickListener listener) {
        this(alertMessage, listener);
        this.title = title;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Saved values replace whatever the constructors set, so after recreation the title, id
        // and message come from the bundle.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            dialogId = savedInstanceState.getInt(KEY_ID);
            alertMessage = savedInstanceState.getString(KEY_ALERT_MSG);
        }
        TextView titleView = (TextView) getView().findViewById(R.id.dialog_title);
        // Null or empty text leaves the layout's default title; the two button labels below follow
        // the same rule.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        negativeButton = (Button) getView().findViewById(R.id.btn_negative);
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        positiveButton = (Button) getView().findViewById(R.id.btn_positive);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        // positiveBackground and textColor are resource ids; 0, the default, means unset and keeps
        // the layout's styling.
        if (positiveBackground > 0) {
            positiveButton.setBackgroundResource(positiveBackground);
        }
        if (textColor > 0) {
            positiveButton.setTextColor(getResources().getColor(textColor));
        }
        positiveButton.setOnClickListener(this);
        getView().findViewById(R.id.btn_negative).setOnClickListener(this);
        TextView msgText = (TextView) getView().findViewById(R.id.alert_text);
        msgText.setText(alertMessage);

        // The superclass call runs only after every view has been filled and wired.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_positive:
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
            case R.id.btn_negative:
                if (listener != null) {
                    listener.onNegativeClick();
                }
                break;
            default:
                // Only the two buttons use this listener, so any other id is treated as a
                // programming error.
                throw new IllegalArgumentException();
        }
        // Runs after the listener call, so either button closes the dialog once its callback
        // returns.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to come before the dialog is created. The lines after it dim the host
        // activity's whole window to 60% alpha for as long as this fragment stays attached.
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.6f;
        getActivity().getWindow().setAttributes(lp);
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_alert, container);
        return v;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, the dialog's dismiss listener is cleared before the view is
        // destroyed, so tearing down the dialog does not also dismiss the retained fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the dimming from onCreate by putting the host window's alpha back to full.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onPause() {
        // Dismissing here means the dialog never outlives its host leaving the foreground; any
        // callback that has not run is lost.
        dismiss();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        outState.putInt(KEY_ID, dialogId);
        outState.putString(KEY_ALERT_MSG, alertMessage);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, such as committing after state was saved, is ignored, and
        // the caller carries on without a dialog.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    public void setPositiveBackground(int positiveBackground) {
        this.positiveBackground = positiveBackground;
    }

    public interface AlertClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}

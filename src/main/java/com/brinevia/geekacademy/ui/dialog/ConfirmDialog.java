/*
 * Shows a two-button confirm dialog and reports the chosen button to an OnConfirmListener before
 * dismissing itself. The message is rendered from HTML, and its links are recolored and made
 * clickable. Title, message, button labels and styling are set through the constructors and
 * setters before showing, then applied to the inflated layout in onActivityCreated. While the
 * dialog is attached, the host activity's window is dimmed to alpha 0.6 in onCreate and restored
 * to 1 in onDetach. Title, id and message are written to the saved state and read back on
 * recreation; the listener and button settings are not, so a recreated dialog uses layout defaults
 * and notifies nobody.
 */
package com.brinevia.geekacademy.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

/**
 * 类似于[确定|取消]
 * 
 */
public class ConfirmDialog extends SafeDialogFragment implements View.OnClickListener {

    private OnConfirmListener listener;
    private int dialogId;
    private String message;
    private String title;
    private String positiveText;
    private String negativeText;
    /**
     * Drawable resource id for the positive button; only values above 0 are applied, so the
     * default 0 keeps the layout's background.
     */
    private int positiveBackground;
    /**
     * Color resource id, not a color value; it is resolved through getResources().getColor, and 0
     * leaves the layout color.
     */
    private int positiveTextColor;

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_ID = "key_id";
    private static final String KEY_ALERT_MSG = "key_alert_msg";

    private Button negativeButton, positiveButton;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveText(String text) {
        positiveText = text;
    }

    public void setNegativeText(String text) {
        negativeText = text;
    }

    /**
     * The framework recreates the fragment through this no-argument constructor; such an instance
     * starts without a message or listener and depends on the restored state.
     */
    public ConfirmDialog() {

    }

    public ConfirmDialog(String message, OnConfirmListener listener) {
        super();
        this.message = message;
        this.listener = listener;
    }

    public ConfirmDialog(String title, String message, OnConfirmListener listener) {
        this(message, listener);
        this.title = title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Restores what onSaveInstanceState wrote; these values replace any set on the instance
        // before recreation.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString(KEY_TITLE);
            this.dialogId = savedInstanceState.getInt(KEY_ID);
            message = savedInstanceState.getString(KEY_ALERT_MSG);
        }
        if (!TextUtils.isEmpty(title)) {
            ((TextView) getView().findViewById(R.id.dialog_title)).setText(title);
        }

        negativeButton = (Button) getView().findViewById(R.id.btn_negative);
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        positiveButton = (Button) getView().findViewById(R.id.btn_positive);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (positiveBackground > 0) {
            positiveButton.setBackgroundResource(positiveBackground);
        }
        if (positiveTextColor > 0) {
            positiveButton.setTextColor(getResources().getColor(positiveTextColor));
        }

        positiveButton.setOnClickListener(this);
        getView().findViewById(R.id.btn_negative).setOnClickListener(this);

        TextView tv = (TextView) getView().findViewById(R.id.alert_text);
        // Html.fromHtml turns anchor tags into URLSpans, and LinkMovementMethod makes those spans
        // respond to taps.
        tv.setText(Html.fromHtml(message));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Get the text and convert it to a mutable spannable string
        CharSequence currentText = tv.getText();
        // Rebuilds the text so each link keeps its URL and gains a fixed foreground color.
        // clearSpans strips every span from the copy, including non-link styling from the HTML, so
        // only the link and color spans added below remain. Span positions are read from the
        // original spannable, which holds the same characters.
        if (currentText instanceof Spannable) {
            int end = tv.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(currentText);
            style.clearSpans(); // should clear old spans

            for (URLSpan urlSpan : urls) {
                style.setSpan(new URLSpan(urlSpan.getURL()), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#f9611e")), sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv.setText(style);
        }

        // The superclass call comes only after the view has been configured.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only btn_positive and btn_negative are given this listener, so the default branch is
        // reached only if the listener is attached to some other view.
        switch (v.getId()) {
            case R.id.btn_positive:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.btn_negative:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
        // Both buttons dismiss the dialog after notifying the listener.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container);
        return view;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, the dismiss listener is removed before the view is torn down,
        // so destroying the dialog window does not call back into the fragment's dismiss handling.
        if ((getDialog() != null) && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onPause() {
        // The dialog is dismissed whenever the host pauses, so it never outlives the visible
        // screen.
        dismiss();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, this.title);
        outState.putInt(KEY_ID, dialogId);
        outState.putString(KEY_ALERT_MSG, this.message);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from super.show, such as the IllegalStateException raised after the host
        // has saved its state, is dropped, and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks from onClick: onConfirm for the positive button and onCancel for the negative one,
     * each called before dismiss.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public void setPositiveBackground(int resId) {
        this.positiveBackground = resId;
    }

    public void setPositiveTextColor(int resId) {
        this.positiveTextColor = resId;
    }

}

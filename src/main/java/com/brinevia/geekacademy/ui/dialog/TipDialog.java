/*
 * Shows a no-title tip dialog with a line of text and an optional rotating progress bar, used as a
 * loading indicator through TYPE_LOADING. newInstance stores the type in the arguments. Once the
 * view exists, onActivityCreated reads the arguments to pick which show method fills the views.
 * Back-key presses and cancels are reported to an optional TipDialogCallback through onCancel2,
 * and the dialog dismisses itself when the host pauses.
 */
package com.brinevia.geekacademy.ui.dialog;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.ui.view.BallRotationProgressBar;

public class TipDialog extends SafeDialogFragment implements DialogInterface.OnKeyListener {
    private static final String KEY_ID = "key_id";
    private int dialogId;
    private int resId;
    /**
     * The only type that showType handles; it shows the progress bar with a fixed loading text and
     * makes the dialog cancelable.
     */
    public static final int TYPE_LOADING = 0;
    private int type;
    private String message;
    private boolean showProgressBar;
    BallRotationProgressBar progressBar;
    TextView bottomText;
    private TipDialogCallback callback;

    public TipDialog setCallback(TipDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Only "type" goes into the arguments, so instances made here always take the showType branch
     * in onActivityCreated.
     */
    public static final TipDialog newInstance(int type) {
        TipDialog instance = new TipDialog();
        Bundle arguments = new Bundle(2);
        arguments.putInt("type", type);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.dialogId = savedInstanceState.getInt(KEY_ID);
        }
        // The dialog is not cancelable by default; showType re-enables cancel only for
        // TYPE_LOADING.
        setCancelable(false);
        progressBar = (BallRotationProgressBar) getView().findViewById(R.id.pb_tipdialog_middle);
        bottomText = (TextView) getView().findViewById(R.id.tv_tipdialog_bottom);
        Bundle arguments = getArguments();
        this.type = arguments.getInt("type", -1);
        message = arguments.getString("msg");
        resId = arguments.getInt("resId", -1);
        showProgressBar = arguments.getBoolean("showpb", false);
        // Argument precedence: a type other than -1 wins, then a string resource id, then a
        // progress message, then a plain message. For example, arguments with type 0 and resId
        // both set show the loading text, and resId is ignored.
        if (type != -1) {
            showType(type);
        } else if (resId != -1) {
            showResMessage(resId, message);
        } else if (showProgressBar) {
            showProgressMessage(message);
        } else {
            showMessage(message);
        }
        super.onActivityCreated(savedInstanceState);
        // The key listener intercepts the back key before the dialog's default cancel handling.
        getDialog().setOnKeyListener(this);
    }

    public TipDialog showMessage(String message) {
        progressBar.setVisibility(View.GONE);
        bottomText.setText(message);
        return this;
    }

    public TipDialog showType(int type) {
        setCancelable(false);
        // Returns null without touching the views when the fragment is not attached to an
        // activity, so callers that chain on the result must check for null.
        if (getActivity() == null) {
            return null;
        }
        switch (type) {
            case TYPE_LOADING:
                String text = "加载中";
                showProgressMessage(text);
                setCancelable(true);
                break;
            default:
                break;
        }
        return this;
    }

    public TipDialog showResMessage(int resId, String message) {
        progressBar.setVisibility(View.GONE);
        bottomText.setText(resId);
        return this;
    }

    public TipDialog showProgressMessage(String message) {
        progressBar.setVisibility(View.VISIBLE);
        bottomText.setText(message);
        return this;
    }

    public void dismissWithCallback() {
        if (callback != null) {
            callback.onCancel2();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.TipDialogStyle);
        // The instance is retained across configuration changes only on API level 10 and below.
        if (Build.VERSION.SDK_INT > 10) {
            setRetainInstance(false);
        } else {
            setRetainInstance(true);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_tip_dialog, container);
        return view;
    }

    @Override
    public void onDestroyView() {
        if ((getDialog() != null) && getRetainInstance())
            getDialog().setOnDismissListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // The dialog is dismissed whenever the host pauses.
        dismiss();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ID, dialogId);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            JkLogger.log(Developer.TIANXI, Module.FRAGMENT, "KEYCODE_BACK!");
            // Returning true consumes the back key, so the dialog does not also cancel itself, and
            // onCancel2 fires once, here, for this key.
            dismissWithCallback();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        JkLogger.log(Developer.TIANXI, Module.FRAGMENT, "onDismiss !!!!");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels that do not go through onKey also notify the callback through onCancel2.
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel2();
        }
        JkLogger.log(Developer.TIANXI, Module.FRAGMENT, "onCancel !!!!");
    }

    /**
     * add back button click callback
     */
    public interface TipDialogCallback {

        void onConfirm();

        void onCancel2();

    }

}

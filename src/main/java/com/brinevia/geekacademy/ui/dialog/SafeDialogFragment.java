/*
 * Base dialog fragment that builds its dialog as a TrackedDialog and lets show and dismiss fail
 * without throwing. createDialog uses the fragment's theme, registers the concrete fragment class
 * with the dialog's ClickTracer, and stops touches outside the dialog from cancelling it. From
 * then on the dialog passes every touch to that tracer before normal dispatch.
 */
package com.brinevia.geekacademy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import com.brinevia.geekacademy.component.debug.ClickTracer;

public class SafeDialogFragment extends DialogFragment {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TrackedDialog dialog = createDialog(savedInstanceState);
        return dialog;
    }

    @NonNull
    public TrackedDialog createDialog(Bundle savedInstanceState) {
        TrackedDialog dialog = new TrackedDialog(getActivity(), getTheme());
        dialog.getTracker().watchClass(getClass());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception while showing is dropped, and the fragment is then simply not shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // Any exception while dismissing is dropped, so callers may dismiss at any time without
        // their own try block.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    static class TrackedDialog extends Dialog {
        ClickTracer tracker = new ClickTracer();

        public TrackedDialog(Context context) {
            super(context);
        }

        public TrackedDialog(Context context, int theme) {
            super(context, theme);
        }

        public TrackedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Records the touch against the decor view before normal dispatch, so the tracer sees
            // the event even when a child view consumes it.
            tracker.recordTouch(getWindow().getDecorView(), ev);
            return super.dispatchTouchEvent(ev);
        }

        public ClickTracer getTracker() {
            return tracker;
        }
    }
}

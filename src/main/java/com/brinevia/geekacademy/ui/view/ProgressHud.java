/*
 * A centered, lightly dimmed dialog with an animated spinner and an optional message line. The
 * static show method builds, configures and displays it in one call, and the spinner animation is
 * started whenever window focus changes.
 */
package com.brinevia.geekacademy.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevia.geekacademy.R;

public class ProgressHud extends Dialog {

	public ProgressHud(Context context) {
		super(context);
	}
	
	public ProgressHud(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	// Runs on every focus change; the spinner image's background must be an AnimationDrawable
    	// or the cast fails.
    	ImageView spinnerImageView = (ImageView)findViewById(R.id.spinnerImageView);
       	AnimationDrawable spinner = (AnimationDrawable) 
    	spinnerImageView.getBackground();
    	spinner.start();

    }

    public void setMessage(CharSequence message) {
        // Only a non-empty message updates and reveals the text; null or empty leaves the current
        // text and visibility as they are. The content view must already be set, as show does.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    public static ProgressHud show(Context context, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHud dialog = new ProgressHud(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.view_progress_hud);
        // An empty message hides the line with GONE, so it takes no space.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Gravity was written straight into the attributes; setAttributes applies it together with
        // the 0.2 dim.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

}

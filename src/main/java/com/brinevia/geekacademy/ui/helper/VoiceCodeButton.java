/*
 * Drives a voice-code button and its status text. show reveals the button with a tip.
 * startCountdown only arms a flag, which later updateCountdown calls turn into a disabled button
 * with a waiting note. reset restores the tip and clears the flag.
 */
package com.brinevia.geekacademy.ui.helper;

import android.support.annotation.IdRes;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brinevia.geekacademy.R;

public class VoiceCodeButton {
    private View button;
    private TextView statusText;
    private CharSequence tipText;
    /**
     * Set by startCountdown and cleared by reset; updateCountdown does nothing while it is false.
     */
    boolean countdownActive = false;

    private VoiceCodeButton(View button, TextView statusText) {
        this.button = button;
        this.statusText = statusText;
        // The tip is read once from an HTML string resource and reused by show and reset.
        tipText = Html.fromHtml(this.button.getResources().getString(R.string.voice_code_tips));
    }

    public static VoiceCodeButton create(View button, TextView statusText) {
        return new VoiceCodeButton(button, statusText);
    }

    public void setClickListener(View.OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setClickListenerById(@IdRes int id, View.OnClickListener listener) {
        if (button != null) {
            // findViewById also matches the button view itself when it has this id, not only its
            // children.
            View btn = button.findViewById(id);
            if (btn != null) {
                btn.setOnClickListener(listener);
            }
        }
    }

    public void show() {
        // Acts only when the button is hidden, so calling it during a countdown leaves the waiting
        // note in place.
        if (button.getVisibility() != View.VISIBLE) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(true);
            statusText.setText(tipText);
        }
    }

    public void startCountdown() {
        countdownActive = true;
    }

    public void updateCountdown() {
        if (countdownActive) {
            button.setEnabled(false);
            button.setVisibility(View.VISIBLE);
            statusText.setText(R.string.voice_code_note_a_minute_call);
        }
    }

    public void reset() {
        button.setEnabled(true);
        statusText.setText(tipText);
        countdownActive = false;
    }
}

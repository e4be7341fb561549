/*
 * Declares toggling, resetting and applying a delay across the off, audio and subtitle states.
 */
package com.brinevia.geekacademy.component.vlc;

public interface IDelayController {

    enum DelayState {OFF, AUDIO, SUBS}

    void toggle();

    void reset();

    void apply();
}

/* Stand-in for the leonids particle library (under the obfuscated method names the code writes): a renderer of
   cosmetic particle bursts; here it takes the settings and draws nothing. */
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Interpolator;

public class ParticleSystem {
    public ParticleSystem(Activity activity, int maxParticles, Bitmap bitmap, long timeToLive) {
    }

    /** Scale range. */
    public ParticleSystem b(float minScale, float maxScale) {
        return this;
    }

    /** Speed range. */
    public ParticleSystem a(float minSpeed, float maxSpeed) {
        return this;
    }

    /** Initial rotation range. */
    public ParticleSystem c(int minAngle, int maxAngle) {
        return this;
    }

    /** Fade out. */
    public ParticleSystem a(long milliseconds, Interpolator interpolator) {
        return this;
    }

    /** One shot from the emitter view. */
    public void b(View emitter, int numParticles) {
    }

    /** Cancel. */
    public void b() {
    }
}

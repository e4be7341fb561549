/*
 * Draws a firework: a launch image climbs from the bottom of this layout, and at the top of its
 * climb a particle system built from the emitter bitmap takes over. The three-argument constructor
 * decodes both bitmaps and records the display size, then setupViews adds the emitter image,
 * hidden and centred, and the launch image, aligned to the bottom. startAnimation animates the
 * launch image's bottom margin for one second. Its end listener creates a fresh ParticleSystem
 * through initEmitter and hands it the emitter image. stop clears the active flag, so later
 * animation ends create no emitter.
 */
package com.brinevia.geekacademy.polyv.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Random;

public class FireWorkView extends RelativeLayout {

    public ImageView launchImage;
    public ImageView emitterImage;
    private Context context;
    private Bitmap launchBitmap;
    private Bitmap emitterBitmap;
    /**
     * Display size in pixels, set only by the Context/int/int constructor; startAnimation divides
     * both by three.
     */
    private int screenWidth, screenHeight;

    private Random random = new Random();

    private RelativeLayout.LayoutParams launchParams, emitterParams;
    private ParticleSystem emitter;
    /**
     * Cleared by stop and checked when the launch animation ends.
     */
    boolean active = true;

    public FireWorkView(Context context, int launchResId, int emitterResId) {
        super(context);
        this.context = context;
        Display display = ((Activity) context)
                .getWindowManager().getDefaultDisplay();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // ARGB_4444 uses half the memory per pixel of ARGB_8888, at the cost of colour depth.
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        launchBitmap = BitmapFactory.decodeResource(getResources(), launchResId, opts);
        emitterBitmap = BitmapFactory.decodeResource(getResources(), emitterResId, opts);
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        setupViews(context);
    }

    public FireWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public FireWorkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Takes whatever bitmaps the fields hold at this point, so it must run after they are decoded;
     * the emitter image is added first, so the launch image draws above it.
     */
    public void setupViews(Context context) {
        launchImage = new ImageView(context);
        emitterImage = new ImageView(context);
        emitterImage.setImageBitmap(emitterBitmap);
        launchImage.setImageBitmap(launchBitmap);
        launchParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        launchParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        emitterParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        emitterParams.addRule(CENTER_IN_PARENT);
        emitterImage.setLayoutParams(emitterParams);
        launchImage.setLayoutParams(launchParams);
        emitterImage.setVisibility(View.INVISIBLE);
        addView(emitterImage);
        addView(launchImage);
    }

    public void initEmitter() {
        // A new system is created on each launch end, replacing any earlier one held in the field.
        emitter = new ParticleSystem((Activity) context, 100, emitterBitmap, 2000);
        emitter.b(0.5f, 1.0f);
        emitter.a(0.1f, 0.5f);
        emitter.c(90, 180);
        emitter.a(200, new AccelerateInterpolator());
    }

    public void startAnimation() {
        launchImage.setVisibility(View.VISIBLE);
        // The horizontal start falls in the middle third: with screenWidth 1080, nextInt(360)
        // gives 0 to 359, so leftMargin is 360 to 719.
        launchParams.leftMargin = random.nextInt(screenWidth / 3) + screenWidth / 3;
        launchImage.setLayoutParams(launchParams);
        // rise from the bottom to a random height in the middle third of the screen
        ValueAnimator launchAnim = ValueAnimator.ofInt(
                new int[]{0,
                        (random.nextInt(screenHeight / 3) + screenHeight / 3)});
        // Each frame writes the animated value into bottomMargin and reapplies the params, so the
        // image rises by relayout rather than by translation.
        launchAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                launchParams.bottomMargin = value;
                launchImage.setLayoutParams(launchParams);
            }
        });
        launchAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped once stop has cleared the flag, so a stopped view launches no particles.
                if (active) {
                    launchImage.setVisibility(View.GONE);
                    initEmitter();
                    emitter.b(emitterImage, 50);
                    // A background thread waits 100 ms and then posts back to the UI thread to
                    // hide the launch image again, because views may only be changed on that
                    // thread.
                    new Thread() {
                        @Override
                        public void run() {
                            SystemClock.sleep(100);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    launchImage.setVisibility(GONE);
                                }
                            });
                        }
                    }.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The climb from 0 to the chosen height lasts one second; no interpolator is set, so the
        // animator's default applies.
        launchAnim.setDuration(1000);
        launchAnim.start();
    }

    /**
     * Does nothing until initEmitter has run at least once, so calling stop before the first
     * launch ends leaves active true.
     */
    public void stop() {
        if (emitter != null) {
            emitter.b();
            launchImage.clearAnimation();
            launchImage.setVisibility(GONE);
            active = false;
        }
    }

}

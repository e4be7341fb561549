package com.brinevia.geekacademy.component.image.display.impl;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.display.ImageProcessor;

/**
 * 为图片添加按下状态的遮罩效果
 */
public class PressedImageProcessor implements ImageProcessor {
    private Context context;
    private Handler handler;

    public PressedImageProcessor(Context context){
        this.context = context;
        // Bound to the main looper so the view is only changed on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public BitmapDrawable process(final  BitmapDrawable drawable,final ImageView imageView) {
        Drawable[] layerDrawables={drawable,context.getResources().getDrawable(R.drawable.ic_light_white1)};
        final LayerDrawable layerDrawable=new LayerDrawable(layerDrawables);
        final StateListDrawable stateList = new StateListDrawable();
        // State sets are matched in order; the empty set matches anything, so it must stay last.
        stateList.addState(new int[]{ android.R.attr.state_pressed}, layerDrawable);
        stateList.addState(new int[]{ android.R.attr.state_enabled}, drawable);
        stateList.addState(new int[]{},drawable);

        // The caller receives the plain drawable, and the load task posts it to the view after this
        // returns. The state list is posted once more from the UI thread, so it is set after that
        // and stays.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(stateList);
                    }
                });
            }
        });
        return drawable;
    }
}

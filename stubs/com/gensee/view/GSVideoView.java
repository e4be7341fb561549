/* Stand-in for the Gensee SDK: the view its players draw video into; here nothing is drawn. */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {
    private RenderMode renderMode;

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    public enum RenderMode {
        RM_ADPT_XY
    }
}

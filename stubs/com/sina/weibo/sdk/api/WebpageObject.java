/* Stand-in for the Weibo SDK: a web page to share, under the obfuscated names the code writes. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    /** Identify. */
    public String j;
    /** Title. */
    public String k;
    /** Description. */
    public String l;
    /** Action URL. */
    public String h;
    /** Default text. */
    public String o;
    private Bitmap thumb;

    /** Sets the thumbnail. */
    public void a(Bitmap thumb) {
        this.thumb = thumb;
    }
}

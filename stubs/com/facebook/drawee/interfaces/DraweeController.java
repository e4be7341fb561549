// Stand-in for Fresco's DraweeController (small Fresco replacement): what a SimpleDraweeView shows.
package com.facebook.drawee.interfaces;

import android.widget.ImageView;

/**
 * Here onAttach is handed the view itself; Fresco's controller takes no argument there and gets
 * its hierarchy through setHierarchy.
 */
public interface DraweeController {

    /**
     * Starts showing the controller's image in the view.
     */
    void onAttach(ImageView view);

    /**
     * The view no longer shows this controller's image.
     */
    void onDetach();
}

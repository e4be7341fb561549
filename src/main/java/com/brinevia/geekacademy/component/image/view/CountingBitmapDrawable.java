/*
 * Bitmap drawable that counts how many caches and how many displays hold it, and recycles its
 * bitmap once both counts drop to zero, provided it has been displayed at least once. setDisplayed
 * and setCached change a counter under the object's lock and then call recycleIfUnused, which
 * takes the same lock and checks every condition again. A drawable that was only cached and never
 * shown is therefore never recycled here.
 */
package com.brinevia.geekacademy.component.image.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CountingBitmapDrawable
  extends BitmapDrawable
{
  static final String TAG = "CountingBitmapDrawable";
  private int cacheRefCount = 0;
  private int displayRefCount = 0;
  /**
   * Set on the first display and never cleared, so later cache releases alone can still trigger
   * recycling.
   */
  private boolean hasTargetReference;
  
  public CountingBitmapDrawable(Resources resources, Bitmap bitmap)
  {
    super(resources, bitmap);
  }
  
  public void setDisplayed(boolean isDisplayed)
  {
    synchronized (this)
    {
      if (isDisplayed)
      {
        this.displayRefCount += 1;
        this.hasTargetReference = true;
      }
      else
      {
        this.displayRefCount -= 1;
      }
    }
    recycleIfUnused();
  }
  
  public void setCached(boolean isCached)
  {
    synchronized (this)
    {
      if (isCached) {
        this.cacheRefCount += 1;
      } else {
        this.cacheRefCount -= 1;
      }
    }
    recycleIfUnused();
  }
  
  // Recycles the bitmap once it is neither cached nor displayed, after having been displayed at least once
  private synchronized void recycleIfUnused()
  {
    // The valid-bitmap check stops a repeated release from recycling a missing or already recycled
    // bitmap.
    if ((this.cacheRefCount > 0) || (this.displayRefCount > 0) || (!this.hasTargetReference) || (!hasValidBitmap())) {
      return;
    }
    Bitmap bitmap = getBitmap();
    bitmap.recycle();
  }
  
  private synchronized boolean hasValidBitmap()
  {
    Bitmap bitmap = getBitmap();
    return (bitmap != null) && (!bitmap.isRecycled());
  }
}

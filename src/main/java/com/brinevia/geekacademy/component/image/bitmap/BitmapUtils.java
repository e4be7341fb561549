/*
 * Converts images between Bitmap, Drawable, byte arrays and input streams. Every encode goes
 * through Bitmap.compress as PNG into an in-memory buffer, and every decode goes through
 * BitmapFactory. Drawable conversions pass through a Bitmap: drawableToBytes and drawableToStream
 * first render the drawable onto a new Bitmap, and the reverse paths decode to a Bitmap and wrap
 * it in a BitmapDrawable. No state is kept between calls, so the methods can be combined in any
 * order.
 */
package com.brinevia.geekacademy.component.image.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtils
{
    /**
     * The stream reads straight from the given array rather than a copy, so later changes the
     * caller makes to the array show through.
     */
    public static InputStream toInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }
    
    /**
     * Reads in 1024-byte chunks and joins them byte for byte. The result is null if reading
     * throws.
     */
    public static byte[] toBytes(InputStream stream) {
        byte[] b = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bb = new byte[1024];
        int count;
        // The stream is neither closed nor reset here; the caller keeps ownership of it.
        try {  
                // read returns -1 only at end of stream, and a short read such as 300 bytes writes
                // just those 300, so stale bytes from the previous chunk never reach the output.
                while (((count = stream.read(bb, 0, 1024)) != -1)) {
                        out.write(bb, 0, count);
                }
                b = out.toByteArray();
                      
        } catch (Exception e) {
        e.printStackTrace();
        }
        
        return b;
    }
    
    public static InputStream bitmapToStream(Bitmap bm) {
        ByteArrayInputStream isBm = null;
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The encoded image sits in memory twice, once in baos and once in the copy made by
            // toByteArray, which is where the OutOfMemoryError handled below can come from.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            isBm = new ByteArrayInputStream(baos.toByteArray());
        }
        catch (OutOfMemoryError e)
        {
            // On out-of-memory the failure is logged, a collection is requested through AppUtils,
            // and null is returned, so callers must handle a null stream.
            JkLogger.logFailure(Developer.TIANXI, Module.IMAGELOADER, "Bitmap2InputStream oom");
            AppUtils.triggerGc();
        }
        return isBm;
    }

    public static InputStream bitmapToStreamWithQuality(Bitmap bm, int quality) {
        ByteArrayInputStream isBm = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Unlike bitmapToStream, an OutOfMemoryError here is not caught and reaches the caller.
        bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
        isBm = new ByteArrayInputStream(baos.toByteArray());
        return isBm;
    }

    public static Bitmap decodeStream(InputStream stream) {
        // BitmapFactory returns null when the data cannot be decoded, and the Drawable wrappers
        // built on this method pass that null on.
        return BitmapFactory.decodeStream(stream);
    }
    
    public static InputStream drawableToStream(Drawable d) {
        return bitmapToStream(drawableToBitmap(d));
    }
    
    public static Drawable streamToDrawable(InputStream stream) {
        return bitmapToDrawable(decodeStream(stream));
    }
    
    public static byte[] drawableToBytes(Drawable d) {
        return bitmapToBytes(drawableToBitmap(d));
    }
    
    public static Drawable bytesToDrawable(byte[] bytes) {
        return bitmapToDrawable(bytesToBitmap(bytes));
    }
    
    public static byte[] bitmapToBytes(Bitmap bm) {
        byte[] byteArray = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byteArray = baos.toByteArray();
        return byteArray;
    }
    
    public static Bitmap bytesToBitmap(byte[] bytes) {
        // An empty array returns null without decoding, a null array throws NullPointerException
        // at bytes.length, and undecodable bytes give null from BitmapFactory.
        return bytes.length != 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }
    
    
    public static Bitmap drawableToBitmap(Drawable drawable) {    
        // Opaque drawables get RGB_565 at 2 bytes per pixel and all others ARGB_8888 at 4, so a
        // 100x100 translucent drawable takes 40,000 bytes against 20,000. Width and height must be
        // positive, because createBitmap throws otherwise, for example for a drawable that reports
        // -1 as its intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(    
        						drawable.getIntrinsicWidth(),
        						drawable.getIntrinsicHeight(),    
                                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);    
        Canvas canvas = new Canvas(bitmap);    
        // Bounds must match the bitmap before drawing, since a drawable paints only within its
        // bounds and would otherwise use whatever bounds it already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());    
        drawable.draw(canvas);    
        return bitmap;    
        }
        
        public static Drawable bitmapToDrawable(Bitmap bm) {
            // The drawable holds the given bitmap itself without copying it, so the two share
            // pixel data.
            return new BitmapDrawable(bm);
        }
    
}

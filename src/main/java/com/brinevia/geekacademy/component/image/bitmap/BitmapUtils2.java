package com.brinevia.geekacademy.component.image.bitmap;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.mail.AppUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class BitmapUtils2 {
    /**
     * Chunk size for copyStream; each call allocates one buffer of this size.
     */
    public static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Reads one stream and copy its content to other one<br />
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Neither stream is closed here; the caller owns both. Output is flushed after every
        // chunk, so data already written reaches the sink even if a later read throws.
        byte[] bytes = new byte[BUFFER_SIZE];
        while (true) {
            int count = is.read(bytes, 0, BUFFER_SIZE);
            if (count == -1) {
                break;
            }
            os.write(bytes, 0, count);
            os.flush();
        }
    }

    /**
     * Close closable object, ignoring any exception thrown while closing.
     *
     * @param closeable Object to close
     * @see Closeable#close()
     */
    public static void closeSilently(Closeable closeable) {
        // Catching Exception also swallows the NullPointerException from a null argument, so
        // passing null does nothing.
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }

    public static boolean isBitmapAvailable(Bitmap bmp) {
        return bmp != null && !bmp.isRecycled();
    }

    /**
     * drawable is available when its bitmap is not null and not recycled
     */
    public static boolean isDrawableAvailable(BitmapDrawable drawable) {
        if (drawable == null) {
            return false;
        }
        final Bitmap bmp = drawable.getBitmap();
        if (bmp == null || bmp.isRecycled()) {
            return false;
        }
        return true;
    }

    /**
     * Returns how many times larger the source is than the destination, or 1 when no shrinking is
     * needed. With keepRatio both sides must exceed the target and the smaller ratio wins:
     * 2000x1000 into 500x500 gives min(4, 2) = 2.
     */
    public static float computeScaleRatio(final int srcWidth, final int srcHeight, final int dstWidth, final int dstHeight, final boolean keepRatio) {
        float scale = 1.0f;
        if (keepRatio) {
            if (srcWidth > dstWidth && srcHeight > dstHeight) {
                scale = Math.min((float) srcWidth / (float) dstWidth, (float) srcHeight / (float) dstHeight);
            }
        } else {
            if (srcWidth > dstWidth || srcHeight > dstHeight) {
                scale = Math.max((float) srcWidth / (float) dstWidth, (float) srcHeight / (float) dstHeight);
            }
        }
        return scale;
    }

    /**
     * Computes the sample size according to the given options' outWidth and outHeight.
     * The image will be scaled down the according ratio, the next power of 2 of the ratio or the next multiple of 8.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // reqWidth is used as the minimum side length and reqHeight as the maximum pixel count; -1
        // disables either limit.
        int inSampleSize = computeInitialSampleSize(options, reqWidth, reqHeight);

        // If the ratio is equals to 1 or less, there is no need to sample down
        if(inSampleSize <= 1)
        {
            return 1;
        }

        // Up to 8 the next power of 2 is used, above that the next multiple of 8.
        if(inSampleSize <= 8)
        {
            // For example, 3 becomes 4 and 5 becomes 8; above 8, 12 becomes 16 and 17 becomes 24.
            int samplePowerOfTwo = 1;
            while(samplePowerOfTwo < inSampleSize)
            {
                samplePowerOfTwo = samplePowerOfTwo << 1;
            }
            return samplePowerOfTwo;
        }
        else
        {
            // Round up to the next multiple of 8.
            return ((inSampleSize + 7) / 8) * 8;
        }
    }

    /**
     * Example for a 4000x3000 image: minSideLength 500 gives an upper bound of min(8, 6) = 6, and
     * maxNumOfPixels 1000000 gives a lower bound of ceil(sqrt(12)) = 4. With both set, 6 is
     * returned because it is not below the lower bound.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the pixel limit needs more shrinking than the side limit allows, the pixel limit
        // wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static boolean isHardwareAccelerated(View view) {

        boolean isHardwareAccelerated = false;
        try {

            Class [] paramTypes = null;
            // Looked up by reflection, so a missing method or any failure while invoking it yields
            // false instead of an error. Null parameter types and null arguments mean a call with
            // no arguments.
            Method isHardwareAcceleratedMethod = View.class.getMethod("isHardwareAccelerated", paramTypes);

            Object [] args = null;
            isHardwareAccelerated = (Boolean)isHardwareAcceleratedMethod.invoke(view, args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isHardwareAccelerated;

    }

    /**
     *
     * @param path the image file path
     * @param targetDensity the target density of the decoded bitmap
     * @return the decoded bitmap, or null if decoding failed
     */
    public static Bitmap decodeFileWithDensity(String path, int targetDensity) {
        // Unlike decodeFile, this method catches an OutOfMemoryError, returns null and requests a
        // GC.
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = false;
        options.inTempStorage = new byte[16 * 1024];
        // Because inScaled is false, the decoder does not resize the pixels to match
        // inTargetDensity.
        options.inTargetDensity = targetDensity;
        options.inScaled = false;
        FileInputStream fs = null;
        try {
            try {
                fs = new FileInputStream(path);

                // The stream stays open until decodeFileDescriptor returns, so the descriptor is
                // valid for the whole decode. If closing then fails, the IOException is only
                // logged and the decoded bitmap is still returned.
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                        options);
            } finally {
                if (fs != null) {
                    fs.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch(OutOfMemoryError e) {
            e.printStackTrace();
            AppUtils.triggerGc();
        }

        return bitmap;
    }

    /**
     *
     * @param path the image file path
     * @return the decoded bitmap, or null if decoding failed
     */
    public static Bitmap decodeFile(String path) {
        // Returns null when the file is missing or unreadable; an OutOfMemoryError while decoding
        // reaches the caller.
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = false;
        options.inTempStorage = new byte[16 * 1024];
        FileInputStream fs = null;
        try {
            try {
                fs = new FileInputStream(path);

                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                        options);
            } finally {
                if (fs != null) {
                    fs.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * The four decoding fields set below overwrite the caller's values in options. Other fields,
     * such as inJustDecodeBounds or inSampleSize, are kept, and the out fields are filled in for
     * the caller.
     */
    public static Bitmap decodeFileWithOptions(String path, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = false;
        options.inTempStorage = new byte[16 * 1024];

        FileInputStream fs = null;
        try {
            try {
                fs = new FileInputStream(path);

                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                        options);
            } finally {
                if (fs != null) {
                    fs.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * @param pid
     * @param context
     * @return TotalPss in KBytes.
     */
    public static long getProcessPss(int pid, Context context) {
        // One pid is requested, so the result has a single entry at index 0.
        android.app.ActivityManager activityManager = (android.app.ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        android.os.Debug.MemoryInfo[] mi = activityManager.getProcessMemoryInfo(new int[]{pid});
        return mi[0].getTotalPss();
    }

    /**
     * Crop source image so that its aspect locking the given dimension.
     *
     * @param source
     *            source image.
     * @param dstWidth
     *            dest width.
     * @param dstHeight
     *            dest height.
     * @return new bitmap.
     * */
    public static Bitmap resizeBitmap(Bitmap source, int dstWidth, int dstHeight) {
        return resizeBitmapRecycle(source, dstWidth, dstHeight, true);
    }

    /**
     * Crop source image so that its aspect locking the given dimension.
     *
     * @param source
     *            source image.
     * @param dstWidth
     *            dest width.
     * @param dstHeight
     *            dest height.
     * @param recycle
     *            whether recycle the source.
     * @return new bitmap.
     * */
    public static Bitmap resizeBitmapRecycle(Bitmap source, int dstWidth, int dstHeight, boolean recycle) {
        // Returns null for a null source. The scale follows the shorter side: a 400x800 source
        // with a 200x200 target gives 200 / 400 = 0.5.
        Bitmap croppedBitmap = null;
        if (source != null) {
            float scale = (source.getWidth() < source.getHeight()) ? (float)dstWidth / source.getWidth() : (float)dstHeight / source.getHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);

            croppedBitmap = cropBitmap(matrix, source, dstWidth, dstHeight, false);
            // The source is recycled only when cropBitmap returned a different bitmap, so the
            // result is never recycled here.
            if(recycle && croppedBitmap!=source){
                source.recycle();
            }
        }
        return croppedBitmap;
    }

    // Transform source Bitmap to targeted width and height.
    private static final float MIN_SCALE_LIMIT = 0.9f;

    /**
     * m is either replaced by setScale before use or ignored, so the caller's matrix can be
     * modified. src is never recycled here; only an intermediate scaled bitmap may be.
     */
    public static Bitmap cropBitmap(Matrix m, Bitmap src, int targetWidth, int targetHeight, boolean scaleOnly) {
        int deltaX = src.getWidth() - targetWidth;
        int deltaY = src.getHeight() - targetHeight;
        if (!scaleOnly && (deltaX < 0 || deltaY < 0)) {
            /**
             * In this case the bitmap is smaller, at least in one dimension,
             * than the target. Transform it by placing as much of the image as
             * possible into the target and leaving the top/bottom or left/right
             * (or both(!)) margins transparent.
             */
            final Bitmap b2 = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            // Example: a 100x300 source into 200x200 takes source rows 50 to 250 and draws them at
            // x 50 to 150. That leaves 50 transparent columns on each side. The result is always a
            // new bitmap.
            final Canvas c = new Canvas(b2);

            final int deltaXHalf = Math.max(0, deltaX / 2);
            final int deltaYHalf = Math.max(0, deltaY / 2);
            final Rect src2 = new Rect(deltaXHalf, deltaYHalf, deltaXHalf + Math.min(targetWidth, src.getWidth()), deltaYHalf
                    + Math.min(targetHeight, src.getHeight()));
            final int dstX = (targetWidth - src2.width()) / 2;
            final int dstY = (targetHeight - src2.height()) / 2;
            final Rect dst = new Rect(dstX, dstY, targetWidth - dstX, targetHeight - dstY);
            c.drawBitmap(src, src2, dst, null);
            return b2;
        }
        final float bitmapWidthF = src.getWidth();
        final float bitmapHeightF = src.getHeight();

        final float bitmapAspect = bitmapWidthF / bitmapHeightF;
        final float viewAspect = (float)targetWidth / targetHeight;

        Bitmap b;
        // The wider side is the one cropped, so the scale fits the other side to the target.
        // Example: 1000x500 into 300x300 is scaled by 0.6 to 600x300, then 150 columns are cut
        // from each side.
        if (bitmapAspect > viewAspect) {
            final float scale = targetHeight / bitmapHeightF;
            // Scales from 0.9 to 1.0 are skipped and the bitmap is cropped at full size. Example:
            // 1000x320 into 300x300 has scale 0.9375, so 300x300 is cut from the middle and 10
            // rows are lost at top and bottom.
            if (scale < MIN_SCALE_LIMIT || scale > 1.0f) {
                m.setScale(scale, scale);
            } else {
                m = null;
            }
            if (m != null) {
                b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);

            } else {
                b = src;
            }
        } else {
            final float scale = targetWidth / bitmapWidthF;
            if (scale < MIN_SCALE_LIMIT || scale > 1.0f) {
                m.setScale(scale, scale);
            } else {
                m = null;
            }
            if (m != null) {
                b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
            } else {
                b = src;
            }
        }
        // Center-crop the (possibly scaled) bitmap to the target size.
        final int deltaXTotal = Math.max(0, b.getWidth() - targetWidth);
        final int deltaYTotal = Math.max(0, b.getHeight() - targetHeight);
        // createBitmap throws if b is smaller than the target in either dimension, because the
        // crop rectangle must fit inside b.
        final Bitmap cropped = Bitmap.createBitmap(b, deltaXTotal / 2, deltaYTotal / 2, targetWidth, targetHeight);
        // createBitmap may return the same instance, which must stay usable
        if (b != src && b != cropped) {
            b.recycle();
        }
        return cropped;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are ignored, so repeated calls are harmless.
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // widthPixels follows the current orientation, so the value changes when the screen
        // rotates.
        return metric.widthPixels; // width
    }

    /**
     * Gets the total size of the files in the directory, including its subdirectories.
     *
     * @param dir the path of the directory
     * @return the size of the files in the directory
     * @throws NullPointerException if a directory cannot be listed
     */
    public static long getFolderSize(File dir) {
        // An empty directory gives 0. Subdirectories are summed recursively, and only the lengths
        // of files are counted.
        long size = 0;
        File[] files = new File(dir.getAbsoluteFile() + "/").listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                size = size + getFolderSize(file);
            } else {
                size = size + file.length();
            }
        }
        return size;
    }

    /**
     * Get the key to locate a cached image on disk.
     */
    public static String generateCacheKey(String path) {
        // Every call passes a 0x0 size, so the same path always gives the generator identical
        // arguments.
        return CacheKeyGenerator.generate(path, new ImageSize(0, 0));
    }

    // Checks the file's first two bytes against known image signatures.
    public static boolean isImageFile(String filePath) {

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            // Only two bytes are read; for a one-byte file b[1] stays 0.
            byte[] b = new byte[2];
            boolean isImage = false;
            String fileType;

            if (inputStream.read(b) != -1) {
                // The code is the decimal values of both bytes joined as text and parsed back to
                // an int: bytes 1 and 23 give 123.
                final String type = new StringBuilder("").append(Integer.toString(b[0] & 0xFF)).append(Integer.toString(b[1] & 0xFF)).toString();
                switch (Integer.parseInt(type)) {
                    // Only the first four cases set isImage; the other cases only name the type
                    // for the log.
                    case 255216: {
                        isImage = true;
                        fileType = "jpg";
                    }
                    break;
                    case 13780: {
                        isImage = true;
                        fileType = "png";
                    }
                    break;
                    case 6677: {
                        isImage = true;
                        fileType = "bmp";
                    }
                    break;
                    case 7173: {
                        isImage = true;
                        fileType = "gif";
                    }
                    break;
                    case 8297: {
                        fileType = "rar";
                    }
                    break;
                    case 8075: {
                        fileType = "zip";
                    }
                    break;
                    case 7790: {
                        fileType = "exe";
                    }
                    break;
                    case 7784: {
                        fileType = "midi";
                    }
                    break;
                    default:
                        fileType = "unknown type: " + type;
                }
                JkLogger.debug(Developer.TIANXI, Module.IMAGELOADER, "fileType:" + fileType);
            }
            // An empty file skips the check and the log and returns false. A missing or unreadable
            // file also returns false after its stack trace is printed.
            return isImage;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return false;
    }
}

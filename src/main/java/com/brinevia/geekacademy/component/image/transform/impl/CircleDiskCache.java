/*
 * Turns a decoded bitmap into a round avatar. circle clips the bitmap to a circle, scales it to
 * 56dp square and draws it centred on a mutable copy of a background resource, which it returns.
 * transform calls circle with scale 2 and recycles the input.
 */
package com.brinevia.geekacademy.component.image.transform.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.transform.DiskCache;

/**
 * 将位图裁剪为圆形并绘制在头像背景图上
 */
public class CircleDiskCache implements DiskCache {
    Context context;
    public CircleDiskCache(Context context) {
        this.context = context;
    }

    /**
     * scale divides both the centre and the radius. With 2, a 200x100 bitmap gets centre (100,50)
     * and radius 49.
     */
    public Bitmap circle(Bitmap bitmap,float scale){
        //圆形的边长
        float diameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,56, context.getResources().getDisplayMetrics());
        //测量位图大小并创建位图
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        //创建Canvas并且设置一些属性
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);//透明背景
        //画一个圆
        canvas.drawCircle(width/scale, height/scale, Math.min(width, height)/scale-1, paint);
        // SRC_IN keeps the source pixels only where the circle was drawn, so the rest stays
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //在圆形区域内绘制原图
        canvas.drawBitmap(bitmap, rect, rectF, paint);
        //获取高度和宽度
        int w = bm.getWidth();
        int h = bm.getHeight();
        //设置想要的大小
        float newWidth = diameter;
        float newHeight = diameter;
        //计算压缩的比率
        float scaleW = newWidth/w;
        // Each axis is scaled on its own, so non-square input is stretched. With a 112px diameter,
        // a 200x100 bitmap scales by 0.56 and 1.12.
        float scaleH = newHeight/h;
        //获取想要缩放的matrix
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        //获取新的bitmap
        Bitmap scaled = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, false);
        bm.recycle();

        // The decoded resource is copied into a mutable ARGB_8888 bitmap so a Canvas can draw on
        // it.
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(),R.drawable.bg_vip_avator).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas1 = new Canvas(bitmap1);
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        int bitmap1Width = bitmap1.getWidth();
        int bitmap1Height = bitmap1.getHeight();
        int bitmapWidth = scaled.getWidth();
        int bitmapHeight = scaled.getHeight();

        // Each offset is half the size difference: a 150px background and a 112px circle give
        // (19,19). abs keeps the offsets positive.
        canvas1.drawBitmap(scaled, Math.abs(bitmap1Width-bitmapWidth)/2, Math.abs(bitmap1Height-bitmapHeight)/2, paint1);

        return bitmap1;

    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap b = circle(bitmap,2);
        if(b!=null){
            // circle returns the background copy, not the input, so the input is recycled and only
            // the returned bitmap may be used.
            if(b!=bitmap){
                bitmap.recycle();
            }
            bitmap=b;
        }
        return bitmap;
    }
}

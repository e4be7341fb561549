/*
 * Helpers for sharing and login. One builds a login Bundle whose fields are never null and whose
 * "type" is a platform code; the other encodes a Bitmap and can lower its quality to shrink the
 * bytes.
 */
package com.brinevia.geekacademy.component.umeng;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * 分享的工具类
 */
public class ShareUtils {

    //微信分享
    public static final String PLATFORM_WEICHAT="WEICHAT";
    public static final String PLATFORM_WEICHAT_CYCLE = "WEICHATCYCLE";

    public static Bundle buildLoginBundle(String id, String name, String avatar, String platform) {
        Bundle bundle = new Bundle();
        bundle.putString("openid", TextUtils.isEmpty(id) ? "" : id);
        bundle.putString("nickname", TextUtils.isEmpty(name) ? "" : name);
        bundle.putString("avatar", TextUtils.isEmpty(avatar) ? "" : avatar);
        String type = getPlatformType(platform);
        bundle.putString("type", type);
        return bundle;
    }

    /**
     * Matching uses equals on the literals, so null or any unknown platform yields "1", and
     * "weixin" and "weixincycle" share "4".
     */
    public static String getPlatformType(String platform){

        if("sina".equals(platform)){
            return "3";

        }else if("qq".equals(platform)){
            return "2";
        }else if("weixin".equals(platform)||"weixincycle".equals(platform)){
            return "4";
        }
        return "1";
    }

    public static byte[] compressBitmap(Bitmap bitmap,boolean jpg,boolean checkSize){

        ByteArrayOutputStream byteArray=new ByteArrayOutputStream();

        bitmap.compress(jpg? Bitmap.CompressFormat.JPEG: Bitmap.CompressFormat.PNG,100,byteArray);

        int i=100;
        // Retries at quality 90, 80, ... 0 while the size in whole KB (integer division) is 31 or
        // more, so 31743 bytes stops the loop but 31744 does not. If quality 0 is still too large,
        // i drops to -10 and the loop breaks, returning the still-oversized quality-0 output.
        while (checkSize&&(byteArray.toByteArray().length/1024>=31)){
            i-=10;
            if(i<0){
                break;
            }
            byteArray.reset();
            bitmap.compress(jpg? Bitmap.CompressFormat.JPEG: Bitmap.CompressFormat.PNG,i<0||i>100?0:i,byteArray);
        }

        byte[] result=byteArray.toByteArray();

        try {
            byteArray.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }



    public static class Holder{
    }

}

/*
 * Defines the integer failure codes that the image-loading code passes to onLoadFailed and maps
 * each one to a message string. The codes run consecutively from 0x1000 to 0x1009, and
 * getErrorMessage switches on them, falling back to a default string for anything it does not
 * match.
 */
package com.brinevia.geekacademy.component.image.bitmap;

public class ImageErrorCodes {
    
    /**
     * Callers compare against these constants, so changing a value also changes which message
     * getErrorMessage picks for codes that were already forwarded.
     */
    public static final int URI_FORMAT_ERROR        = 0x1000;

    public static final int LOCAL_FILE_NOT_FOUND    = 0x1001;

    public static final int URL_EXPIRED             = 0x1002;
    
    public static final int IO_ERROR                = 0x1003;
    
    public static final int URI_SCHEME_CONFLICT    = 0x1004;
    
    public static final int DECODE_FAILED           = 0x1005;
    
    public static final int PROCESS_FAILED          = 0x1006;
    
    public static final int CACHE_CORRUPTED         = 0x1007;
    
    public static final int DISPLAY_FAILED          = 0x1008;

    public static final int DOWNLOAD_FAILED         = 0x1009;
    
    public static String getErrorMessage(int errorCode) {
               // This default is returned for any code without a case, such as negative or unknown
               // values and also DOWNLOAD_FAILED, which the switch below does not list.
               String errorMsg = "未知错误";

               // Every case assigns a message and breaks, so exactly one message is chosen per
               // code and no case falls through into the next.
               switch (errorCode) {
                       case URI_FORMAT_ERROR:
                               errorMsg = "错误的uri地址格式";
                               break;
                       case LOCAL_FILE_NOT_FOUND:
                               errorMsg = "本地文件/路径不存在";
                               break;
                       case URL_EXPIRED:
                               errorMsg = "url连接已失效";
                               break;
                       case IO_ERROR:
                               errorMsg = "io异常";
                               break;
                       case URI_SCHEME_CONFLICT:
                               errorMsg = "uri不符合已有的scheme";
                               break;
                       case DECODE_FAILED:
                               errorMsg = "decode失败";
                               break;
                       case PROCESS_FAILED:
                               errorMsg = "processor处理失败";
                               break;
                       case CACHE_CORRUPTED:
                               // The case only picks the text; nothing here starts the retry that
                               // the message mentions.
                               errorMsg = "文件缓存已损坏，正在重试";
                               break;
                       case DISPLAY_FAILED:
                           errorMsg = "显示失败";
                           break;
               }

               return errorMsg;
       }
}

/*
 * Clears the image cache through ImageLoader and reports the outcome as a ClearCacheEvent.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;

import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;

/**
 * 清除图片缓存命令
 */
public class ClearCacheCommand extends BaseCommand2 {


    @Override
    public String getName() {
        return ClearCacheCommand.class.getCanonicalName();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        try {
            ImageLoader.with(context).clearCache();
            // Posting 0 signals success; any Throwable from ImageLoader.with or clearCache is
            // posted in its place.
            postResult(0);
        }catch (Throwable e){
            postResult(e);
        }
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new ClearCacheEvent();
    }

    public static class ClearCacheEvent extends SimpleStateEvent<Byte>{

        private static final long serialVersionUID = 1L;
    }
}

package com.brinevia.platform.network;

/**
 * 进度监听
 *
 */
public interface ProgressListener {
    /**
     * 开始
     */
    void onStart(Object object);
    /**
     * 进度
     */
    void onProgress(float progress);

    /**
     * 成功
     */
    void onSuccess(Object object);
    
    /**
     * 失败
     */
    void onFailure(Object object);

}

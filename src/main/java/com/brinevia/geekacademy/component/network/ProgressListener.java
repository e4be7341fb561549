/*
 * Callbacks for a request's progress percent and for its success, failure or cancellation.
 */
package com.brinevia.geekacademy.component.network;

public interface ProgressListener {
    void onProgress(float percent);

    void onSuccess(Object result);

    void onFailure(Object error);

    void onCancel(Object cancellation);
}

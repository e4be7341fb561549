/*
 * Receives a result either as a plain object or as a Bundle.
 */
package com.brinevia.geekacademy.component.share.callback;

import android.os.Bundle;

public interface ResultCallback {

    void handleObjectResult(Object result);

    void handleBundleResult(Bundle bundle);
}

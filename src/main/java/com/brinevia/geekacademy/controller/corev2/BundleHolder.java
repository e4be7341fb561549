/*
 * Hannibal.fetchBundle calls getBundle on a worker thread, then passes its result to setBundle on
 * the main thread.
 */
package com.brinevia.geekacademy.controller.corev2;

import android.os.Bundle;

/**
 * 在工作线程中取出Bundle，并在主线程接收结果。
 */

public interface BundleHolder {
  void setBundle(Bundle bundle);

  Bundle getBundle();
}

package com.brinevia.geekacademy.module;

import android.content.Context;

/**
 * Interface which defines debug entry.
 *
 */
public interface Initializer {

    String INIT_METHOD = "init";

    void init(Context context);
}

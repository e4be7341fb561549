/*
 * A BundleHolder that supplies a null Bundle and ignores whatever is delivered back.
 */
package com.brinevia.geekacademy.controller.corev2;

import android.os.Bundle;

public class NullBundleHolder implements BundleHolder {

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public Bundle getBundle() {
        return null;
    }

}

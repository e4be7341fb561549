/*
 * One-shot marker kept in ModelFacade under "attach_" plus the key. attach stores 1, and detach
 * removes the entry, running the callback only when the stored value was 1. For example,
 * attach("x") followed by detach("x", cb) runs cb once, and a second detach("x", cb) does not.
 */
package com.brinevia.geekacademy.ui.helper;

import android.support.annotation.NonNull;

import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

public class AttachHelper {
    public void attach(String key) {
        ModelFacade.getInstance().put(attachKey(key), 1);
    }

    public void detach(@NonNull String key, @NonNull ValueCallback<Void> callback) {
        if (ModelFacade.getInstance().getInt(attachKey(key)) == 1) {
            ModelFacade.getInstance().remove(attachKey(key));
            callback.accept(null);
        } else {
            // The entry is removed in both branches, so any stored value other than 1 is cleared
            // too.
            ModelFacade.getInstance().remove(attachKey(key));
        }
    }

    private String attachKey(String key) {
        return "attach_" + key;
    }
}

/*
 * Resolves view ids at run time from their names, so bindings can be built without compile-time
 * ids for every view.
 */
package com.brinevia.geekacademy.binding;

import android.view.View;

/**
 * Finds the views of a bound layout by id name, so that a binding class needs no id the layout
 * does not declare.
 */
final class BindingViews {

    private BindingViews() {
    }

    /**
     * The view with the given id name under root (root itself when it carries that id), or null.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, String idName) {
        // getIdentifier returns 0 when the package has no id resource of that name.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        // The cast is unchecked: a view of the wrong type fails with ClassCastException at the
        // caller's assignment.
        return (T) root.findViewById(id);
    }
}

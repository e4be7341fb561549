/*
 * Wraps an included no-data block: the view it receives is the block itself, kept in root, and its
 * message view is found by id name beneath it. The parent binding constructs it on the view with
 * id no_data. It has no variables, so all binding callbacks do nothing.
 */
package com.brinevia.geekacademy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of a screen's "no data" block (id no_data, the root here) and its message view (id
 * empty_view).
 */
public class LayoutNoDataBinding extends ViewDataBinding {

    public final View root;
    public final View emptyView;

    public LayoutNoDataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.root = root;
        // Null when the block lacks an empty_view id.
        this.emptyView = BindingViews.find(root, "empty_view");
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

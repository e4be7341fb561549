/*
 * Wraps the view that a screen binding found under id toolbar. It exposes a Toolbar whether that
 * view is the Toolbar itself or a container holding one. It declares no variables, so every
 * binding callback does nothing.
 */
package com.brinevia.geekacademy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Binding of a screen's toolbar block (id toolbar): the Toolbar itself, or a layout holding one.
 */
public class LayoutToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public LayoutToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // When root is already a Toolbar it is used directly. Otherwise a descendant with id
        // toolbar is searched for, which gives null if none exists or the id is undeclared.
        this.toolbar = root instanceof Toolbar ? (Toolbar) root : BindingViews.<Toolbar>find(root, "toolbar");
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

/*
 * Binding for one career card that exposes only its picture view. The view is found by id name in
 * the constructor and is null if the layout has no career_pic id. There are no variables, so
 * invalidation, the pending check and executeBindings all do nothing, and setVariable rejects
 * every id.
 */
package com.brinevia.geekacademy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of layout/career_adapter: one career card with its picture (id career_pic). The layout
 * has no variables.
 */
public class CareerAdapterBinding extends ViewDataBinding {

    public final SimpleDraweeView careerPic;

    public CareerAdapterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.careerPic = BindingViews.find(root, "career_pic");
        // Lets DataBindingUtil.getBinding return this binding for the card's root.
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

/*
 * Binds the feedback screen: views are found once by id name, and the single variable, the
 * ActivityFeedBackMvvm view model, drives the click listener on the e-mail entry. Setting the view
 * model marks the binding dirty and asks for a rebind. executeBindings then copies the model under
 * the lock, clears the dirty flag and installs or removes the listener. mDirty is shared between
 * callers and the rebind, so it is read and written only inside synchronized(this).
 */
package com.brinevia.geekacademy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinevia.geekacademy.ui.activity.ActivityFeedBackMvvm;

/**
 * Binding of layout/activity_feedback: the toolbar (id toolbar), the FAQ list (id
 * issue_list), the no-data block (id no_data) and the e-mail entry (id feedback_by_email), whose
 * click goes to viewModel.onClicks (variable viewModel, BR id 4).
 */
public class ActivityFeedbackBinding extends ViewDataBinding {

    public final LayoutToolbarBinding toolbar;
    public final RecyclerView issueList;
    public final LayoutNoDataBinding noData;
    public final View feedbackByEmail;
    private ActivityFeedBackMvvm mViewModel;
    /**
     * Starts true so the first executeBindings runs even before any view model is set.
     */
    private boolean mDirty = true;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.toolbar = new LayoutToolbarBinding(bindingComponent, BindingViews.find(root, "toolbar"));
        this.issueList = BindingViews.find(root, "issue_list");
        this.noData = new LayoutNoDataBinding(bindingComponent, BindingViews.find(root, "no_data"));
        this.feedbackByEmail = BindingViews.find(root, "feedback_by_email");
        setRootTag(root);
        // Schedules the first binding; until a view model arrives, this leaves the e-mail entry
        // without a listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    public void setViewModel(ActivityFeedBackMvvm viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirty = true;
        }
        // 4 is viewModel in BR_NAMES; observers of this binding are told that the property
        // changed.
        notifyPropertyChanged(4);
        requestRebind();
    }

    public ActivityFeedBackMvvm getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            // A value of any other type throws ClassCastException here.
            setViewModel((ActivityFeedBackMvvm) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final ActivityFeedBackMvvm viewModel;
        synchronized (this) {
            // Copying under the lock gives the listener one consistent model even if setViewModel
            // runs at the same time.
            viewModel = mViewModel;
            mDirty = false;
        }
        if (feedbackByEmail != null) {
            // A null model removes any earlier listener. Otherwise the listener captures this
            // copy, so a later setViewModel takes effect only after its own rebind.
            feedbackByEmail.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.onClicks(v);
                }
            });
        }
    }
}

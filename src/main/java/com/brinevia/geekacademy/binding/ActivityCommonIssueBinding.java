/*
 * Holds direct references to the views of the common-issue screen and wraps the included toolbar
 * and no-data blocks in their own bindings. Views are looked up once in the constructor by id name
 * through BindingViews, so a field is null when the layout lacks that id. The layout has no
 * variables, so every binding step does nothing.
 */
package com.brinevia.geekacademy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of layout/activity_common_issue: the toolbar (id toolbar), the question/answer
 * block (id issue_container) with its texts (ids question, answer), and the no-data block (id
 * no_data). The layout has no variables.
 */
public class ActivityCommonIssueBinding extends ViewDataBinding {

    public final LayoutToolbarBinding toolbar;
    public final View issueContainer;
    public final LayoutNoDataBinding noData;
    public final TextView answer;
    public final TextView question;

    public ActivityCommonIssueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.toolbar = new LayoutToolbarBinding(bindingComponent, BindingViews.find(root, "toolbar"));
        this.issueContainer = BindingViews.find(root, "issue_container");
        this.noData = new LayoutNoDataBinding(bindingComponent, BindingViews.find(root, "no_data"));
        this.answer = BindingViews.find(root, "answer");
        this.question = BindingViews.find(root, "question");
        // Tags the root with this binding so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, so executePendingBindings has nothing to do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is rejected.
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

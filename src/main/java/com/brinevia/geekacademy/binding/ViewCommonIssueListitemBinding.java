/*
 * Binds one FAQ row: the bean supplies the question text, and the click handler goes on the row's
 * root. Each setter stores its value and calls invalidateAll, which marks the binding dirty and
 * requests a rebind. executeBindings copies both values under the lock, clears the flag and
 * applies them to the views. Because each setter schedules a full rebind, a recycled row is
 * rebound by setting both variables again.
 */
package com.brinevia.geekacademy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.brinevia.geekacademy.model.entityV3.FaqResp;

/**
 * Binding of layout/view_common_issue_listitem: one FAQ row. Variables: bean (BR id 1, the
 * FaqItem whose question fills id tv_question) and clickHandler (BR id 2, the row's click
 * listener).
 */
public class ViewCommonIssueListitemBinding extends ViewDataBinding {

    public final TextView tvQuestion;
    private FaqResp.FaqItem mBean;
    private View.OnClickListener mClickHandler;
    /**
     * True from construction, so the first rebind applies the null defaults.
     */
    private boolean mDirty = true;

    public ViewCommonIssueListitemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvQuestion = BindingViews.find(root, "tv_question");
        setRootTag(root);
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

    public void setBean(FaqResp.FaqItem bean) {
        this.mBean = bean;
        invalidateAll();
    }

    public FaqResp.FaqItem getBean() {
        return mBean;
    }

    public void setClickHandler(View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        invalidateAll();
    }

    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 2 are bean and clickHandler in BR_NAMES; a value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case 1:
                setBean((FaqResp.FaqItem) variable);
                return true;
            case 2:
                setClickHandler((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        FaqResp.FaqItem bean;
        View.OnClickListener clickHandler;
        synchronized (this) {
            bean = mBean;
            clickHandler = mClickHandler;
            mDirty = false;
        }
        if (tvQuestion != null) {
            // A null bean clears the text instead of keeping the previous row's question.
            tvQuestion.setText(bean == null ? null : bean.getQ());
        }
        // A null handler removes the root's listener.
        getRoot().setOnClickListener(clickHandler);
    }
}

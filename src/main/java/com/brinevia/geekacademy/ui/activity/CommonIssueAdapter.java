/*
 * RecyclerView adapter that shows the FAQ entries of a FaqResp.FaqData through data binding.
 * Tapping an entry opens ActivityCommonIssue with that entry's question and answer. setData only
 * swaps the list reference, and getItemCount reports 0 until a list is set. Each row binding gets
 * its item as variable 1 and the adapter as click listener as variable 2, and onClick maps the
 * clicked view back to its position.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.FaqResp;

public  class CommonIssueAdapter extends RecyclerView.Adapter<CommonIssueAdapter.CommonIssueViewHolder> implements View.OnClickListener{

    private FaqResp.FaqData listData;
    private final Context context;

    public CommonIssueAdapter(Context context) {
        this.context = context;
    }

    public CommonIssueViewHolder createHolder(ViewGroup viewGroup, int viewType){
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),R.layout.view_common_issue_listitem,viewGroup,false);

        return new CommonIssueViewHolder(binding);
    }

    public void bindHolder(CommonIssueViewHolder holder, int position){

        // 变量id 1为条目数据，2为点击监听
        holder.binding.setVariable(1, ( (listData).getList()).get(position));
        holder.binding.setVariable(2,this);
        // Applies the new variables right away, so a recycled row shows its new item during this
        // bind rather than on the next frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before setData.
        return listData==null?0:listData.getList().size();
    }

    @Override
    public void onBindViewHolder(CommonIssueViewHolder holder, int position) {
        bindHolder(holder,position);
    }
    @Override
    public CommonIssueViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        CommonIssueViewHolder holder = createHolder(viewGroup, viewType);

        return holder;
    }
    public void setData(FaqResp.FaqData listData) {
        // No change notification is sent, so the caller has to refresh the RecyclerView after
        // setting new data.
        this.listData = listData;

    }
    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        // The cast needs the clicked view to be a direct child of the RecyclerView; NO_POSITION,
        // for example during a pending layout, ends the click with no action.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        FaqResp.FaqItem data =  listData.getList().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("question", data.getQ());
        bundle.putString("answer", data.getA());
        // The "question" and "answer" extras carry the tapped FAQ entry to the detail activity,
        // which starts from the adapter's context.
        Intent answerIntent = new Intent(context, ActivityCommonIssue.class);
        answerIntent.putExtras(bundle);
        context.startActivity(answerIntent);
    }

   class CommonIssueViewHolder  extends RecyclerView.ViewHolder {
        /**
         * Kept so bindHolder can set variables on the row's binding.
         */
        private ViewDataBinding binding;
        public CommonIssueViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

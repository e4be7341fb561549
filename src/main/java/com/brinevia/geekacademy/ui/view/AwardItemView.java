/*
 * Shows a list entry of free VIP awards. bind sets a fixed title, then rebuilds the container with
 * one inflated row per award entry, each holding a name, a hidden price and a button. The button's
 * text, background and enabled state follow the entry's status. The first entry is claimed
 * directly. Each later entry first asks for a share, decided by a string cached under the user id
 * joined with the award id. Claim requests go through this view's RequestManager, which is
 * registered on attach and unregistered on detach.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.AwardListResp;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;
import com.brinevia.geekacademy.ui.presenter.RequestManager;

public class AwardItemView extends RelativeLayout implements AdapterItem<AwardListResp.AwardListData>{

    private LinearLayout container;
    private TextView titleView;
    /**
     * One manager per view. sendReceiveRequest sends through it, with a callback that carries this
     * view, the share type, the award and the button.
     */
    private RequestManager requestManager = new RequestManager();

    public AwardItemView(Context context){
        super(context);
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_vip_activity, this);
        titleView = (TextView)itemView.findViewById(R.id.vip_activity_title);
        container = (LinearLayout)itemView.findViewById(R.id.vip_activity_container);
    }

    @Override
    public void bind(AwardListResp.AwardListData item, ViewGroup parent){
    	// The title is set before the null checks. A null item or list still shows the title and
    	// keeps whatever rows an earlier bind added, because removeAllViews is skipped.
    	titleView.setText("VIP免费领取");
        if (item != null && item.getLists() != null){
            // Clearing before the loop stops rows from a previous bind piling up when the adapter
            // reuses this view.
            container.removeAllViews();

            AwardListResp.AwardItemData itemData;
            for (int i = 0; i < item.getLists().size(); i++){
                itemData = item.getLists().get(i);
                // The row is inflated without a parent, so its root layout attributes are not
                // applied; the params passed to addView below take their place.
                LinearLayout itemsView = (LinearLayout) View.inflate(this.getContext(), R.layout.buy_vip_layout, null);

                //vip类型
                ((TextView) itemsView.findViewById(R.id.tv_vip_label)).setText(itemData.getName());
                //设置价格不可见
                itemsView.findViewById(R.id.tv_price).setVisibility(INVISIBLE);
                //按钮
                final Button btn = (Button)itemsView.findViewById(R.id.btn_buy);
                // Entry 0 skips the share step. Status 0 shows an enabled "领取" (claim) button; any
                // other status shows a disabled gray "已领取" (claimed). The listener is attached
                // either way.
                if(i == 0){
                    if(itemData.getStatus() == 0){
                        btn.setText("领取");
                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.bg_vip_activity_button);
                    }else{
                        btn.setText("已领取");
                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.bg_gray_dark_corner);
                    }
                    btn.setOnClickListener(new FirstItemReceiveListener(this, itemData));
                }else{
                    // The key is the user id followed directly by the award id, for example uid 42
                    // and id 7 give "427". The cached value only matters for being empty or not.
                    String awardCache = new StringBuffer().append(ModelFacade.getInstance().getUid()).append(itemData.getId()).toString();
                    String shareCache = ModelFacade.getInstance().getString(awardCache);
                    // This maps the state to updateButton's types. Status 0 with no cached share
                    // gives 2 (share), status 0 with a cached share gives 3 (claim), and any other
                    // status gives 1 (claimed).
                    if(itemData.getStatus() == 0){
                        // 没有分享缓存时先分享，已分享则可领取
                        if(TextUtils.isEmpty(shareCache)){
                            updateButton(btn, itemData, 2, i);
                        }else{
                            updateButton(btn, itemData, 3, i);
                        }
                    }else{
                        updateButton(btn, itemData, 1, i);
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(itemsView, params);
                // The same background is set on every pass, so it is applied only when at least
                // one row was added.
                container.setBackgroundResource(R.drawable.bg_vip_activity_item);
            }
        }
    }

    /**
     * 发送领取请求
     */
    final void sendReceiveRequest(int shareType, AwardListResp.AwardItemData awardData, Button button){
        // The callback gets the same type, award and button, so the result can update the button
        // that started the request.
        requestManager.receiveAward(shareType, new ReceiveResultCallback(this, shareType, awardData, button));
    }

    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	if(requestManager != null){
    		// Registration is tied to the window lifecycle. onDetachedFromWindow unregisters
    		// before calling super.
    		requestManager.register(this);
    	}
    }

    @Override
    protected void onDetachedFromWindow() {
    	if(requestManager != null){
    		requestManager.unregister(this);
    	}
    	super.onDetachedFromWindow();
    }

    /**
     * 根据状态更新分享按钮显示
     */
    public void updateButton(Button btn, AwardListResp.AwardItemData itemData, int shareType, int i){
        // Type 1 disables the button without replacing its listener. Type 2 shows "分享" (share)
        // with a listener that also gets the row index. Type 3 shows an enabled "领取" (claim). Any
        // other value leaves the button untouched.
        if(shareType == 1){
            btn.setText("已领取");
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.bg_gray_dark_corner);
        }else if(shareType == 2){
            btn.setText("分享");
            btn.setBackgroundResource(R.drawable.bg_vip_activity_button);
            btn.setEnabled(true);
            btn.setOnClickListener(new ShareClickListener(this, i, itemData));
        }else if(shareType == 3){
            btn.setText("领取");
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.bg_vip_activity_button);
            btn.setOnClickListener(new ReceiveClickListener(this, itemData));
        }
    }
}

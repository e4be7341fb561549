/*
 * Shows a VIP purchase card: a heading and one price row per offer, from a VIPBuyAndShare.
 * bindItem reads only the first entry of getData(), so that list must be non-empty or get(0)
 * throws. Each offer becomes an inflated row whose buy button goes through VipBuyClickListener.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entity.VIPBuyAndShare;
import com.brinevia.geekacademy.model.entity.VIPBuyAndShareItemData;
import com.brinevia.geekacademy.ui.activity.ActivityVIP;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;

import java.util.List;

@Deprecated
public class VipActivityItemView extends RelativeLayout implements AdapterItem<VIPBuyAndShare> {
    private TextView titleView = null;
    private LinearLayout containerView =  null;

    public VipActivityItemView(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.view_vip_activity, this);
        titleView = (TextView) view.findViewById(R.id.vip_activity_title);
        containerView =(LinearLayout) view.findViewById(R.id.vip_activity_container);
    }

    @Override
    public void bindItem(VIPBuyAndShare item, ViewGroup parent) {

        this.titleView.setText(item.getData().get(0).getTitle());

        List<VIPBuyAndShareItemData> buylist = item.getData().get(0).getList();

        // Rows are cleared first, so rebinding a recycled view replaces the offers instead of
        // appending to them.
        containerView.removeAllViews();


        for (VIPBuyAndShareItemData buy : buylist) {

            // The row is inflated without a parent, so it gets its layout params only when it is
            // added below. A price of 30 reads as 30元.
            LinearLayout buyVipLayout = (LinearLayout) View.inflate(getContext(), R.layout.buy_vip_layout, null);
            ((TextView)buyVipLayout.findViewById(R.id.tv_vip_label)).setText(buy.getDesc());
            ((TextView)buyVipLayout.findViewById(R.id.tv_price)).setText(buy.getPrice() + "元");

            buyVipLayout.findViewById(R.id.btn_buy).setOnClickListener(new VipBuyClickListener(this, buy));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            containerView.addView(buyVipLayout, lp);

            // The same background is set once per offer, so an empty offer list leaves the
            // container with no background set here.
            containerView.setBackgroundResource(R.drawable.bg_vip_activity_item);
        }
    }

    /**
     * A buy button: the purchase goes through the VIP screen.
     */
    private static class VipBuyClickListener implements OnClickListener {
        private final VipActivityItemView itemView;

        VipBuyClickListener(VipActivityItemView itemView, VIPBuyAndShareItemData buy) {
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            // Opens the VIP screen with the item view's context.
            ActivityVIP.start(itemView.getContext());
        }
    }
}

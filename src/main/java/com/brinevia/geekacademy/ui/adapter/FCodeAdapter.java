/*
 * Lists F code exchange records with two view types. getItemViewType picks the status type when
 * exchange_num is "-1", and getView then builds either a bare centered TextView or an inflated
 * record row that caches its TextViews in a RecordHolder tag. Record rows hide the code column and
 * show only the date and the number of days.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.FCodeResp;

/**
 * Exchange history of F codes. A code whose exchange_num is "-1" is a status row (no history yet,
 * log in first, an error) and shows its exchange_at text alone; any other code is a record row
 * with the exchange date and the VIP days gained.
 */
public class FCodeAdapter extends GenericListAdapter<FCodeResp.FCode> {

    static final int TYPE_RECORD = 0;
    static final int TYPE_STATUS = 1;

    public FCodeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle status and record views separately, so each row normally
        // gets back a view of its own kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        FCodeResp.FCode code = getItem(position);
        // A null item counts as a record row.
        return code != null && "-1".equals(code.getExchange_num()) ? TYPE_STATUS : TYPE_RECORD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FCodeResp.FCode code = getItem(position);
        // A recycled TextView is reused only for status rows; anything else gets a new padded,
        // centered TextView.
        if (getItemViewType(position) == TYPE_STATUS) {
            TextView statusView = convertView instanceof TextView
                    ? (TextView) convertView : createStatusView();
            statusView.setText(code.getExchange_at());
            return statusView;
        }
        RecordHolder holder;
        View view = convertView;
        if (view != null && view.getTag() instanceof RecordHolder) {
            holder = (RecordHolder) view.getTag();
        } else {
            // A recycled view is reused only if its tag is a RecordHolder, which skips inflation
            // and the lookups. Inflating with a null parent drops the layout's root parameters.
            view = LayoutInflater.from(getContext2()).inflate(R.layout.f_code_record_layout, null);
            holder = new RecordHolder();
            holder.codeText = (TextView) view.findViewById(R.id.tv_f_code);
            holder.dateText = (TextView) view.findViewById(R.id.tv_conversion_date);
            holder.typeText = (TextView) view.findViewById(R.id.tv_f_code_type);
            // The code column is hidden once, when the row is created; reused rows keep it hidden.
            holder.codeText.setVisibility(View.GONE);
            view.setTag(holder);
        }
        // For example, exchange_num "30" shows the date followed by " 兑换获得 " and "30天".
        holder.dateText.setText(code.getExchange_at() + " 兑换获得 ");
        holder.typeText.setText(code.getExchange_num() + "天");
        return view;
    }

    private TextView createStatusView() {
        TextView textView = new TextView(getContext2());
        // 16 dp in pixels; on a density of 2.0 that is 32 px on each side.
        int padding = (int) (16 * getContext2().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    static class RecordHolder {
        TextView codeText;
        TextView dateText;
        TextView typeText;
    }
}

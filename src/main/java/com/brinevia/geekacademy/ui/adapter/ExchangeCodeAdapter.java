/*
 * Shows exchange-code records with two row layouts. getItemViewType sends owned codes whose
 * exchange count is "-1" to TYPE_PERMANENT and everything else to TYPE_LIMITED. getView fills a
 * record row through a cached holder for limited items and inflates a separate layout for
 * permanent ones. Items that are neither OwnedCode nor ExchangedCode fall through into the
 * permanent branch and get that layout.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.ExchangeCodeResp.ExchangedCode;
import com.brinevia.geekacademy.model.entityV3.ExchangeCodeResp.OwnedCode;
import com.brinevia.geekacademy.ui.page.LabelBuilder;

public class ExchangeCodeAdapter extends GenericListAdapter<Object> {

    static final int TYPE_LIMITED = 0;
    static final int TYPE_PERMANENT = 1;

    private Context context;

    public ExchangeCodeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType returns, so the list
        // recycles views per type.
        return 2; //返回类型数
    }

    //根据Item类型，创建不同类型的View
    @Override
    public int getItemViewType(int position) {
        int flag = TYPE_LIMITED;

        Object item = getItem(position);
        if( item instanceof OwnedCode){
            // ExchangedCode items, and items of any other type, keep TYPE_LIMITED.
            if( ((OwnedCode) item).getExchange_num().equals("-1") ){
                flag = TYPE_PERMANENT;
            }else{
                flag = TYPE_LIMITED;
            }
        }

        return flag;//返回当前的item类型的int 值
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        final int type =  this.getItemViewType(position);

        switch (type) {
            case TYPE_LIMITED: {
                RecordHolder holder ;

                // The holder is reused only when the recycled view came from this branch; views
                // from the permanent branch do not carry a RecordHolder tag.
                if( convertView != null && convertView.getTag() instanceof RecordHolder){
                    holder = (RecordHolder)convertView.getTag();
                }else{
                    holder = new RecordHolder();
                    View recordLayout = LayoutInflater.from(getContext2()).inflate(R.layout.f_code_record_layout, null);

                    holder.codeText = (TextView) recordLayout.findViewById(R.id.tv_f_code); //编号数字
                    holder.dateText = (TextView) recordLayout.findViewById(R.id.tv_conversion_date);//兑换的时间
                    holder.typeText = (TextView) recordLayout.findViewById(R.id.tv_f_code_type);//兑换的类型
                    result = recordLayout;

                    recordLayout.setTag(holder);
                }

                Object item = getItem(position);

                if( item instanceof OwnedCode){
                    OwnedCode tempCode = (OwnedCode)item;

                    holder.codeText.setText(tempCode.getCode());
                    // An owned code shows its count with the day unit appended, so a count of 30
                    // reads "30天".
                    holder.dateText.setText(tempCode.getExchange_at() + " 兑换获得 " );
                    holder.typeText.setText(tempCode.getExchange_num() + "天");

                    result.setTag(holder);
                    break;
                }else if(item instanceof ExchangedCode){

                    ExchangedCode tempCode = (ExchangedCode)item;

                    holder.codeText.setText(tempCode.getCode());
                    holder.dateText.setText(tempCode.getExchange_at() + " 兑换获得 " );

                    // Count, unit and "VIP" are joined without spaces.
                    holder.typeText.setText( tempCode.getExchange_num() + tempCode.getUnit() + "VIP");
                    result.setTag(holder);
                    break;
                }
                //其他类型的记录显示空布局
            }
            // Also reached by falling through from TYPE_LIMITED for unknown item types. A fresh
            // layout is inflated each time, and convertView is not reused.
            case TYPE_PERMANENT:
            default: {
                View view = View.inflate(getContext2(), R.layout.code_empty_layout, null);

                // If the item is not an OwnedCode or the view is not a LabelBuilder, the cast
                // throws. The stack trace is printed and the layout is returned without text.
                try{
                    ((LabelBuilder) view).withText(((OwnedCode)getItem(position) ).getExchange_at());
                }catch(Exception e){
                    e.printStackTrace();
                }

                result = view;
                break;
            }
        }
        return result;
    }

    static class RecordHolder {
        TextView codeText;
        TextView dateText;
        TextView typeText;
    }
}

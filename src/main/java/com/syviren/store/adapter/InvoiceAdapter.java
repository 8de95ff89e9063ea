/*
 * Shows a list of InvoiceInfo in a RecyclerView. onCreateViewHolder inflates item_invoice, and
 * Holder caches its five text views. onBindViewHolder fills them and wires a row click that
 * reports the row's position to an optional OnItemListener. setList only swaps the list reference,
 * so the caller has to notify the adapter afterwards.
 */
package com.syviren.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syviren.store.R;
import com.syviren.store.entity.InvoiceInfo;

import java.util.List;

/**
 * 订单（开票）列表：订单号、下单日期、服务期、金额和开票状态，点击行回调位置
 */
public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.Holder> {

    /**
     * 行点击回调
     */
    public interface OnItemListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<InvoiceInfo> list;
    private OnItemListener onItemListener;

    public InvoiceAdapter(Context context, List<InvoiceInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<InvoiceInfo> list) {
        // No notify here, so the caller must call notifyDataSetChanged for the rows to redraw.
        this.list = list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the item's layout params apply and
        // RecyclerView attaches the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_invoice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        InvoiceInfo info = list.get(position);
        holder.tv_trade_no.setText("订单号：" + info.getTradeNo());
        holder.tv_record_date.setText("下单日期：" + info.getRecordDate());
        holder.tv_date_str.setText("服务期：" + info.getDateStr());
        holder.tv_price.setText("金额：" + info.getPayCarSumPrice() + "元");
        // Only state 1 reads as invoiced; every other value shows as not invoiced.
        holder.tv_state.setText(info.getInvoiceState() == 1 ? "已开票" : "未开票");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows move; it is -1 (NO_POSITION) while the holder is
                    // unbound.
                    onItemListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_trade_no;
        TextView tv_record_date;
        TextView tv_date_str;
        TextView tv_price;
        TextView tv_state;

        Holder(View v) {
            super(v);
            tv_trade_no = v.findViewById(R.id.tv_trade_no);
            tv_record_date = v.findViewById(R.id.tv_record_date);
            tv_date_str = v.findViewById(R.id.tv_date_str);
            tv_price = v.findViewById(R.id.tv_price);
            tv_state = v.findViewById(R.id.tv_state);
        }
    }
}

/*
 * Shows the home-page modules as a grid of icon plus name and reports taps by position. The caller
 * builds it with a context and the module list, then optionally registers an OnItemListener;
 * onBindViewHolder fills each Holder from the ModuleInfo at that position and wires the row's
 * click to the listener. The list is held by reference, so the caller's later edits show up after
 * a notify call.
 */
package com.syviren.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syviren.store.R;
import com.syviren.store.entity.ModuleInfo;

import java.util.List;

/**
 * 首页模块宫格：图标和名称，点击回调位置
 */
public class ModuleInfoAdapter extends RecyclerView.Adapter<ModuleInfoAdapter.Holder> {

    /**
     * 模块点击回调
     */
    public interface OnItemListener {
        void onItemClick(int position);
    }

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context context;
    private final List<ModuleInfo> list;
    /**
     * Stays null until setOnItemListener is called; taps before that are ignored.
     */
    private OnItemListener onItemListener;

    public ModuleInfoAdapter(Context context, List<ModuleInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView while leaving attachment to it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        ModuleInfo info = list.get(position);
        // getIcon must be a drawable resource ID, since it goes straight to setImageResource.
        holder.img_icon.setImageResource(info.getIcon());
        holder.tv_name.setText(info.getName());
        // A new listener is set on every bind, replacing the one left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right after items move; for a detached holder RecyclerView reports
                    // NO_POSITION (-1).
                    onItemListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the two views looked up once per inflated row so binding does no findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView img_icon;
        TextView tv_name;

        Holder(View v) {
            super(v);
            img_icon = v.findViewById(R.id.img_icon);
            tv_name = v.findViewById(R.id.tv_name);
        }
    }
}

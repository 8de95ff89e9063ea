/*
 * Base for ListView-style adapters that keep their own copy of the data and reuse row views.
 * getView creates a row only when none is handed back for reuse, asking the subclass in a fixed
 * order for the view, a holder and the view lookups, and stores the holder in the view's tag;
 * every call then ends in refreshView. Subclasses supply those four steps.
 */
package com.syviren.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：第一次创建行时由子类建立ViewHolder并查找控件，之后复用行只刷新数据
 *
 * @param <T> 数据类型
 * @param <H> ViewHolder类型
 */
public abstract class ViewHolderListAdapter<T, H> extends BaseAdapter {
    /**
     * Owned by the adapter: setListData copies into it, so later changes to the caller's list are
     * not seen.
     */
    private final List<T> listData = new ArrayList<>();
    private final LayoutInflater inflater;

    public ViewHolderListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live internal list; edits made through it need a notifyDataSetChanged call to
     * show.
     */
    public List<T> getListData() {
        return listData;
    }

    /**
     * 用list替换当前数据并刷新
     */
    public void setListData(List<T> list) {
        listData.clear();
        // A null list leaves the adapter empty, the same as clearListData.
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearListData() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable when the data changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        H holder;
        // The item passed to getConvertView and findView is only that of the row first created for
        // this view; recycled views are reused for any position.
        if (convertView == null) {
            convertView = getConvertView(item, inflater);
            holder = getHolder();
            findView(convertView, holder, item);
            convertView.setTag(holder);
        } else {
            // The cast assumes every reused view was made by this adapter and tagged below.
            holder = (H) convertView.getTag();
        }
        // Runs for new and reused rows alike, so refreshView must set every control rather than
        // rely on its earlier state.
        refreshView(position, item, convertView, holder);
        return convertView;
    }

    /** 把数据显示到行上 */
    protected abstract void refreshView(int position, T item, View convertView, H holder);

    /** 新建ViewHolder */
    protected abstract H getHolder();

    /** 创建行视图 */
    protected abstract View getConvertView(T item, LayoutInflater inflater);

    /** 查找行中的控件，保存到holder */
    protected abstract void findView(View convertView, H holder, T item);
}

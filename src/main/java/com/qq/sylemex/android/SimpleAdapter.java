/*
 * Base list adapter over an internal Object list. The add, set and remove methods change the list
 * and then call notifyDataSetChanged. getView inflates the row layout from getViewStyle, builds a
 * holder with getViewHolder once for each newly inflated row view, stores the holder as that
 * view's tag, and hands it with the position to updateView. Recycled views reuse their tagged
 * holder, so subclasses bind data only in updateView.
 */
package com.qq.sylemex.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的列表适配器，子类提供布局、ViewHolder 和数据绑定。
 */
public abstract class SimpleAdapter extends BaseAdapter {
    protected Context mContext;
    private List<Object> list;

    public SimpleAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<Object>();
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for positions at or past the end instead of throwing.
     */
    public Object getItem(int location) {
        if (location >= list.size()) {
            return null;
        }
        return list.get(location);
    }

    public long getItemId(int position) {
        return position;
    }

    public void addObject(Object item) {
        this.list.add(item);
        notifyDataSetChanged();
    }

    public void setData(List<? extends Object> items) {
        this.list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void addObjects(List<? extends Object> objectList) {
        this.list.addAll(objectList);
        notifyDataSetChanged();
    }

    public View getView(int location, View contentView, ViewGroup parent) {
        ISimpleViewHolder iViewHolder;
        // A null view means there is no recycled row, so one is inflated and its holder is stored
        // as the tag; otherwise the tag must be a holder this adapter created earlier.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(getViewStyle(),
                    null);

            iViewHolder = getViewHolder(contentView);
            contentView.setTag(iViewHolder);
        } else {
            iViewHolder = (ISimpleViewHolder) contentView.getTag();
        }
        updateView(iViewHolder, location);
        return contentView;
    }

    /**
     * 获取到列表项的布局资源ID
     *
     * @return
     */
    protected abstract int getViewStyle();

    public abstract interface ISimpleViewHolder {

    }

    /**
     * 实现对应的item的数据的承载类、在更新时可以查找到控件、赋值显示相应的UI
     *
     * @return
     */
    protected abstract ISimpleViewHolder getViewHolder(View view);

    /**
     * 在view初始化之后，把对应位置的数据更新到UI上
     *
     * @param iViewHolder 是绑定的View 类
     * @param position    此时为当前的列表的位置
     */
    protected abstract void updateView(ISimpleViewHolder iViewHolder,
                                       int position);

    public void removeObject(Object item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<Object> getData() {

        return list;
    }
}

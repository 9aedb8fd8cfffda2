/*
 * Typed counterpart of SimpleAdapter. It holds a List<T> that the add, set and remove methods
 * change before calling notifyDataSetChanged. getView recycles row views by keeping the holder
 * from getViewHolder in each view's tag and passing it with the position to updateView. The list
 * field is protected, so subclasses can read it directly.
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
 * 简单的适配器处理
 */
public abstract class SimpleAdapter2<T> extends BaseAdapter {
  protected Context mContext;
  protected List<T> list;
  public SimpleAdapter2(Context context) {
    this.mContext = context;
    list = new ArrayList<T>();
  }

  public int getCount() {
    return list.size();
  }

  /**
   * Null for positions at or past the end.
   */
  public T getItem(int location) {
    if (location >= list.size()) {
      return null;
    }
    return list.get(location);
  }

  public long getItemId(int position) {
    return position;
  }

  public void addObject(T item) {
    this.list.add(item);
    notifyDataSetChanged();
  }

  public void setData(List<? extends T> items) {
    this.list.clear();
    list.addAll(items);
    notifyDataSetChanged();
  }

  public void addObjects(List<? extends T> objectList) {
    this.list.addAll(objectList);
    notifyDataSetChanged();
  }

  public View getView(int location, View contentView, ViewGroup parent) {
    ISimpleViewHolder iViewHolder;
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
   */
  protected abstract int getViewStyle();

  /**
   * 用于处理资源加载数据的显示，对其进行绑定处理，是为了优化适配器
   */
 public static abstract interface ISimpleViewHolder {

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
   * @param iViewHolder
   *          是绑定的View 类
   * @param position
   *          此时为当前的列表的位置
   */
  protected abstract void updateView(ISimpleViewHolder iViewHolder,
      int position);

  /**
   * 移除对象数据
   *
   * @param t
   */
  public void removeObject(T t) {
    // Removes the first element equal to t by equals; if none matches, the list is unchanged but
    // the adapter still notifies.
    list.remove(t);
    notifyDataSetChanged();
  }

  public List<T> getData() {
    return list;
  }

}

package com.aspsine.irecyclerview.universaladapter.recyclerview;

/**
 * Stand-in for com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport
 * (aspsine's IRecyclerView adapters, not served): the layout and view type of each item.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}

/*
 * Adds a selected position to SimpleAdapter. Setting it redraws the list so that updateView can
 * mark that row, and getSelectedItem returns the item at that position, or null when it is past
 * the end; the position starts at 0.
 */
package com.qq.sylemex.android;

import android.content.Context;

/**
 * 可设置选中数据的适配器
 */

public abstract class SelectAbleSimpleAdapter extends SimpleAdapter {
    protected int mSeletedIndex;

    public SelectAbleSimpleAdapter(Context context) {
        super(context);
    }

    public int getSeletedIndex() {
        return mSeletedIndex;
    }

    public void setSeletedIndex(int seletedIndex) {
        this.mSeletedIndex = seletedIndex;
        notifyDataSetChanged();
    }

    public Object getSelectedItem() {
        return getItem(mSeletedIndex);
    }
}

package com.qq.sylemex.android;

/**
 * 数据修改监听
 */
public interface OnDataChange<T> {

    /**
     * 移除数据
     *
     * @param t
     */
    void onRemove(T t);
}

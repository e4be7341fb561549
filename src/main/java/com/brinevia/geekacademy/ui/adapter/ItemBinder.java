package com.brinevia.geekacademy.ui.adapter;

import android.view.ViewGroup;

/**
 * 这个接口用于标记任何可以通过ViewGroup绑定数据的情况
 */
public interface ItemBinder<T> {
    /**
     * bind data
     * @param data 该参数用于绑定具体数据
     * @param parent View的容器
     */
    default void bind(T data, ViewGroup parent) {
        bindData(data, parent);
    }

    /**
     * The same binding under the name most item views implement; bind hands on to it.
     */
    default void bindData(T data, ViewGroup parent) {
    }
}

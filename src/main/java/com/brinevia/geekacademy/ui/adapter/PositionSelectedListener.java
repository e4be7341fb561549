package com.brinevia.geekacademy.ui.adapter;

/**
 * 位置选中监听器
 *
 */
public interface PositionSelectedListener {

    /**
     * 当某个页面位置被选中之后
     *
     * @param position 选中的位置
     */
    void onPositionSelected(int position);

}

/*
 * Describes one item type in a multi-type list: its layout id, how an item is bound into a holder,
 * and whether it applies to a given item and position.
 */
package com.bravenix.yitravel.ui.home.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

interface DelegateType<T> {

    /**
     * 获取item 布局文件id
     *
     * @return 并非真实布局中的id值
     */
    val itemViewLayoutId: Int

    /**
     * 填充数据到view中并更新view的状态
     * 这里可添加点击等事件
     */
    fun convert(context: Context?, holder: RecyclerView.ViewHolder?, item: T, position: Int)

    /**
     * 通过这个方法来判断，是否使用当前的ItemDelegate
     */
    fun isItemViewType(item: T, position: Int): Boolean

}

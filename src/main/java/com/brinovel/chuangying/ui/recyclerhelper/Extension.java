/*
 * Swipeable rows report the width of their revealed action area.
 */
package com.brinovel.chuangying.ui.recyclerhelper;

/**
 * 接口实现点击侧滑事件
 */
public interface Extension {
     float getActionWidth();//侧滑的删除按钮控件尺寸

}

/*
 * Process-wide static holder for one selected position. It starts at 0 and is shared by every
 * caller until set again.
 */
package com.galbevo.net.cn.easysolve.util;

/**
 * 筛选弹窗里当前选中的一项的位置。
 */
public class SelectedNavItem {
    private static int slectedNavItem;

    public static void setSlectedNavItem(int item) {
        slectedNavItem = item;
    }

    public static int getSlectedNavItem() {
        return slectedNavItem;
    }
}

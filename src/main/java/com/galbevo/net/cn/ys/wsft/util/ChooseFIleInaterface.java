/*
 * Callback pair the evidence-file source dialog calls, one method for each choice.
 */
package com.galbevo.net.cn.ys.wsft.util;

/**
 * 质证文件的来源：相册或文件管理。
 */
public interface ChooseFIleInaterface {
    void choosePhoto();

    void chooseFileManage();
}

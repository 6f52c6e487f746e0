package com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils;

import java.util.ArrayList;

/**
 * 文件选择的结果：取消时 isCancel 为 true，否则 files 为选中文件的路径。
 */
public interface ChooseInaterface {
    void chooseInaterface(boolean isCancel, ArrayList<String> files, String command);
}

/*
 * Wraps an AlertDialog that lets the user pick photos or files as the source of an evidence file
 * and forwards the pick to a ChooseFIleInaterface.
 */
package com.galbevo.net.cn.ys.wsft.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 选择质证文件来源的对话框。
 */
public class ChooseFileDialog {
    private final AlertDialog dialog;

    public ChooseFileDialog(Activity activity, ChooseFIleInaterface chooseFIleInaterface) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("选择质证文件")
                .setItems(new String[]{"照片", "文件"}, (d, which) -> {
                    // Index 0 is "照片". Any other index, which can only be "文件", goes to the file
                    // manager.
                    if (which == 0) {
                        chooseFIleInaterface.choosePhoto();
                    } else {
                        chooseFIleInaterface.chooseFileManage();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}

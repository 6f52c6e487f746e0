/*
 * Lets the user browse external storage one directory at a time in AlertDialog lists. Each show
 * lists dir, sorted by FileComparator. Tapping a directory moves dir there and calls show again.
 * Tapping a file reports its absolute path through ChooseInaterface, and the cancel button reports
 * isCancel true.
 */
package com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils.ChooseInaterface;
import com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils.utils.Constant;
import com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils.utils.FileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从存储里选一个文件：目录在前、按名称排列，点目录进入，点文件即选中。
 */
public class LFilePickerUtils {
    private Activity activity;
    private ChooseInaterface chooseInaterface;
    /**
     * Starts at the external storage root. The field keeps the last directory entered, so a later
     * show on the same object opens there.
     */
    private File dir = Environment.getExternalStorageDirectory();

    public LFilePickerUtils(Activity activity, ChooseInaterface chooseInaterface) {
        this.activity = activity;
        this.chooseInaterface = chooseInaterface;
    }

    public void show() {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory or an I/O error. An empty list is
        // used then, so the dialog opens with no items.
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.sort(new FileComparator());
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            // A "/" suffix marks directories. For example, folder Download shows as "Download/"
            // and a.pdf as "a.pdf".
            names[i] = list.get(i).isDirectory() ? list.get(i).getName() + "/" : list.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(dir.getPath())
                .setItems(names, (dialog, which) -> {
                    // The list is the one captured for this dialog, so the index matches the names
                    // array shown.
                    File file = list.get(which);
                    if (file.isDirectory()) {
                        dir = file;
                        // Each level opens a new dialog; choosing an item dismisses the current
                        // one.
                        show();
                    } else {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(file.getAbsolutePath());
                        // A single selection is sent as a one-item list. The command is always
                        // Constant.RESULT_INFO.
                        chooseInaterface.chooseInaterface(false, paths, Constant.RESULT_INFO);
                    }
                })
                .setNegativeButton("取消", (dialog, which) ->
                        chooseInaterface.chooseInaterface(true, new ArrayList<>(), Constant.RESULT_INFO))
                .show();
    }
}

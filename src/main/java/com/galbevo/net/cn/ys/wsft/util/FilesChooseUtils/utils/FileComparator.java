/*
 * Orders files so that directories come before plain files, and files of the same kind sort by
 * name ignoring case.
 */
package com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils.utils;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
	@Override
	public int compare(File file1, File file2) {
		if (file1 == file2) {
			return 0;
		}
		// 排序是以目录的前头，文件在后
		if (file1.isDirectory() && file2.isFile()) {
			return -1;
		} else if (file1.isFile() && file2.isDirectory()) {
			return 1;
		}
		// This is also reached when either entry is neither a directory nor a file.
		return file1.getName().compareToIgnoreCase(file2.getName());
	}
}

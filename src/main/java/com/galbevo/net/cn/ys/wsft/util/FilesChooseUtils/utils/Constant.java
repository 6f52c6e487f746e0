/*
 * Holds integer codes for three icon styles and three back-icon styles, plus a static string whose
 * value is "paths".
 */
package com.galbevo.net.cn.ys.wsft.util.FilesChooseUtils.utils;

public class Constant {
	public static final int ICON_STYLE_YELLOW = 0;
	public static final int ICON_STYLE_BLUE = 1;
	public static final int ICON_STYLE_GREEN = 2;

	public static final int BACKICON_STYLEONE = 0;
	public static final int BACKICON_STYLETWO = 1;
	public static final int BACKICON_STYLETHREE = 2;

	public static String RESULT_INFO = "paths";
}

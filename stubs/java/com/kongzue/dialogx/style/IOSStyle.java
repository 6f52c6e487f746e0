// Stand-in for IOSStyle of DialogX's iOS style (com.kongzue.dialogx.style), whose artifact no
// registry serves: a DialogX style that draws the dialogs with DialogX's own Material style.
package com.kongzue.dialogx.style;

public class IOSStyle extends MaterialStyle {
}

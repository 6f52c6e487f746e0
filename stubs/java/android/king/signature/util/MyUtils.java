// Stand-in for MyUtils of the signature module (android.king.signature.util), written from the
// app's callers: one progress dialog at a time, toasts (also from background threads) and a
// permission check.
package android.king.signature.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.widget.Toast;

public class MyUtils {

    private static ProgressDialog progress;

    public static void showProgress(Context context, String message) {
        dismissProgress();
        progress = new ProgressDialog(context);
        progress.setMessage(message != null ? message : "请稍候...");
        progress.setCancelable(false);
        progress.show();
    }

    public static void dismissProgress() {
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            progress = null;
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showAsynToast(final Activity activity, final String message) {
        activity.runOnUiThread(() -> showToast(activity, message));
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}

package com.belratro.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belratro.main.R;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.objects.VersionInfo;

import java.lang.reflect.Field;

/**
 * 对话框相关的静态工具方法
 */
@SuppressLint("HandlerLeak")
public class DialogUtil {
  
  /**
   * Read by MessageResultHandler: while true, a failed 501 result gets no generic network-error
   * toast. Static, so shared by every handler.
   */
  static boolean quiet = false;

  /**
   * Dismiss the dialog
   * 
   * @param dialog
   * @return just give it a null value
   */
  public static AlertDialog dismissDialog(AlertDialog dialog) {
    if(dialog!=null){
      dialog.dismiss();
    }
    return null;
  }

  /**
   * Shows a dialog that only its buttons can close. A button is added only when both its label and
   * its listener are non-null, so passing null omits it.
   */
  public static AlertDialog showDialog(Context context, String title,
                                       String message, String strPositive, String strNegative,
                                       DialogInterface.OnClickListener lPositive,
                                       DialogInterface.OnClickListener lNegative) {
    AlertDialog dialog = new AlertDialog.Builder(context).create();
    // Neither the back key nor a touch outside closes it.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setTitle(title);
    dialog.setMessage(message);
    if (strPositive != null && lPositive != null) {
      dialog.setButton(strPositive, lPositive);
    }
    if (strNegative != null && lNegative != null) {
      dialog.setButton2(strNegative, lNegative);
    }
    dialog.show();
    return dialog;
  }

  /**
   * Hides the soft keyboard of the focused view, so a panel or dialog shown next is not covered.
   */
  public static void hideSoftInput(Activity activity) {
    View view = activity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public static ProgressDialog dismissProgressDialog(ProgressDialog dialog) {
    if(dialog!=null){
      dialog.dismiss();
    }
    return null;
  }

  /**
   * @param indeterminate
   *          进度条类型
   */

  public static ProgressDialog showProgressDialog(Context context,
                                                  String title, String msg, boolean indeterminate, boolean cancelable) {
    ProgressDialog dialog = new ProgressDialog(context);
    dialog.setTitle(title);
    dialog.setMessage(msg);
    dialog.setIndeterminate(indeterminate);
    dialog.setCancelable(cancelable);
    dialog.show();
    return dialog;
  }

  /**
   * 显示一个Dialog用来提示是否退出
   */
  public static void showExitConfirmDialog(Context context) {
    DialogUtil.showDialog(
        context,
        context.getString(R.string.prompt_title_exit),
        context.getString(R.string.exit_confirm_prompt,
            context.getString(R.string.app_name)),
        context.getString(R.string.btn_common_ok),
        context.getString(R.string.btn_common_cancel),
        new ExitConfirmListener(), new DismissListener());

  }

  /**
   * Marks the dialog as not showing via reflection, so that a button click
   * does not dismiss it.
   * 
   * @param dialog
   */
  public static void markDialogHidden(DialogInterface dialog) {
    // Looks up mShowing only on the dialog's direct superclass. Any failure is silently ignored,
    // and the dialog's state stays as it was.
    try {
      Field field = dialog.getClass().getSuperclass().getDeclaredField(
          "mShowing");
      field.setAccessible(true);
      field.set(dialog, false);
    } catch (Exception e) {
    }
  }

  /**
   * Sets the quiet flag before starting the delayed fetch, so results handled after this already
   * see the new value.
   */
  public static void checkUpgrade(MessageResultHandler handler, boolean quiet) {
    DialogUtil.quiet = quiet;
    TaskLauncher.launchUpgradeCheck(handler);
  }
  
  /**
   * Shows the update prompt when the version is not the latest.
   * 
   * @return true if the prompt was shown
   */
  public static boolean showUpgradeDialog(Context context,
                                            Handler handler, VersionInfo result) {
    boolean success = false;
    if (!result.latest) {
      // Built without setCancelable(false), so unlike showDialog, the back key and cancel button
      // can close it.
      AlertDialog alertDlg = new AlertDialog.Builder(context).setTitle(
          R.string.update_danger).setMessage(result.prompt).create();
      alertDlg.setButton(context.getString(R.string.btn_common_ok),
          new ErrorRetryListener(context, handler, result));
      alertDlg.setButton2(context.getString(R.string.btn_common_cancel),
          new CancelListener());
      alertDlg.setOnKeyListener(new BackKeyListener());
      alertDlg.show();
      success = true;
    } 
    return success;
  }

  /**
   * Only an OK button. Pressing it sets the app's exiting flag.
   */
  public static void showOfflineDialog(Context context) {
    DialogUtil.showDialog(context,
        context.getString(R.string.outline), context.getString(R.string.prompt_offline), context.getString(R.string.btn_common_ok), null,
        new ReloginListener(), null);
  }

  /**
   * Marks the dialog as showing again via reflection, so that it can be
   * dismissed.
   */
  public static void markDialogShowing(DialogInterface dialog) {
    try {
      Field field = dialog.getClass().getSuperclass().getDeclaredField(
          "mShowing");
      field.setAccessible(true);
      field.set(dialog, true);
    } catch (Exception e) {
    }
  }

}

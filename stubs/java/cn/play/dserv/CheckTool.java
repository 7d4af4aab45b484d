/*
 * Stand-in for the exit dialog SDK: a plain dialog whose confirm button calls exit() and whose
 * cancel button calls cancel().
 */
package cn.play.dserv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CheckTool {
	public static void exit(Context context, final ExitCallBack callback) {
		new AlertDialog.Builder(context)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.exit();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.cancel();
					}
				})
				.show();
	}
}

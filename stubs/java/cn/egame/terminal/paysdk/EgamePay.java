/*
 * Stand-in for the billing SDK: nothing is charged. Each pay is logged and answered payFailed.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params);
		listener.payFailed(params, -1);
	}
}

/*
 * Stand-in for the billing SDK: nothing is charged. Each pay is logged and answered payFailed,
 * unless a test's own call to setNextAnswer chose paySuccess or payCancel for the next pay.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static String nextAnswer = "payFailed";

	/** For tests only: the answer of the next pay, "paySuccess" or "payCancel". */
	public static void setNextAnswer(String answer) {
		nextAnswer = answer;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params);
		String answer = nextAnswer;
		nextAnswer = "payFailed";
		if (answer.equals("paySuccess")) {
			listener.paySuccess(params);
		} else if (answer.equals("payCancel")) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}

/*
 * Stand-in for the ad SDK's setup: no ad service is reached.
 */
package adkit.offers.platform;

import android.content.Context;

public class AdManager {
	private static final AdManager instance = new AdManager();

	public static AdManager getInstance(Context context) {
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
	}
}

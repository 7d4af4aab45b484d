/*
 * Stand-in for the ad SDK's interstitial ads: no ad is fetched. Before requestSpotAds a show
 * fails; after it, a blank ad counts as shown and then closed.
 */
package adkit.offers.platform.st;

import android.content.Context;

public class SpotManager {
	private static final SpotManager instance = new SpotManager();
	private boolean requested = false;

	public static SpotManager getInstance(Context context) {
		return instance;
	}

	public void requestSpotAds() {
		requested = true;
	}

	public void setShowInterval(int seconds) {
	}

	public void setShowMode(int mode) {
	}

	public void showSpotAds(Context context, SpotListener listener) {
		if (!requested) {
			listener.onShowFailed();
			return;
		}
		listener.onShowSuccess();
		listener.onSpotClosed();
	}
}

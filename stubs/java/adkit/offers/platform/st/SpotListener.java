/*
 * Stand-in for the ad SDK's interstitial listener.
 */
package adkit.offers.platform.st;

public interface SpotListener {
	void onShowSuccess();

	void onShowFailed();

	void onSpotClosed();
}

/*
 * Calls each static DeviceUnits entry point on a running game and checks what it leaves behind:
 * the activity it starts, the AnalysisManager or NativeSinfo log lines, or the dialog it shows.
 * Started activities are read one at a time from the game's shadow. log() drains the main looper
 * before it reads.
 */
package com.jaldetor.lalalla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;

import java.util.Base64;
import java.util.List;

import org.cocos2dx.plugins.DeviceUnits;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

public class DeviceUnitsTest extends GameTest {
	// a self-signed X.509 certificate (EC P-256), DER
	private static final byte[] CERTIFICATE = Base64.getDecoder().decode(
			"MIIBeTCCAR+gAwIBAgIUN0RMj+mTwhkWN8u2hHsMpSvIEbswCgYIKoZIzj0EAwIwEjEQMA4GA1UEAwwHbGFsYWxsYTAeFw0yNjEy"
			+ "MTcyMjU0MDZaFw0zNjEyMTQyMjU0MDZaMBIxEDAOBgNVBAMMB2xhbGFsbGEwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASPPKsJ"
			+ "vUH1UJKExyUXtuSKj0N9++dmTJCu5d8fu+lcCP8klaAnxLodza5e0Rp7Fehf6BcIvtO0qGFOxFZKY4tfo1MwUTAdBgNVHQ4EFgQU"
			+ "nu6mW5IEo4T/TJdKxzDtWQxIvLQwHwYDVR0jBBgwFoAUnu6mW5IEo4T/TJdKxzDtWQxIvLQwDwYDVR0TAQH/BAUwAwEB/zAKBggq"
			+ "hkjOPQQDAgNIADBFAiEA5QsURE7PcWk85ReMDwmdGGIAqNUo9/LyWy5/MTjdTt8CIHs31ItJQTQjpDvhoJ8P+JUlThuIb1L0GUe2"
			+ "Ek5EFHf+");

	/**
	 * Pops the next started activity, so each call sees a new one, and it returns null once all
	 * have been consumed.
	 */
	private static Intent started(TestCpp game) {
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void interstitialShowsOnlyAfterInit() throws Exception {
		start();
		// Before initItem the show fails and logs open_ads_false; after it, a show logs ok and
		// then close. subList(2, 5) skips initApp and onResume, which start() logs first.
		DeviceUnits.showItem("");
		DeviceUnits.initItem("");
		DeviceUnits.showItem("");
		assertEquals(List.of("JNIOnEvent(open_ads_false, )", "JNIOnEvent(open_ads_ok, )", "JNIOnEvent(open_ads_close, )"),
				log("AnalysisManager").subList(2, 5));
	}

	@Test
	public void moreGamesOpensInTheBrowser() throws Exception {
		TestCpp game = start().get();
		DeviceUnits.showMoreGame("");
		Intent browser = started(game);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://m.play.cn/"), browser.getData());
	}

	@Test
	public void shareSendsTextAndImageThroughAChooser() throws Exception {
		TestCpp game = start().get();
		DeviceUnits.openShare("Lalalla", "my score", "/sdcard/shot.png");
		Intent chooser = started(game);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// Only this bit is required here, so other flags may be set too; the market page below
		// demands that the flags be exactly NEW_TASK.
		assertTrue((send.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(Uri.parse("file:///sdcard/shot.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("my score", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Lalalla", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	private static void assertMarketPage(TestCpp game, String id) {
		Intent market = started(game);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=" + id), market.getData());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());
	}

	@Test
	public void marketPagesFallBackToThisApp() throws Exception {
		TestCpp game = start().get();
		// A blank id, whether a single space or empty, falls back to the game's own package, while
		// a given id is used as it is.
		DeviceUnits.downloadOnMarket(" ");
		assertMarketPage(game, "com.jaldetor.lalalla");
		DeviceUnits.openMarket("com.other.game");
		assertMarketPage(game, "com.other.game");
		DeviceUnits.openMarket("");
		assertMarketPage(game, "com.jaldetor.lalalla");
		DeviceUnits.evaluationApp("");
		assertMarketPage(game, "com.jaldetor.lalalla");
	}

	@Test
	public void launchesAnInstalledAppOrGoesHome() throws Exception {
		TestCpp game = start().get();
		// An unknown package starts nothing, so the first started activity is the game's own
		// launch; after the home intent, none is left.
		DeviceUnits.opAppWidthPrame("no.such.app", "");
		DeviceUnits.opAppWidthPrame("com.jaldetor.lalalla", "");
		assertEquals(TestCpp.class.getName(), started(game).getComponent().getClassName());
		DeviceUnits.callAppToBack("");
		Intent home = started(game);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertNull(started(game));
	}

	@Test
	public void signatureMd5IsHandedToTheGame() throws Exception {
		TestCpp game = start().get();
		// Gives the installed package this certificate as its only signature, which openCheckSigne
		// then reads and hashes.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
				new Signature[] {new Signature(CERTIFICATE)};
		DeviceUnits.openCheckSigne("");
		// md5 24305bc08cc6d650c391f80c008fb204, each byte written without its leading zero
		assertEquals(List.of("updateSing(24305bc08cc6d650c391f8c08fb24)"), log("NativeSinfo"));
		assertNotNull(DeviceUnits.getPublicKey(CERTIFICATE));
		// Three bytes do not parse as a certificate, and the result comes back as null.
		assertNull(DeviceUnits.getPublicKey(new byte[] {1, 2, 3}));
	}

	@Test
	public void phoneNamePutsTheFirstListedBrandInChinese() throws Exception {
		start();
		// Only the first listed brand is translated: ZTE becomes 中兴 while SAMSUNG stays, and a
		// model with no listed brand passes through unchanged.
		ShadowBuild.setModel("ZTE SAMSUNG Note");
		DeviceUnits.getPhoneName("");
		ShadowBuild.setModel("Pixel 9");
		DeviceUnits.getPhoneName("");
		assertEquals(List.of("setPhoneName(中兴 SAMSUNG Note)", "setPhoneName(Pixel 9)"), log("NativeSinfo"));
	}

	@Test
	public void exitDialogEndsTheGameOnlyWhenConfirmed() throws Exception {
		start();
		DeviceUnits.showExitGame("");
		// Cancel leaves the native log empty; confirm hands endGame an empty value.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(List.of(), log("NativeSinfo"));
		DeviceUnits.showExitGame("");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(List.of("endGame()"), log("NativeSinfo"));
	}
}

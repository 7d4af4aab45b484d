package com.jaldetor.lalalla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, and reads what it logged. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	/** The manifest's launcher intent, resolved by the package manager and brought up to resumed. */
	protected static ActivityController<? extends TestCpp> start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends TestCpp> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(TestCpp.class);
		return Robolectric.buildActivity(activity, launch).setup();
	}

	protected static List<String> log(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}
}

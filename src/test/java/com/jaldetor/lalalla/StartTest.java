/*
 * Starts the game through its launcher intent and checks its setup, its analytics order and its
 * crash handler.
 */
package com.jaldetor.lalalla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends GameTest {

	@Test
	public void launcherIntentBringsUpTheGameWithItsGlView() throws Exception {
		ActivityController<? extends TestCpp> game = start();
		// onCreate records the activity as the engine's running instance and shows its GL view as
		// the content's first child.
		assertSame(game.get(), Cocos2dxActivity._SINS);
		ViewGroup content = game.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		game.pause();
		// The analytics calls follow the lifecycle in order: create, resume, then pause.
		assertEquals(List.of("initApp", "onResume", "onPause"), log("AnalysisManager"));
	}

	@Test
	public void uncaughtExceptionIsLoggedAndHandedOn() throws Exception {
		List<Throwable> handedOn = new ArrayList<>();
		// This is set before start(), so the handler the game installs has this one to pass each
		// crash on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		start();
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crash.start();
		// Joining waits for the handlers to run before the checks.
		crash.join();
		assertEquals("boom", handedOn.get(0).getMessage());
		assertTrue(log("CustomExceptionHandler").contains("------------ uncaughtException ------------ boom"));
	}
}

/*
 * Stand-in for the cocos2d-x engine's activity: it keeps the running activity, shows the view
 * from onCreateView() and runs GL work at once (there is no GL thread here).
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import com.jaldetor.lalalla.TestCpp;

public abstract class Cocos2dxActivity extends Activity {
	public static TestCpp _SINS = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_SINS = (TestCpp) this;
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}

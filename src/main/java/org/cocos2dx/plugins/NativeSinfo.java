package org.cocos2dx.plugins;

/**
 * The Java face of the native game: each method is implemented in the library testcpp, which
 * TestCpp loads.
 */
public class NativeSinfo {

	public native void endGame(String val);

	public native void updateSing(String key);

	public native void setPhoneName(String name);

	public native void paySucces(String key);
}

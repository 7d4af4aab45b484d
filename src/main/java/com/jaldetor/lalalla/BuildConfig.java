package com.jaldetor.lalalla;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

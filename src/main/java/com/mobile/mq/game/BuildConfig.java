package com.mobile.mq.game;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

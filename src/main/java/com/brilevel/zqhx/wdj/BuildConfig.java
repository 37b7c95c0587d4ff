package com.brilevel.zqhx.wdj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

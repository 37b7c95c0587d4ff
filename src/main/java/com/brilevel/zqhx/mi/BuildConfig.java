package com.brilevel.zqhx.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

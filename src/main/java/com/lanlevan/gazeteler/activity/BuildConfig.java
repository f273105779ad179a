package com.lanlevan.gazeteler.activity;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}

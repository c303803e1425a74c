package com.garvalin.cardtrick;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}

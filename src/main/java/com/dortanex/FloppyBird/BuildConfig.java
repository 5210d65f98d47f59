package com.dortanex.FloppyBird;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}

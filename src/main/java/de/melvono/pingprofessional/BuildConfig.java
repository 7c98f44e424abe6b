package de.melvono.pingprofessional;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}

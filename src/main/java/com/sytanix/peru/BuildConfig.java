package com.sytanix.peru;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sytanix.peru";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 72;
    public static final String VERSION_NAME = "1.072";
    // Fields from build type: release
    public static final String GoogleYoutubeApi = "YOUR_YOUTUBE_API_KEY";
    public static final String GOOGLE_YOUTUBE_API_KEY = "GoogleYoutubeApi";
}

package com.galnetec.jk.tv;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
    public final static String APPLICATION_ID = "com.galnetec.jk.tv";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "huanshi";
    public final static int VERSION_CODE = 1;
    public final static String VERSION_NAME = "1.0";
}

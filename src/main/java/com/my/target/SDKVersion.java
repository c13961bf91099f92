/*
 * Holds the SDK version string as a constant; the private constructor prevents instantiation.
 */
package com.my.target;

public final class SDKVersion {

    public static final String VERSION = "4.6.15";

    private SDKVersion() {
    }
}

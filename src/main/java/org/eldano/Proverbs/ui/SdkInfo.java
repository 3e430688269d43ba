/*
 * Reads SDK_INT in a class of its own, so DeviceUtils can catch a failure when it loads.
 */
package org.eldano.Proverbs.ui;

import android.os.Build;

public final class SdkInfo {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}

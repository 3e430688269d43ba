/*
 * Reports the platform API level, treating 1.5 releases as Cupcake, and uses it to check for
 * Honeycomb or later.
 */
package org.eldano.Proverbs.ui;

import android.os.Build;

public final class DeviceUtils {

    public static boolean isHoneycombOrLater() {
        return getApiLevel() >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static int getApiLevel() {
        int apiLevel = Build.VERSION_CODES.CUPCAKE;
        if (!Build.VERSION.RELEASE.startsWith("1.5")) {
            // SDK_INT is read through SdkInfo so that a VerifyError on old platforms is caught and
            // Cupcake is kept.
            try {
                apiLevel = SdkInfo.getSdkInt();
            } catch (VerifyError ignored) {
            }
        }

        return apiLevel;
    }
}

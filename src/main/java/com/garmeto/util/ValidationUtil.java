package com.garmeto.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Checks on user input, connectivity and the update-dialog timer.
 */
public class ValidationUtil {

    /**
     * How long "Later" on the update dialog keeps it from showing again.
     */
    private static final long UPDATE_DIALOG_INTERVAL_MS = 24L * 60 * 60 * 1000;

    /**
     * A ten-digit Indian mobile number, which starts with 6, 7, 8 or 9.
     */
    private static final Pattern MOBILE = Pattern.compile("[6-9][0-9]{9}");

    /**
     * An IFSC: four letters for the bank, a zero, then six letters or digits for the branch.
     */
    private static final Pattern IFSC = Pattern.compile("[A-Z]{4}0[A-Z0-9]{6}", Pattern.CASE_INSENSITIVE);

    private ValidationUtil() {
    }

    /**
     * True for null, empty and whitespace-only text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidIFSC(String ifsc) {
        return ifsc != null && IFSC.matcher(ifsc).matches();
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the update dialog may show again: it was never put off, or "Later" was tapped
     * at least UPDATE_DIALOG_INTERVAL_MS ago. The stored time is local wall-clock time (the
     * current time plus the zone offset, as DialogUpdateAvailable stores it), so now is built
     * the same way.
     */
    public static boolean isTimeUp(Context context) {
        long now = System.currentTimeMillis();
        now += TimeZone.getDefault().getOffset(now);
        long laterTime = UserPref.getInstance(context).getUpdateDialogTime();
        return now - laterTime >= UPDATE_DIALOG_INTERVAL_MS;
    }
}

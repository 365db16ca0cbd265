/* Stand-in for the OpenUDID library (not served by any registry): a random device id made once and kept in the app's preferences on the device. */
package org.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class OpenUDID_manager {
    private static final String PREFS = "openudid_prefs", KEY = "openudid";
    private static String openUDID;

    /**
     * Unlike OpenUDID, which asks other apps asynchronously, this stub sets the id before
     * returning, so isInitialized is then true.
     */
    public static synchronized void sync(Context context) {
        if (openUDID != null)
            return;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = Long.toHexString(new SecureRandom().nextLong());
            prefs.edit().putString(KEY, id).commit();
        }
        openUDID = id;
    }

    public static synchronized boolean isInitialized() {
        return openUDID != null;
    }

    public static synchronized String getOpenUDID() {
        return openUDID;
    }
}

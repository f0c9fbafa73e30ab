// Stand-in for the MSA OAID SDK (a device service): the device's OAID is made once and kept, and
// handed to the listener before InitSdk returns 0.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logEnabled, IdentifierListener listener) {
        SharedPreferences sp = context.getSharedPreferences("msa_device", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        listener.onSupport(true, oaid);
        return 0;
    }
}

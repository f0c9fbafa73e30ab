/*
 * Reads the phone's device identifier through TelephonyManager. It returns an empty string when
 * READ_PHONE_STATE is not granted, when the platform returns null, or when any exception is
 * thrown, which is logged first.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.example.rqGame.RqGameInside;

public class DeviceInfo {
    public static String lastChannel;
    public static String lastProduct;
    public static final String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Without the permission the telephony call is skipped entirely, so callers get an
            // empty string rather than an exception from the platform.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            {	String id = tm.getDeviceId();
                if(id != null)deviceId = id;
            }
            return deviceId;
        } catch (Exception e) {
            RqGameInside.log(null,e.toString());
            return "";
        }
    }
}

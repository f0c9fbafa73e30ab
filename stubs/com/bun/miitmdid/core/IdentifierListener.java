// Stand-in for the MSA OAID SDK (a device service): receives the device's OAID.
package com.bun.miitmdid.core;

public interface IdentifierListener {
    void onSupport(boolean isSupport, String oaid);
}

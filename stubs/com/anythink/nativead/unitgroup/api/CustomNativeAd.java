// Stand-in for the TopOn (AnyThink) ad SDK: a native ad's material.
package com.anythink.nativead.unitgroup.api;

/**
 * Holds only three texts; the SDK's class also gives icon and image URLs.
 */
public class CustomNativeAd {
    private final String title;
    private final String descriptionText;
    private final String callToActionText;

    public CustomNativeAd(String title, String descriptionText, String callToActionText) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }
}

// Stand-in for the Facebook Audience Network SDK's AdError (not served): why an ad failed to load.
package com.facebook.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

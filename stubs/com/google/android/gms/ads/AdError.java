/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here
 * serves: a plain replacement with only the members that the app calls. No ad service is reached.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /**
     * Unlike the library's AdError, takes no error domain.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(code=" + code + ", message=" + message + ")";
    }
}

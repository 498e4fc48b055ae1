// Stand-in for Audience Network's AdError: an error code and message handed to onError.
package com.facebook.ads;

public class AdError {
    /**
     * Public fields, where Audience Network's AdError offers getErrorCode and getErrorMessage.
     */
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

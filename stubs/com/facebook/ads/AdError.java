// Stand-in for Facebook's Audience Network: a failed load and its message.
package com.facebook.ads;

public class AdError {
    private String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

// Stand-in for the Facebook SDK's FacebookException (Facebook SDK not served; sign-in and sharing are not rebuilt).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}

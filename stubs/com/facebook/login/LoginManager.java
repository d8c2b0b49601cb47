// Stand-in for the Facebook SDK's LoginManager (Facebook SDK not served; sign-in is not rebuilt): nobody is ever logged in, so logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}

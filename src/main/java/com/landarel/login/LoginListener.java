package com.landarel.login;

public interface LoginListener {
    void onLoginFailed();
    /**
     * userId is -1 when the method has no numeric id. The note carries a token or null.
     */
    void onLoggedIn(LoginMethod ar,long userId,String note);
}

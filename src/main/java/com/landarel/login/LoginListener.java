package com.landarel.login;

public interface LoginListener {
    void onLoginFailed();
    /**
     * userId is -1 when the method has no numeric id. The token may be null.
     */
    void onLoggedIn(LoginMethod method,long userId,String token);
}

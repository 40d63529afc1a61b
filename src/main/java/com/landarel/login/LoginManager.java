/*
 * Coordinates the login methods and the saved login. start reads type, id and token from
 * preferences, then restores a silent-capable method, marks a non-silent one pending, or shows the
 * login dialog. Methods report back through this class's LoginListener callbacks, which save the
 * login in the application and set the two flags. onSettingsMessage then settles the flags from
 * the server's reply or shows an error popup. Popups are queued on the UI thread through small
 * Runnable classes, and dialog buttons lead back to autoLogin.
 */
package com.landarel.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.landarel.LandarelApplication;
import com.landarel.R;
import com.landarel.SplashActivity;
import com.landarel.dialog.Popup;
import com.landarel.game.SettingsMessage;
import com.landarel.network.NetworkManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LoginManager implements LoginListener {
    final LandarelApplication app;
    private final SharedPreferences prefs;
    private final SplashActivity splashActivity;

    /**
     * Keys are each method's type string; registering the same type again replaces the earlier
     * method.
     */
    private final HashMap methodsByType = new HashMap();
    private boolean authenticated = false;
    /**
     * pending marks a login that has been saved but not yet confirmed by onSettingsMessage.
     */
    private boolean pending = false;

    public LoginManager(SharedPreferences prefs,
                        LandarelApplication app, SplashActivity splashActivity) {
        this.prefs = prefs;
        this.app = app;
        this.splashActivity = splashActivity;

        registerMethod(new JustPlayLogin(this));
        registerMethod(new FacebookLogin(this));
        registerMethod(new EmailLogin(this));
    }

    public void onActivityResult(Activity activity,int requestCode,
                                 int resultCode,Intent data) {
        // Every registered method receives every result and decides for itself whether it applies.
        for (Object o : methodsByType.values()) {
            ((LoginMethod) o).onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    private void registerMethod(LoginMethod method) {
        methodsByType.put(method.getType(),method);
    }

    public void start() {
        restoreSavedLogin();
    }

    public void clearSavedLogin() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("login_userType");
        editor.remove("login_userId");
        editor.remove("login_token");
        editor.commit();
    }

    private void restoreSavedLogin () {
        String userType = prefs.getString("login_userType", null);
        long userId = prefs.getLong("login_userId", -1);
        String token = prefs.getString("login_token", null);

        // A missing type (null) or an unregistered one finds no method, which leads to the login
        // dialog.
        LoginMethod method = findMethod(userType);
        if (method == null) {
            showLoginDialog();
        } else if (method.supportsSilentLogin()) {
            method.restoreSession(splashActivity,userId,token,this);
        } else {
            // A method without silent login is not run again; its saved values go to the
            // application and wait for onSettingsMessage to confirm or reject them.
            pending = true;
            app.saveLogin(method.getType(),userId,token);
        }
    }

    @Override
    public void onLoginFailed() {
        // Clearing the saved keys means the next start shows the dialog instead of repeating the
        // failed login.
        clearSavedLogin();
        pending = false;
        authenticated = false;
        splashActivity.runOnUiThread(new LoginDialogRunnable(this));
    }

    @Override
    public void onLoggedIn(LoginMethod method,long userId,String token) {
        app.saveLogin(method.getType(),userId,token);
        // Only silent-capable methods count as authenticated at once; the others wait, pending,
        // for onSettingsMessage.
        if(method.supportsSilentLogin()) authenticated = true;
        pending = true;
    }

    public void onSettingsMessage(SettingsMessage settingsMessage) {
        if(!authenticated) {
            // A null email means acceptance. If the reply also carries a token or note, these
            // replace the saved id and token: token 42 with note null saves id 42 and keeps the
            // old token.
            if (settingsMessage.email == null) {
                if (settingsMessage.token != -1 || settingsMessage.note != null) {
                    String userType = app.getUserType();
                    LoginMethod method = findMethod(userType);
                    long userId = app.getLoginUserId();
                    String oldToken = app.getAuthToken();
                    onLoggedIn(method, settingsMessage.token != -1 ? settingsMessage.token : userId,
                            settingsMessage.note != null ? settingsMessage.note : oldToken);
                }
                authenticated = true;
            } else if (pending) {
                pending = false;
                authenticated = false;
                NetworkManager.getInstance().disconnect();

                Popup popup = new Popup();
                popup.setTitle(settingsMessage.nick);
                popup.setText2(settingsMessage.email);
                popup.setFirstButtonText(splashActivity.getString(R.string.exit));
                // When enabled is true, the popup offers only an exit button and the saved login
                // is wiped. When false, its retry button just closes the popup, and the login
                // dialog is queued too.
                if (settingsMessage.enabled) {
                    popup.setFirstButtonListener(new ExitClickListener(this));
                    splashActivity.runOnUiThread(new ShowAuthErrorRunnable(this, popup));
                    clearSavedLogin();
                } else {
                    popup.setFirstButtonListener(new RetryClickListener(this, popup));
                    splashActivity.runOnUiThread(new ShowRetryRunnable(this, popup));
                    showLoginDialog();
                }
            }
        }
    }

    final void showLoginDialog() {
        // The popup is built on the caller's thread and only enqueued on the UI thread. Its three
        // buttons map to the JUST_PLAY, EMAIL and FACEBOOK types.
        Popup popup = new Popup();
        popup.setTitle(app.getString(R.string.you_need_to_be_registered));
        popup.setText2(app.getString(R.string.these_are_the_ways));
        popup.setFirstButtonText(app.getString(R.string.just_play));
        popup.setFirstButtonListener(new JustPlayClickListener(this, popup));
        popup.setSecondButtonText(app.getString(R.string.connect_to_email));
        popup.setSecondButtonListener(new EmailClickListener(this, popup));
        popup.setBottomImageId(R.drawable.gp);
        popup.setThirdButtonText(app.getString(R.string.connect_to_fb));
        popup.setThirdButtonListener(new FacebookClickListener(this, popup));
        splashActivity.runOnUiThread(new ShowLoginDialogRunnable(this, popup));
    }

    public void logoutOthers(String choice) {
        Iterator it = methodsByType.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            if(!entry.getKey().equals(choice)) {
                ((LoginMethod)entry.getValue()).logout();
            }
        }
    }

    /**
     * Logs out every method; null matches no type.
     */
    public void logout() {
        logoutOthers(null);
        pending = false;
        authenticated = false;
    }

    /**
     * Replaces the saved token, keeping the saved type and id.
     */
    public void setToken(String token) {
        app.saveLogin(app.getUserType(), app.getLoginUserId(), token);
    }

    public void autoLogin(String choice) {
        // choice must equal a registered type string; results come back to this manager as the
        // listener.
        LoginMethod method = findMethod(choice);
        attemptLogin(method);
    }

    private void attemptLogin(LoginMethod method) {
        method.login(splashActivity,this);
    }

    public void loginWith(Activity activity,String type,LoginListener listener) {
        // Unlike autoLogin, the caller's listener gets the result, so this manager's flags change
        // only if that listener forwards to them.
        LoginMethod method = findMethod(type);
        method.login(activity,listener);
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    private LoginMethod findMethod(String type) {
        return (LoginMethod)methodsByType.get(type);
    }
}

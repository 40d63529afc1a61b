package com.landarel.login;

import android.app.Activity;
import android.content.Intent;

import com.landarel.LandarelApplication;
import com.landarel.dialog.EmailDialog;

public class EmailLogin extends LoginMethod {
    public EmailLogin(LoginManager manager) {
        super(manager);
    }

    @Override
    public String getType() {
        return "EMAIL";
    }

    @Override
    public void login(Activity activity,LoginListener listener) {
        // Assumes the application context is a LandarelApplication. The cast throws otherwise.
        LandarelApplication app = (LandarelApplication)activity.getApplicationContext();
        EmailDialog dialog = new EmailDialog(activity,this,app.popupQueue,listener);
        app.popupQueue.enqueue(dialog);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Expects a URI whose host is "login" and whose path is /email/<token>
        if(data != null && data.getData() != null && data.getData().getHost().equals("login")) {
            // Splitting "/email/abc" yields "", "email", "abc", so the length is 3 and the token
            // sits at index 2.
            String[] segs = data.getData().getPath().split("/");
            if(segs.length == 3 && segs[1].equals("email")) {
                // Reports straight to the manager with userId -1, not to the listener given to
                // login. requestCode and resultCode are not checked.
                manager.onLoggedIn(this, -1, segs[2]);
            }
        }
    }
}

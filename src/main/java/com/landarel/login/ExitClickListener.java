/*
 * Button handler that ends the whole process through System.exit with status 0.
 */
package com.landarel.login;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final LoginManager loginManager;

    ExitClickListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(View v) {
        System.exit(0);
    }
}

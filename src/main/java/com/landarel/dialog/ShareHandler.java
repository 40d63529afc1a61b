/*
 * Receives the login outcome for a share. A failure enqueues the share popup again so the user can
 * retry; a success sends an auth request whose reply ShareResponseCallback turns into a popup.
 */
package com.landarel.dialog;

import com.landarel.login.LoginListener;
import com.landarel.login.LoginMethod;
import com.landarel.network.NetworkManager;

class ShareHandler implements LoginListener {
    
    final SharePopup share;

    ShareHandler(SharePopup share) {
        this.share = share;
    }
    
    @Override
    public void onLoginFailed() {
        this.share.queue.enqueue(this.share);
    }
    
    @Override
    public void onLoggedIn(final LoginMethod target, long duration, String message) {
        NetworkManager.getInstance().sendAuthRequest(target.getType(), message, duration, new ShareResponseCallback(this, target, message, duration));
    }

}

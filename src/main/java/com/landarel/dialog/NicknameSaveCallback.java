/*
 * Handles the reply to a nickname request. The response is cast to FlagMessage, so any other reply
 * type throws ClassCastException, and a false flag re-queues the same dialog for another try.
 */
package com.landarel.dialog;

import com.landarel.game.FlagMessage;
import com.net.connection.Request2;
import com.net.connection.ResponseCallback;

class NicknameSaveCallback implements ResponseCallback {

	final NicknameSubmitListener listener;

	NicknameSaveCallback(NicknameSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(Request2 response) {
		// show the dialog again when the name was rejected
		if(!((FlagMessage)response).flag) {
			listener.app.getLandaRel().popupQueue.enqueue(listener.dialog);
		}
	}
}

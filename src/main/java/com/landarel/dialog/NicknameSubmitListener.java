/*
 * Submit handler of the nickname popup: it dismisses the dialog, copies the typed text into
 * dialog.name and sends it in a nickname request whose reply NicknameSaveCallback handles.
 */
package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.landarel.LandaRel;
import com.landarel.network.NetworkManager;

class NicknameSubmitListener implements OnClickListener {
	final NicknameDialog dialog;
	final LandaRel app;
	NicknameSubmitListener(NicknameDialog dialog, LandaRel app) {
		this.dialog = dialog;
		this.app = app;
	}
	public void onClick(View v) {
		app.getLandaRel().popupQueue.dismiss(dialog);
		dialog.name = dialog.input.getText().toString();
		NetworkManager.getInstance().sendNicknameRequest(dialog.name, new NicknameSaveCallback(this));
	}
}

/*
 * Cancel handler of the nickname entry popup: it dismisses the dialog through the application's
 * popup queue and sends no request.
 */
package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.landarel.LandaRel;

class NicknameCancelListener implements OnClickListener {
	final NicknameDialog dialog;
	final LandaRel app;
	NicknameCancelListener(NicknameDialog dialog, LandaRel app) {
		this.dialog = dialog;
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		app.getLandaRel().popupQueue.dismiss(dialog);
	}
}

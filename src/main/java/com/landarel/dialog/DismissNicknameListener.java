/*
 * Handles the only button of the nickname popup's error form: it dismisses the dialog through the
 * application's popup queue and does nothing else.
 */
package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.landarel.LandaRel;

class DismissNicknameListener implements OnClickListener {
	final NicknameDialog dialog;
	final LandaRel app;
	DismissNicknameListener(NicknameDialog dialog, LandaRel app) {
		this.dialog = dialog;
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		app.getLandaRel().popupQueue.dismiss(dialog);
	}
}

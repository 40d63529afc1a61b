package com.landarel.settings;

import com.landarel.dialog.FatalErrorDialog;
import com.landarel.dialog.PopupQueue;

class HomeOpenTask implements Runnable
{
	final HomeMenu menu;

	HomeOpenTask(HomeMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void run() {
		// Queues a FatalErrorDialog with the app's preferences; the dialog also receives
		// that same queue.
		PopupQueue q = menu.app.getLandaRel().popupQueue;
		q.enqueue(new FatalErrorDialog(menu.app,q,
				menu.app.getLandaRel().getPreferences()));
	}
}

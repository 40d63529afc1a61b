/*
 * Action for the log-out row on SettingsMenu: it enqueues an ExitPopup, built with the same popup
 * queue, instead of acting directly.
 */
package com.landarel.settings;

import com.landarel.dialog.ExitPopup;

class LogOutAction
  implements Runnable
{
  final SettingsMenu page;

  LogOutAction(SettingsMenu paramSettingsMenu)
  {
    this.page = paramSettingsMenu;
  }

  @Override
  public void run()
  {
    ExitPopup localExitPopup = new ExitPopup(this.page.app, this.page.app.getLandaRel().popupQueue);
    this.page.app.getLandaRel().popupQueue.enqueue(localExitPopup);
  }
}

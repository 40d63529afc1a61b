package com.landarel.settings;

import com.landarel.dialog.ExitPopup;

class OpenRewardsAction
  implements Runnable
{
  final SettingsMenu page;

  OpenRewardsAction(SettingsMenu paramSettingsMenu)
  {
    this.page = paramSettingsMenu;
  }

  @Override
  public void run()
  {
    // The popup gets the same event bus it is shown through.
    ExitPopup localExitPopup = new ExitPopup(this.page.app, this.page.app.getLandaRel().popupQueue);
    this.page.app.getLandaRel().popupQueue.enqueue(localExitPopup);
  }
}

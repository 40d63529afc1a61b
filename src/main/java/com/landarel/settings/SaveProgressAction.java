/*
 * Action for a SettingsMenu row: it builds a SharePopup with the popup queue and enqueues it on
 * that same queue.
 */
package com.landarel.settings;

import com.landarel.dialog.SharePopup;

class SaveProgressAction
  implements Runnable
{
  final SettingsMenu page;

  SaveProgressAction(SettingsMenu paramSettingsMenu)
  {
    this.page = paramSettingsMenu;
  }

  @Override
  public void run()
  {
    SharePopup localSharePopup = new SharePopup(this.page.app, this.page.app.getLandaRel().popupQueue);
    this.page.app.getLandaRel().popupQueue.enqueue(localSharePopup);
  }
}

/*
 * Action for the change-name row: it builds a NicknameDialog for the app and enqueues it on the
 * popup queue instead of showing it directly.
 */
package com.landarel.settings;

import com.landarel.dialog.NicknameDialog;

class ChangeNicknameAction
  implements Runnable
{
  final MapSettingsPage settings;

  ChangeNicknameAction(MapSettingsPage paramMapSettingsPage)
  {
    this.settings = paramMapSettingsPage;
  }

  @Override
  public void run()
  {
    NicknameDialog localNicknameDialog = new NicknameDialog(this.settings.app);
    this.settings.app.getLandaRel().popupQueue.enqueue(localNicknameDialog);
  }
}

package com.landarel.settings;

import com.landarel.dialog.InputPopup;

class AccountAction
  implements Runnable
{
  final AccountPage owner;

  AccountAction(AccountPage paramAccountPage)
  {
    this.owner = paramAccountPage;
  }

  @Override
  public void run()
  {
    // The popup gets the same event bus it is shown through.
    InputPopup localInputPopup = new InputPopup(this.owner.app, this.owner.app.getLandaRel().popupQueue);
    this.owner.app.getLandaRel().popupQueue.enqueue(localInputPopup);
  }
}

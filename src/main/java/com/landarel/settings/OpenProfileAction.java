package com.landarel.settings;

import com.landarel.dialog.DisclaimerDialog;

class OpenProfileAction
  implements Runnable
{
  final AboutPage owner;

  OpenProfileAction(AboutPage paramAboutPage)
  {
    this.owner = paramAboutPage;
  }

  @Override
  public void run()
  {
    // The dialog also gets the app preferences; the last argument is false.
    this.owner.app.getLandaRel().popupQueue.enqueue(new DisclaimerDialog(this.owner.app, this.owner.app.getLandaRel().popupQueue, this.owner.app.getLandaRel().getPreferences(), false));
  }
}

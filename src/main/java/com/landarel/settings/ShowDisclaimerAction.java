/*
 * Action for the disclaimer row: it enqueues a DisclaimerDialog on the popup queue, handing it
 * that queue and the app preferences.
 */
package com.landarel.settings;

import com.landarel.dialog.DisclaimerDialog;

class ShowDisclaimerAction
  implements Runnable
{
  final AboutPage owner;

  ShowDisclaimerAction(AboutPage paramAboutPage)
  {
    this.owner = paramAboutPage;
  }

  @Override
  public void run()
  {
    this.owner.app.getLandaRel().popupQueue.enqueue(new DisclaimerDialog(this.owner.app, this.owner.app.getLandaRel().popupQueue, this.owner.app.getLandaRel().getPreferences(), false));
  }
}

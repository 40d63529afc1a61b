/*
 * Action for the privacy row: it enqueues a LinkPopup for the privacy policy address, passing the
 * popup the same queue it is enqueued on.
 */
package com.landarel.settings;

import com.landarel.dialog.LinkPopup;

class OpenPrivacyAction
  implements Runnable
{
  final AboutPage owner;

  OpenPrivacyAction(AboutPage paramAboutPage)
  {
    this.owner = paramAboutPage;
  }

  @Override
  public void run()
  {
    this.owner.app.getLandaRel().popupQueue.enqueue(new LinkPopup(this.owner.app, this.owner.app.getLandaRel().popupQueue, "http://www.company.example/10/Privacy_Policy"));
  }
}

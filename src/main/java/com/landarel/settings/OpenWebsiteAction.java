/*
 * Action for the website row: it enqueues a LinkPopup for the website address, passing the popup
 * the same queue.
 */
package com.landarel.settings;

import com.landarel.dialog.LinkPopup;

class OpenWebsiteAction
  implements Runnable
{
  final AboutPage owner;

  OpenWebsiteAction(AboutPage paramAboutPage)
  {
    this.owner = paramAboutPage;
  }

  @Override
  public void run()
  {
    this.owner.app.getLandaRel().popupQueue.enqueue(new LinkPopup(this.owner.app, this.owner.app.getLandaRel().popupQueue, "http://www.company.example"));
  }
}

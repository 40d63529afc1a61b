/*
 * Action for the tournament row: it builds an InputPopup, gives it the popup queue and enqueues it
 * on that same queue.
 */
package com.landarel.settings;

import com.landarel.dialog.InputPopup;

class JoinTournamentAction
  implements Runnable
{
  final TournamentPage owner;

  JoinTournamentAction(TournamentPage paramTournamentPage)
  {
    this.owner = paramTournamentPage;
  }

  @Override
  public void run()
  {
    InputPopup localInputPopup = new InputPopup(this.owner.app, this.owner.app.getLandaRel().popupQueue);
    this.owner.app.getLandaRel().popupQueue.enqueue(localInputPopup);
  }
}

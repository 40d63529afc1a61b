/*
 * Runnable that, when run, opens the help dialog of its AboutPage's app.
 */
package com.landarel.settings;

class ShowIntroductionAction
  implements Runnable
{
  final AboutPage owner;

  ShowIntroductionAction(AboutPage paramAboutPage)
  {
    this.owner = paramAboutPage;
  }

  @Override
  public void run()
  {
    // Delegates entirely to the app's showHelpDialog.
    this.owner.app.showHelpDialog();
  }
}

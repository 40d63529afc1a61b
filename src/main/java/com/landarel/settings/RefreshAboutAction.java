package com.landarel.settings;

class RefreshAboutAction
  implements Runnable
{
  final AboutPage owner;

  RefreshAboutAction(AboutPage paramAboutPage)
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

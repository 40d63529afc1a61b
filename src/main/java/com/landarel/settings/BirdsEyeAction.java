/*
 * Runs after the bird's-eye toggle has flipped its stored preference and reapplies the map
 * settings through the app.
 */
package com.landarel.settings;

class BirdsEyeAction
  implements Runnable
{
  final MapSettingsPage settings;

  BirdsEyeAction(MapSettingsPage paramMapSettingsPage)
  {
    this.settings = paramMapSettingsPage;
  }

  @Override
  public void run()
  {
    this.settings.app.applyMapSettings();
  }
}

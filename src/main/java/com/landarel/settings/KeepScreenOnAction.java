/*
 * Runs after the keep-screen-on toggle has flipped its stored preference and reapplies the map
 * settings through the app.
 */
package com.landarel.settings;

class KeepScreenOnAction
  implements Runnable
{
  final MapSettingsPage settings;

  KeepScreenOnAction(MapSettingsPage paramMapSettingsPage)
  {
    this.settings = paramMapSettingsPage;
  }

  @Override
  public void run()
  {
    this.settings.app.applyMapSettings();
  }
}

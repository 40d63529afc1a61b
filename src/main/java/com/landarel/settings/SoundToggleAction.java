/*
 * Runs after ToggleClickListener has flipped the shared ObservableValue and copies the new Boolean
 * into the application's sound setting; the value has to hold a Boolean, since unboxing a null
 * would throw.
 */
package com.landarel.settings;

import com.landarel.LandarelApplication;

class SoundToggleAction
  implements Runnable
{
  final MapSettingsPage owner;
  final com.bravelin.ObservableValue enabled;

  SoundToggleAction(MapSettingsPage paramMapSettingsPage, com.bravelin.ObservableValue paramObservableValue)
  {
    this.owner = paramMapSettingsPage;
    this.enabled = paramObservableValue;
  }

  @Override
  public void run()
  {
    ((LandarelApplication)this.owner.app.getApplication()).setSoundEnabled(((Boolean)this.enabled.getValue()).booleanValue());
  }
}

/*
 * Settings panel that mixes action, toggle and navigation rows. Three toggles are keyed by
 * preference names, and their actions reapply the map settings after each flip. The sound toggle
 * instead uses an ObservableValue seeded from the application's sound flag, and SoundToggleAction
 * writes the flipped value back. The last two rows open SettingsMenu and LocationPage.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;
import com.landarel.LandarelApplication;

import java.util.ArrayList;

public class MapSettingsPage
  extends SlidingPanel
{
  public MapSettingsPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup)
  {
    super(paramLandaRel, paramSlidingPanel, paramViewGroup);
  }

  @Override
  protected ArrayList buildItems()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new ActionRow(this, this.app, this.app.getString(R.string.menu_settings_changename), null, new ChangeNicknameAction(this)));
    localArrayList.add(new ToggleRow(this.app, this, this.app.getString(R.string.menu_settings_keepScreenOn), "keepScreenOn", new KeepScreenOnAction(this)));
    // A new ObservableValue is made on each buildItems call and seeded with the current sound
    // setting, so the check mark follows the application's state rather than a preference.
    com.bravelin.ObservableValue localObservableValue = new com.bravelin.ObservableValue();
    localObservableValue.setValue(Boolean.valueOf(((LandarelApplication)this.app.getApplication()).isSoundEnabled()));
    // The same instance goes to the row and the action: ToggleClickListener flips it, then
    // SoundToggleAction reads the new value.
    localArrayList.add(new ToggleRow(this.app, this, this.app.getString(R.string.menu_settings_sound), localObservableValue, new SoundToggleAction(this, localObservableValue)));
    localArrayList.add(new ToggleRow(this.app, this, this.app.getString(R.string.menu_settings_birdsEyeView), "mapBirdsEye", new BirdsEyeAction(this)));
    localArrayList.add(new ToggleRow(this.app, this, this.app.getString(R.string.menu_settings_satelliteImages), "mapSatellite", new SatelliteAction(this)));
    localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_settings_account), this, new SettingsMenu(this.app, this, this.container)));
    localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_settings_advanced), this, new LocationPage(this.app, this, this.container)));
    return localArrayList;
  }

  @Override
  protected void refresh()
  {
    open();
  }
}

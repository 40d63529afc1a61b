/*
 * Flips the row's state, redraws the check mark on the captured view, then runs the row's action.
 * The order matters because the actions read the state this listener has just written.
 */
package com.landarel.settings;

import android.view.View;

class ToggleClickListener
  implements View.OnClickListener
{
  final ToggleRow row;
  final View view;

  ToggleClickListener(ToggleRow paramToggleRow, View paramView)
  {
    this.row = paramToggleRow;
    this.view = paramView;
  }

  // Flips either the observable value or the stored preference.
  @Override
  public void onClick(View paramView)
  {
    boolean bool = true;
    if (this.row.prefKey == null)
    {
      this.row.enabledSupplier.setValue(Boolean.valueOf(!((Boolean)this.row.enabledSupplier.getValue()).booleanValue()));
    }
    else
    {
      boolean current = this.row.app.getLandaRel().getPreferences().getBoolean(this.row.prefKey, false);
      // The read defaults to false, so a missing key is written as true on the first click; the
      // ternary stores the negation of the current value.
      this.row.app.getLandaRel().getPreferences().edit().putBoolean(this.row.prefKey, current ? false : bool).commit();
    }
    this.row.updateCheckmark(this.view);
    this.row.action.run();
  }
}

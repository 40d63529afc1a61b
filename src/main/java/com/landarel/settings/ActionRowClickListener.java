/*
 * Click listener that runs the owning ActionRow's action, read at click time; ActionRow attaches
 * it only when that action is non-null.
 */
package com.landarel.settings;

import android.view.View;

class ActionRowClickListener
  implements View.OnClickListener
{
  final ActionRow row;

  ActionRowClickListener(ActionRow paramActionRow)
  {
    this.row = paramActionRow;
  }

  @Override
  public void onClick(View paramView)
  {
    this.row.action.run();
  }
}

/*
 * A check-mark row whose state lives in one of two places: a SharedPreferences boolean under
 * prefKey, or an ObservableValue when prefKey is null. Each constructor sets exactly one of the
 * two. getView binds the title and the check mark and attaches a ToggleClickListener holding the
 * view. That listener flips the state, redraws the mark and runs the action.
 */
package com.landarel.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landarel.LandaRel;
import com.landarel.R;

public class ToggleRow extends PanelItem
{
  private final String title;
  /**
   * Non-null selects preference mode; null selects the ObservableValue in enabledSupplier.
   */
  final String prefKey;
  final Runnable action;
  /**
   * Null in preference mode; in value mode it must hold a Boolean, which is unboxed on every
   * redraw and click.
   */
  final com.bravelin.ObservableValue enabledSupplier;
  final LandaRel app;

  public ToggleRow(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, String paramString1, String paramString2, Runnable paramRunnable)
  {
    super(paramSlidingPanel);
    this.app = paramLandaRel;
    this.title = paramString1;
    this.prefKey = paramString2;
    this.action = paramRunnable;
    this.enabledSupplier = null;
  }

  public ToggleRow(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, String paramString, com.bravelin.ObservableValue paramObservableValue, Runnable paramRunnable)
  {
    super(paramSlidingPanel);
    this.app = paramLandaRel;
    this.title = paramString;
    this.prefKey = null;
    this.action = paramRunnable;
    this.enabledSupplier = paramObservableValue;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.booleanmenuitem;
  }

  // The state comes from the observable value when no preference key is set.
  void updateCheckmark(View paramView)
  {
    // A missing preference reads as false, so the mark stays hidden until the first toggle;
    // INVISIBLE keeps the mark's space in the layout.
    if (this.prefKey == null)
      if (((Boolean)this.enabledSupplier.getValue()).booleanValue())
        paramView.findViewById(R.id.booleanMenuItemVinkje).setVisibility(View.VISIBLE);
      else
        paramView.findViewById(R.id.booleanMenuItemVinkje).setVisibility(View.INVISIBLE);
    else if (this.app.getLandaRel().getPreferences().getBoolean(this.prefKey, false))
      paramView.findViewById(R.id.booleanMenuItemVinkje).setVisibility(View.VISIBLE);
    else
      paramView.findViewById(R.id.booleanMenuItemVinkje).setVisibility(View.INVISIBLE);
  }

  @Override
  public View getView(View paramView, ViewGroup paramViewGroup)
  {
    if ((paramView == null) || (paramView.getTag() != ActionRow.class))
    {
      paramView = LayoutInflater.from(paramViewGroup.getContext()).inflate(getLayoutId(), paramViewGroup, false);
      paramView.setTag(ActionRow.class);
    }
    ((TextView)paramView.findViewById(R.id.booleanMenuItemText)).setText(this.title);
    updateCheckmark(paramView);
    // The listener captures this view, so the check mark is redrawn on the view that was clicked.
    paramView.setOnClickListener(new ToggleClickListener(this, paramView));
    return paramView;
  }
}

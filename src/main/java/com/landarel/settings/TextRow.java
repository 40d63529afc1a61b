/*
 * A row that creates a new black TextView for its string resource on every getView and never
 * reuses the given view. getLayoutId returns 0 because nothing is inflated. The padding of 24 is
 * in raw pixels, as setPadding takes pixels.
 */
package com.landarel.settings;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landarel.LandaRel;

public class TextRow extends PanelItem
{
  private LandaRel app;
  private int textResId;

  public TextRow(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, int paramInt)
  {
    super(paramSlidingPanel);
    this.app = paramLandaRel;
    this.textResId = paramInt;
  }

  @Override
  public int getLayoutId()
  {
    return 0;
  }

  @Override
  public View getView(View paramView, ViewGroup paramViewGroup)
  {
    TextView localTextView = new TextView(this.app);
    localTextView.setText(this.textResId);
    localTextView.setPadding(24, 0, 24, 0);
    localTextView.setTextColor(Color.parseColor("#000000"));
    return localTextView;
  }
}

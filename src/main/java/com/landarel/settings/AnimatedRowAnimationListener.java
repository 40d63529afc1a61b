package com.landarel.settings;

/**
 * Attached to the longer click animation; the panel is pushed from here, not from the click.
 */
class AnimatedRowAnimationListener extends com.b.a.c
{
  final AnimatedRowClickListener clickListener;

  AnimatedRowAnimationListener(AnimatedRowClickListener paramAnimatedRowClickListener)
  {
    this.clickListener = paramAnimatedRowClickListener;
  }

  // Resets the row when the target panel could not be opened.
  @Override
  public void a(com.b.a.a_2 animator)
  {
    if (!this.clickListener.row.app.pushPanel(this.clickListener.row.parent))
      this.clickListener.row.refresh();
  }
}

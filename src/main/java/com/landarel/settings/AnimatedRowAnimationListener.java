/*
 * Runs when the loader fade-in ends and tries to push the row's target panel; only a false result
 * from pushPanel leads to refresh, which stops the loader animation and shows the arrow again.
 */
package com.landarel.settings;

class AnimatedRowAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
  final AnimatedRowClickListener clickListener;

  AnimatedRowAnimationListener(AnimatedRowClickListener paramAnimatedRowClickListener)
  {
    this.clickListener = paramAnimatedRowClickListener;
  }

  // Resets the row when the target panel could not be opened.
  @Override
  public void onAnimationEnd(com.nineoldandroids.animation.Animator animator)
  {
    if (!this.clickListener.row.app.pushPanel(this.clickListener.row.target))
      this.clickListener.row.refresh();
  }
}

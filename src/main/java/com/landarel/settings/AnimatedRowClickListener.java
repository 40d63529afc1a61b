/*
 * Starts a row's loading feedback: it sets and starts the loader animation, fades the arrow out
 * over 100 ms and the loader in over 200 ms, and gives the longer fade a listener that opens the
 * target panel when it ends.
 */
package com.landarel.settings;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.landarel.R;

class AnimatedRowClickListener
  implements View.OnClickListener
{
  final AnimatedRow row;

  AnimatedRowClickListener(AnimatedRow paramAnimatedRow)
  {
    this.row = paramAnimatedRow;
  }

  @Override
  public void onClick(View paramView)
  {
    // Relies on rowView, which getView sets before it creates this listener.
    ImageView localImageView = (ImageView)this.row.rowView.findViewById(R.id.subMenuloader);
    // The background has to be set first so that getBackground returns the animation that is cast
    // and started.
    localImageView.setBackgroundResource(R.drawable.menu_row_loader);
    ((AnimationDrawable)localImageView.getBackground()).start();
    com.nineoldandroids.view.ViewPropertyAnimator.animate(this.row.rowView.findViewById(R.id.subMenuArrow)).setDuration(100L).alpha(0.0F);
    com.nineoldandroids.view.ViewPropertyAnimator.animate(localImageView).setDuration(200L).alpha(1.0F).setListener(new AnimatedRowAnimationListener(this));
  }
}

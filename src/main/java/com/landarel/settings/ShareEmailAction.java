/*
 * Opens a chooser over apps that handle a SENDTO mailto intent with no recipient, filling subject
 * and body from string resources.
 */
package com.landarel.settings;

import android.content.Intent;
import android.net.Uri;

import com.landarel.LandaRel;
import com.landarel.R;

class ShareEmailAction
  implements Runnable
{
  final SharePage page;
  final LandaRel app;

  ShareEmailAction(SharePage paramSharePage, LandaRel paramLandaRel)
  {
    this.page = paramSharePage;
    this.app = paramLandaRel;
  }

  @Override
  public void run()
  {
    Intent localIntent = new Intent("android.intent.action.SENDTO");
    // Uri.encode percent-encodes each text, so spaces or an ampersand in it cannot break the
    // mailto query.
    localIntent.setData(Uri.parse("mailto:?subject=" + Uri.encode(this.app.getString(R.string.share_mail_subject)) + "&body=" + Uri.encode(this.app.getString(R.string.share_mail_body))));
    this.app.startActivity(Intent.createChooser(localIntent, "Send mail..."));
  }
}

/*
 * Opens a chooser of apps that accept an smsto: URI, with the text carried in the sms_body extra.
 */
package com.landarel.settings;

import android.content.Intent;
import android.net.Uri;

import com.landarel.LandaRel;
import com.landarel.R;

/**
 * Shares the game by SMS, prefilled with share_sms_body.
 */
class ShareSmsAction
  implements Runnable
{
  final SharePage page;
  final LandaRel app;

  ShareSmsAction(SharePage paramSharePage, LandaRel paramLandaRel)
  {
    this.page = paramSharePage;
    this.app = paramLandaRel;
  }

  @Override
  public void run()
  {
    // An smsto: URI with no number leaves the recipient to the user.
    Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
    localIntent.putExtra("sms_body", this.app.getString(R.string.share_sms_body));
    this.app.startActivity(Intent.createChooser(localIntent, "Send SMS..."));
  }
}

package com.landarel.settings;

import android.content.Intent;
import android.net.Uri;

import com.landarel.LandaRel;
import com.landarel.R;

/**
 * Shares the game by SMS, prefilled with share_sms_body.
 */
class HelpTopicAction
  implements Runnable
{
  final HelpPage page;
  final LandaRel app;

  HelpTopicAction(HelpPage paramHelpPage, LandaRel paramLandaRel)
  {
    this.page = paramHelpPage;
    this.app = paramLandaRel;
  }

  @Override
  public void run()
  {
    Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
    localIntent.putExtra("sms_body", this.app.getString(R.string.share_sms_body));
    this.app.startActivity(Intent.createChooser(localIntent, "Send SMS..."));
  }
}

package com.landarel.settings;

import android.content.Intent;
import android.net.Uri;

import com.landarel.LandaRel;

class ContactEmailAction
  implements Runnable
{
  final HelpPage page;
  final LandaRel app;

  ContactEmailAction(HelpPage paramHelpPage, LandaRel paramLandaRel)
  {
    this.page = paramHelpPage;
    this.app = paramLandaRel;
  }

  @Override
  public void run()
  {
    Intent localIntent = new Intent("android.intent.action.SENDTO");
    // Subject and body are URI-encoded so spaces and ampersands cannot break the mailto query; no
    // recipient is set.
    localIntent.setData(Uri.parse("mailto:?subject=" + Uri.encode(this.app.getString(2131296422)) + "&body=" + Uri.encode(this.app.getString(2131296421))));
    this.app.startActivity(Intent.createChooser(localIntent, "Send mail..."));
  }
}

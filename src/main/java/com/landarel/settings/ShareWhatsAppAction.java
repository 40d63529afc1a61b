/*
 * Sends a plain-text SEND intent with the message in EXTRA_TEXT and shows it through a chooser.
 */
package com.landarel.settings;

import android.content.Intent;

import com.landarel.LandaRel;
import com.landarel.R;

/**
 * Shares the game through WhatsApp, prefilled with share_whatsapp_body.
 */
class ShareWhatsAppAction
  implements Runnable
{
  final SharePage page;
  final LandaRel app;

  ShareWhatsAppAction(SharePage paramSharePage, LandaRel paramLandaRel)
  {
    this.page = paramSharePage;
    this.app = paramLandaRel;
  }

  @Override
  public void run()
  {
    Intent localIntent = new Intent("android.intent.action.SEND");
    localIntent.setType("text/plain");
    // setPackage limits resolution to activities of that one package, so no other app is offered.
    localIntent.setPackage("com.whatsapp");
    localIntent.putExtra("android.intent.extra.TEXT", this.app.getString(R.string.share_whatsapp_body));
    this.app.startActivity(Intent.createChooser(localIntent, "Send with WhatsApp..."));
  }
}

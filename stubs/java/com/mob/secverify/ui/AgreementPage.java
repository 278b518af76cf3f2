// Stand-in for MobTech SecVerify AgreementPage (not served here): shows the agreement whose URL is
// in the extra "extra_agreement_url" by handing it to a browser.
package com.mob.secverify.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AgreementPage {

    public void show(Context context, Intent intent) {
        String url = intent.getStringExtra("extra_agreement_url");
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(view);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}

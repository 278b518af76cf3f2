// Stand-in for the draralio content SDK (not available here): author (CP) page; shows the author's name and avatar.
// Needs a manifest entry.
package com.draralio.sdk.ui.cp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

public class CpDetailActivity extends Activity {

    public static void start(Context context, Provider provider, int type) {
        if (context == null || provider == null) {
            return;
        }
        Intent intent = new Intent(context, CpDetailActivity.class);
        intent.putExtra("provider", provider);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Provider provider = (Provider) getIntent().getSerializableExtra("provider");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = UiUtil.dip2px(this, 64);
        ImageView avatar = new ImageView(this);
        root.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(this);
        root.addView(name);
        setContentView(root);
        if (provider != null) {
            name.setText(provider.getName());
            ImageLoader.loadCpRound(avatar, provider.getAvatar());
        }
    }
}

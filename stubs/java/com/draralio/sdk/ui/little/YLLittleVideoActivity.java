// Stand-in for the draralio content SDK (not available here): the SDK's own short-video page; lists the titles of the
// videos it is given. Needs a manifest entry.
package com.draralio.sdk.ui.little;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draralio.sdk.data.entity.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class YLLittleVideoActivity extends Activity {

    public static void start(Context context, LittlePageConfig config) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, YLLittleVideoActivity.class);
        intent.putExtra("page_config", config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LittlePageConfig config = (LittlePageConfig) getIntent().getSerializableExtra("page_config");
        List<String> titles = new ArrayList<>();
        if (config != null && config.mediaList != null) {
            for (MediaInfo info : config.mediaList) {
                titles.add(info.getTitle());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        setContentView(list);
    }
}

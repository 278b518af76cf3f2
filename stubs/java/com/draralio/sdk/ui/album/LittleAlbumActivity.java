// Stand-in for the draralio content SDK (not available here): album page of a video; shows the album panel.
// Needs a manifest entry.
package com.draralio.sdk.ui.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.draralio.sdk.data.entity.MediaInfo;

public class LittleAlbumActivity extends Activity {

    public static void start(Context context, MediaInfo mediaInfo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LittleAlbumActivity.class);
        intent.putExtra("media", mediaInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaInfo media = (MediaInfo) getIntent().getSerializableExtra("media");
        TextView view = new TextView(this);
        if (media != null) {
            view.setText(media.getAlbumInfo() == null ? media.getTitle()
                    : "合辑 " + media.getAlbumInfo().getAlbum_id() + " · 第" + media.getAlbumInfo().getOrder_num() + "集");
        }
        setContentView(view);
    }
}

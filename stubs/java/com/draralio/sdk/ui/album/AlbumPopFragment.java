// Stand-in for the draralio content SDK (not available here): bottom panel naming the album of the current video.
package com.draralio.sdk.ui.album;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.uibase.util.UiUtil;

public class AlbumPopFragment extends Fragment {

    public static AlbumPopFragment newInstance(int type, MediaInfo mediaInfo) {
        AlbumPopFragment fragment = new AlbumPopFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("media", mediaInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(Color.WHITE);
        int padding = UiUtil.dip2px(inflater.getContext(), 16);
        view.setPadding(padding, padding, padding, padding);
        MediaInfo media = getArguments() == null ? null : (MediaInfo) getArguments().getSerializable("media");
        if (media != null && media.getAlbumInfo() != null) {
            view.setText("合辑 " + media.getAlbumInfo().getAlbum_id() + " · 第" + media.getAlbumInfo().getOrder_num() + "集");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelf();
            }
        });
        return view;
    }

    public void hideSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }
}

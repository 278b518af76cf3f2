/*
 * Renders each theme as a tappable label whose look follows the item's isSelected flag.
 */
package com.telvavex.module_square.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_square.R;
import com.belraren.common.base.BaseContainerRecyclerAdapter;
import com.belraren.net.http.response.DynamicTypeResponse;

public class DynamicPublishThemeAdapter extends BaseContainerRecyclerAdapter<DynamicTypeResponse, BaseViewHolder> {
    public DynamicPublishThemeAdapter(Context context) {
        super(context, R.layout.module_square_item_publish_theme);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicTypeResponse item) {
        // Taps on the label reach the adapter's child click listener, which is expected to flip
        // isSelected and refresh the list.
        holder.addOnClickListener(R.id.tv_theme);
        TextView tvTheme = holder.getView(R.id.tv_theme);
        tvTheme.setText(item.typeName);
        tvTheme.setSelected(item.isSelected);
        // A selected label shows white text, an unselected one the color_text1 color.
        tvTheme.setTextColor(item.isSelected ? Color.WHITE : ContextCompat.getColor(mContext,R.color.color_text1));
    }
}

/*
 * Feeds a marquee with one line per user, showing the nickname and a coin amount inside an
 * HTML-styled description.
 */
package com.telvavex.module_square.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.telvavex.module_square.R;
import com.belraren.net.http.response.DynamicListResponse;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

public class SquareBannerAdapter  extends CommonAdapter<DynamicListResponse.UserInfoEntity> {
    public SquareBannerAdapter(Context context, List<DynamicListResponse.UserInfoEntity> datas) {
        super(context, R.layout.module_square_marqueeview, datas);

    }

    @Override
    protected void convert(ViewHolder holder, DynamicListResponse.UserInfoEntity s, int position) {
        holder.setText(R.id.tvMqName,s.nickName);

        TextView tvMqDesc=holder.getView(R.id.tvMqDesc);
        // fromHtml turns the font tag into a coloured span around the coin count.
        tvMqDesc.setText(Html.fromHtml(" 获得 <font color='#F26B59'>"+s.coins+"</font> 金币"));
    }
}

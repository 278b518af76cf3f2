/*
 * Binds one page of cells to item_emoji. A null placeholder gets empty text, a bean with index -1
 * gets the delete drawable as its background, and any other bean shows its emoji string.
 */
package com.belraren.common.widget.emoji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belraren.common.R;
import com.belraren.common.widget.emoji.EmojiBean;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter(List<EmojiBean> data,int curPage,int pageSize) {
        // The list passed in is the fragment's subList view for this page.
        super(R.layout.item_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        if (item == null) {
            helper.setText(R.id.et_emoji, "");
            return;
        }
        if (item.getIndex() == -1) {
            helper.setBackgroundRes(R.id.et_emoji, R.drawable.icon_emoji_delete);
        } else {
            helper.setText(R.id.et_emoji, item.getEmoji());
        }
    }
}

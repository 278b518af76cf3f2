/*
 * Backs the emoji panel's bottom navigation row. Each KeyboardBottomEntity is drawn as its icon,
 * on a white background when selected and a transparent one otherwise. setDatas fills the row with
 * a single selected emoji entry.
 */
package com.belraren.common.widget.dialog;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belraren.common.R;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardBottomAdapter extends BaseQuickAdapter<KeyboardBottomEntity, BaseViewHolder> {

    public KeyBoardBottomAdapter() {
        super(R.layout.item_key_board_bottom_option);
    }
    @Override
    protected void convert(BaseViewHolder helper, KeyboardBottomEntity item) {
        if (item.isSelect()){
            helper.setBackgroundColor(R.id.rl_options_root, ContextCompat.getColor(mContext,R.color.white));
        }else {
            helper.setBackgroundColor(R.id.rl_options_root, ContextCompat.getColor(mContext,R.color.transparent));
        }
        helper.setImageResource(R.id.iv_options, item.getDrawableRes());
    }

    /**
     * setNewData replaces any current items, so calling this again resets the row to one selected
     * entry.
     */
    public void setDatas(){
        List<KeyboardBottomEntity> datas = new ArrayList<>();
        //表情
        KeyboardBottomEntity entity = new KeyboardBottomEntity();
        entity.setSelect(true);
        entity.setDrawableRes(R.drawable.icon_comment_emoj);
        datas.add(entity);

        //替换datas
        setNewData(datas);
    }
}

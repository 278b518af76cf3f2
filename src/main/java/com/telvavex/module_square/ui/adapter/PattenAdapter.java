/*
 * Shows a row of template thumbnails labelled by position, with one selected entry drawn with a
 * highlighted border and text colour. setSelectPosition moves the selection and redraws every row,
 * while convert sizes each thumbnail as a square.
 */
package com.telvavex.module_square.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_square.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class PattenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted item; 0 by default, so the first template starts selected.
     */
    private int selectPosition=0;

    /**
     * Passing the current index returns early with no redraw; any other value refreshes every row.
     */
    public void setSelectPosition(int selectPosition) {
        if(this.selectPosition==selectPosition){
            return;
        }
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public PattenAdapter() {
        super(R.layout.module_square_item_patten);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Labels are 1-based: position 0 shows "模板1".
        helper.setText(R.id.tvPatten,String.format("模板%s",helper.getAdapterPosition()+1));

        ImageView imageView=helper.getView(R.id.ivPatten);
        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)imageView.getLayoutParams();
        // A fifth of the screen width less 130dp; e.g. a 1080px screen at 3x density gives
        // (1080-390)/5 = 138px on each side.
        int nWidth = (ScreenUtils.getScreenWidth() - DensityUtil.dp2px(130)) / 5;
        lp.width = nWidth;
        lp.height = lp.width;
        imageView.setLayoutParams(lp);

        if(selectPosition==helper.getAdapterPosition()){
            setViewBackground(mContext,(ImageView) helper.getView(R.id.ivPatten),mContext.getResources().getDrawable(R.drawable.shape_5_stroke_1_53e597));
            helper.setTextColor(R.id.tvPatten, ContextCompat.getColor(mContext,R.color.color_main_tone));
        }else {
            setViewBackground(mContext,(ImageView) helper.getView(R.id.ivPatten),mContext.getResources().getDrawable(R.drawable.shape_5_stroke_1_black20));
            helper.setTextColor(R.id.tvPatten,ContextCompat.getColor(mContext,R.color.white_80));
        }
    }
    private void  setViewBackground(Context context, ImageView view, Drawable drawable){
        view.setBackground(drawable);
    }

}

/*
 * Binds collected feed posts into grid cells: author avatar and nickname, a type badge, a like
 * icon and count, a title line, and a cover image. Cell width is half the screen minus 16dp. Cover
 * height comes from the first image's width x height ratio, is capped at 260dp and falls back to a
 * square. The cell container is never shorter than the cell width. Clicks on the gold area are
 * reported through the adapter's child-click listener.
 */
package com.telvavex.module_mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_mine.R;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.response.MyCollectResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCollectChildAdapter extends BaseQuickAdapter<MyCollectResponse.DynamicListVOBean, BaseViewHolder> {
    public MyCollectChildAdapter() {
        super(R.layout.module_mine_fragment_item_my_collect);
    }

    @Override
    public void loadMoreEnd() {
        // Always passes true, which in BaseQuickAdapter hides the end-of-list footer instead of
        // showing it.
        super.loadMoreEnd(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectResponse.DynamicListVOBean item) {
        CircleImageView civHead = (CircleImageView) helper.getView(R.id.civ_head);
        //头像
        ImageLoaderUtil.loadImageToCircleHeader(item.userInfo != null ? item.userInfo.headPic : "", civHead);
        helper.addOnClickListener(R.id.fl_gold_root);
        ImageView iconimageView = (ImageView) helper.getView(R.id.iv_icon);
        ImageView ivType = (ImageView) helper.getView(R.id.iv_type);
        RelativeLayout rl_img_root = (RelativeLayout) helper.getView(R.id.rl_img_root);
        if ("1".equals(item.dynamicType)) {
            ivType.setImageResource(R.drawable.icon_square_pictures);
        } else if ("2".equals(item.dynamicType)) {
            ivType.setImageResource(R.drawable.icon_square_video);
        }

        helper.setImageResource(R.id.iv_like, item.praiseFlag ? R.drawable.icon_collect_true : R.drawable.icon_collect_false);
        helper.setText(R.id.tv_nick_name, item.userInfo != null ? item.userInfo.nickName : "");
        // The title is shown first, with content as the fallback; the text view is hidden only
        // when both are empty.
        if (!TextUtils.isEmpty(item.title)) {
            helper.setGone(R.id.tv_title,true);
            helper.setText(R.id.tv_title, item.title);
        } else if (!TextUtils.isEmpty(item.content)) {
            helper.setGone(R.id.tv_title,true);
            helper.setText(R.id.tv_title, item.content);
        } else {
            helper.setGone(R.id.tv_title,false);
        }
        helper.setText(R.id.tv_like_num, StringUtil.formatIntegerNum2TenThousand(item.praiseNum));
        if (!TextUtils.isEmpty(item.img)) {
            String[] images = item.img.split("[|]");
            // The badge shows for a post with several images or for any type other than "1"; a
            // type "1" post with a single image shows none.
            ivType.setVisibility(images.length > 1 || !"1".equals(item.dynamicType) ? View.VISIBLE : View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconimageView.getLayoutParams();
            // Example: a 1080px-wide screen at density 3 gives (1080 - 48) / 2 = 516px.
            int screenWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(16)) / 2;
            if(!TextUtils.isEmpty(item.imgRatio)){
                String[] imgRatios = item.imgRatio.split("[|]");
                // Only the first ratio entry is used, read as width "x" height.
                String[] itemImgRatios = imgRatios[0].split("x");
                if(itemImgRatios.length >= 2){
                    int realHeight = 0;
                    int maxHeight = SizeUtils.dp2px(260);
                    if(Integer.valueOf(itemImgRatios[1]) != 0 && Integer.valueOf(itemImgRatios[0]) != 0){
                        // Integer math. Example: ratio 1080x1920 with width 516 gives 1920 * 516 /
                        // 1080 = 917, which the 260dp cap (780px at density 3) cuts to 780.
                        realHeight = Integer.valueOf(itemImgRatios[1]) * screenWidth / Integer.valueOf(itemImgRatios[0]);
                    }
                    int height;
                    if(realHeight > maxHeight){
                        height = maxHeight;
                    }else if(realHeight == 0){
                        // A zero side in the ratio leaves realHeight at 0, which gives a square
                        // cover.
                        height = screenWidth;
                    }else{
                        height = realHeight;
                    }
                    layoutParams.height = height;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_img_root.getLayoutParams();
                    // This compares against the uncapped realHeight. Example: a landscape
                    // 1920x1080 gives 1080 * 516 / 1920 = 290, so the image is 290px tall inside a
                    // 516px container.
                    if(screenWidth > realHeight){
                        params.height = screenWidth;
                    }else{
                        params.height = height;
                    }
                }else{
                    layoutParams.height = screenWidth;
                    rl_img_root.getLayoutParams().height = screenWidth;
                }
            }else{
                layoutParams.height = screenWidth;
                rl_img_root.getLayoutParams().height = screenWidth;
            }
            ImageLoaderUtil.load(images[0], iconimageView, TextUtils.equals("1", item.dynamicType));
        } else {
            // With no image, the cover left over from the recycled holder is cleared, the badge is
            // hidden and the cell falls back to a square.
            iconimageView.setImageDrawable(null);
            ivType.setVisibility(View.GONE);
            int screenWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(16)) / 2;
            iconimageView.getLayoutParams().height = screenWidth;
            rl_img_root.getLayoutParams().height = screenWidth;
            rl_img_root.requestLayout();
        }

    }

}

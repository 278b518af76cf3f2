/*
 * Binds task cards: title, picture, label and an optional tip bubble. Each card is sized to a
 * quarter of the screen width, and a Lottie animation is shown when one is available. The
 * animation source is chosen in order: a network link first, then a local asset name that PMUtils
 * confirms exists, otherwise the animation view is hidden. Picture visibility is decided after the
 * animation is loaded, because it depends on the resulting animation view visibility.
 */
package com.telvavex.module_mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.utils.IconAniUtils;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.PMUtils;
import com.belraren.net.http.response.TaskActiveListResponse;
import com.yalantis.ucrop.util.ScreenUtils;

public class TaskCardAdapter extends BaseQuickAdapter<TaskActiveListResponse, BaseViewHolder> {

    public TaskCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskActiveListResponse item) {
        helper.setText(R.id.tvTitle,item.title);
        ImageLoaderUtil.load(item.img, (ImageView) helper.getView(R.id.ivPic));
        RelativeLayout rlOuter = helper.getView(R.id.rlOuter);
        ViewGroup.LayoutParams layoutParams = rlOuter.getLayoutParams();
        // Four cards fit across the screen, each narrowed by 8dp on both sides. For example, a
        // 1080px screen at density 3 gives 270 − 48 = 222px.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 4 - 2 * SizeUtils.dp2px(8);
        rlOuter.setLayoutParams(layoutParams);
        helper.setText(R.id.tvContent,item.iconName);
        helper.setText(R.id.tvTips,item.desc);
        // The tip bubble is shown only when desc has non-whitespace text, so "   " hides it.
        // Hiding uses the library's invisible state, so the space is kept.
        helper.setVisible(R.id.rlTips,!TextUtils.isEmpty(item.desc.trim()));
        LottieAnimationView animationView = helper.getView(R.id.lvTask);
        // This must run before the next line, which reads the visibility it sets.
        loadAnimation(item.link,item.dynamicJson,animationView);
        // ivPic is hidden when a local animation name is given and the animation is showing.
        helper.setVisible(R.id.ivPic,TextUtils.isEmpty(item.dynamicJson) || animationView.getVisibility() != View.VISIBLE);
    }

    /**
     * Every branch sets the visibility explicitly, so a recycled card never keeps the previous
     * item's animation state.
     */
    private void loadAnimation(String link,String dynamicJson, LottieAnimationView animationView) {
        try {
            if(!TextUtils.isEmpty(link)){
                animationView.setAnimationFromUrl(link);//加载网络动画
                animationView.setVisibility(View.VISIBLE);
                IconAniUtils.addAni(animationView);
            }else if(!TextUtils.isEmpty(dynamicJson) && PMUtils.isFileExists(mContext,dynamicJson)){
                if(!dynamicJson.endsWith(".json")){
                    // A bare name such as "coin" is loaded as "coin.json"; names already ending in
                    // ".json" are used unchanged.
                    dynamicJson = dynamicJson + ".json";
                }
                animationView.setAnimation(dynamicJson);
                animationView.setVisibility(View.VISIBLE);
                IconAniUtils.addAni(animationView);
            }else {
                // INVISIBLE rather than GONE keeps the animation's space in the layout.
                animationView.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            // Any loading exception is printed and swallowed, so binding of the card still
            // finishes.
            e.printStackTrace();
        }
    }
}

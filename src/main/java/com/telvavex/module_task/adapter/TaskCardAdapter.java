/*
 * Binds task entries into cards that show a title, a picture, a label and an optional tip bubble,
 * and sizes each card to a quarter of the screen width. After the text is set, loadAnimation
 * decides whether a Lottie animation is shown. The resulting animation visibility then decides
 * whether the static picture stays visible, so the two calls must keep this order.
 */
package com.telvavex.module_task.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_task.R;
import com.telvavex.module_task.utils.IconAniUtils;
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
        helper.setText(R.id.tvTitle, item.title);
        ImageLoaderUtil.load(item.img, (ImageView) helper.getView(R.id.ivPic));
        RelativeLayout relativeLayout = helper.getView(R.id.rlOuter);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // A quarter of the screen width minus an 8dp margin on each side. On a 1080 px screen at
        // density 3 this is 270 - 48 = 222 px.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 4 - 2 * SizeUtils.dp2px(8);
        relativeLayout.setLayoutParams(layoutParams);
        helper.setText(R.id.tvContent, item.iconName);
        helper.setText(R.id.tvTips, item.desc);
        // Shown only when the description has non-whitespace text, so a desc of "  " hides the
        // bubble.
        helper.setVisible(R.id.rlTips, !TextUtils.isEmpty(item.desc.trim()));
        LottieAnimationView lvTask = helper.getView(R.id.lvTask);
        loadAnimation(item.link, item.dynamicJson, lvTask);
        // Hides the static picture when dynamicJson is set and an animation is showing.
        helper.setVisible(R.id.ivPic, TextUtils.isEmpty(item.dynamicJson)
                || lvTask.getVisibility() != View.VISIBLE);
    }

    /**
     * 根据配置判断是显示网络动画还是本地动画
     */
    private void loadAnimation(String link, String dynamicJson, LottieAnimationView lvTask) {
        try {
            // A remote link takes precedence over dynamicJson. If dynamicJson is empty, the
            // picture then stays visible beside the animation.
            if (!TextUtils.isEmpty(link)) {
                lvTask.setAnimationFromUrl(link);
                lvTask.setVisibility(View.VISIBLE);
                IconAniUtils.addAni(lvTask);
            } else if (!TextUtils.isEmpty(dynamicJson) && PMUtils.isFileExists(mContext, dynamicJson)) {
                String anifileName;
                // A dynamicJson of "coin" becomes "coin.json", while "coin.json" is used
                // unchanged.
                if (!dynamicJson.endsWith(".json")) {
                    anifileName = dynamicJson + ".json";
                } else {
                    anifileName = dynamicJson;
                }
                lvTask.setAnimation(anifileName);
                lvTask.setVisibility(View.VISIBLE);
                IconAniUtils.addAni(lvTask);
            } else {
                // INVISIBLE rather than GONE keeps the animation's space in the card layout.
                lvTask.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any failure while loading the animation is printed and swallowed, so the rest of the
            // card still binds.
            e.printStackTrace();
        }
    }
}

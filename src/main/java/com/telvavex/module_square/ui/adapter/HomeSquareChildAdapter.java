/*
 * Binds a mixed list of DynamicListResponse items into three card layouts: native ad cards, post
 * cards, and task cards. Post cards show an avatar, like state, a title and a cover sized from an
 * image ratio; task cards show a coin reward and an optional scrolling list of users.
 * getDefItemViewType picks the layout from whether the item carries ad data and from dynamicType,
 * and convert fills the matching views. Two host-set flags, needShowCoinWarn and wifiConnected,
 * change how post cards show the coin area and pick their cover. The attach and detach callbacks
 * start and stop the marquee on task cards.
 */
package com.telvavex.module_square.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.telvavex.module_square.R;
import com.belraren.common.base.BaseContainerRecyclerAdapter;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.response.DynamicListResponse;
import com.xj.marqueeview.MarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

public class HomeSquareChildAdapter extends BaseContainerRecyclerAdapter<DynamicListResponse, BaseViewHolder> {
    /**
     * View-type ids returned by getDefItemViewType and mapped to layouts in the constructor;
     * convert and the attach callbacks compare against them.
     */
    public static final int TYPE_ITEM_AD = 1000;
    public static final int TYPE_ITEM_SQUARE = 1001;
    public static final int TYPE_ITEM_TASK = 1002;
    /**
     * Background images for task cards; convert picks one at random on every bind, so a rebound
     * card can change its image.
     */
    private int[] taskIcons = {R.drawable.icon_square_task1, R.drawable.icon_square_task2, R.drawable.icon_square_task3};
    /**
     * When true, a post card with task info shows its coin area; it only takes effect while the
     * stored hide-gold preference is false.
     */
    private boolean needShowCoinWarn = false;

    public HomeSquareChildAdapter(Context context) {
        super(context);
        addItemType(TYPE_ITEM_AD, R.layout.module_square_item_ad);
        addItemType(TYPE_ITEM_SQUARE, R.layout.module_square_item_square);
        addItemType(TYPE_ITEM_TASK, R.layout.module_square_item_task);
        // Network state is read once here; later changes reach the adapter only through
        // setWifiConnect.
        wifiConnected = NetworkUtils.isWifiConnected();
    }

    /**
     * Only rows bound after this call see the new value; no refresh is triggered here.
     */
    public void setNeedShowCoinWarn(boolean needShowCoinWarn) {
        this.needShowCoinWarn = needShowCoinWarn;
    }

    /**
     * Chooses the cover source for post cards in convert.
     */
    private boolean wifiConnected;

    /**
     * Like the coin flag, this affects only rows bound afterwards, since nothing is notified here.
     */
    public void setWifiConnect(boolean isConnect) {
        wifiConnected = isConnect;
    }

    /**
     * An item with ad data gets the ad layout; otherwise dynamicType "3" gives the task layout,
     * and every other value, including "1" and "2", gives the post layout.
     */
    @Override
    public int getDefItemViewType(int position) {
        DynamicListResponse itemInfo = mData.get(position);
        if (itemInfo == null || itemInfo.getAdData() == null) {
            if (TextUtils.equals("3", itemInfo.dynamicType)) {
                return TYPE_ITEM_TASK;
            }
            return TYPE_ITEM_SQUARE;
        } else {
            return TYPE_ITEM_AD;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListResponse dynamic) {

        // Any exception while binding is printed and dropped, leaving the row partly filled
        // instead of stopping the list.
        try {
            //广告
            if (helper.getItemViewType() == TYPE_ITEM_AD) {
                // The cast relies on ad items carrying a BBNativeAd.
                BBNativeAd bbNativeAd = (BBNativeAd) dynamic.getAdData();
                View nativeView = bbNativeAd.getNativeView();
                //信息流容器
                FrameLayout infoFlowContainer = helper.getView(R.id.fl_item_ad);
                //广告内容部分
                CardView cardView = helper.getView(R.id.cd_ad_root);
                helper.addOnClickListener(R.id.cd_ad_root);
                //设置尺寸
                RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) cardView.getLayoutParams();
                // Half the screen width less 16dp of margins, scaled by 12/9 into a portrait card;
                // e.g. a 1080px screen at 3x density gives (1080-48)/2 = 516, then 516*12/9 =
                // 688px.
                int localWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(16)) / 2 * 12 / 9;
                llp.height = localWidth;
                //显示信息流
                if (nativeView.getParent() == null) {
                    infoFlowContainer.removeAllViews();
                    infoFlowContainer.addView(nativeView);
                }
                //设置信息流点击反馈
                bbNativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(AdInfoBean bbAdInfo) {
                        PMReportEventUtils.reportADClick(mContext, String.valueOf(bbAdInfo.getSeqId()), bbAdInfo.getPid(), bbAdInfo.dataType);
                        PMReportEventUtils.reportClickAd(mContext, String.valueOf(bbAdInfo.getSeqId()), bbAdInfo.getPid(), "");
                    }

                    @Override
                    public void onAdShow(AdInfoBean bbAdInfo) {
                        PMReportEventUtils.reportADExposure(mContext, String.valueOf(bbAdInfo.getSeqId()), bbAdInfo.getPid(), bbAdInfo.dataType);
                        PMReportEventUtils.reportExposeAd(mContext, String.valueOf(bbAdInfo.getSeqId()), bbAdInfo.getPid(), "");
                    }

                    // Skip and time-over events are ignored for feed cards.
                    @Override
                    public void onAdSkip() {

                    }

                    @Override
                    public void onAdTimeOver() {

                    }
                });
            } else if (helper.getItemViewType() == TYPE_ITEM_SQUARE) {
                //头像
                CircleImageView mIvHead = (CircleImageView) helper.getView(R.id.civ_head);
                // An empty URL is passed when the post has no user info.
                String imgUrl = "";
                imgUrl = dynamic.userInfo != null ? dynamic.userInfo.headPic : imgUrl;
                ImageLoaderUtil.loadImageToCircleHeader(imgUrl, mIvHead);

                //金币逻辑
                helper.addOnClickListener(R.id.fl_gold_root);
                // When the stored preference is true, the coin views are not touched at all, so
                // they keep whatever visibility the layout or an earlier bind left.
                boolean goldNonVisible = SPUtils.getInstance().getBoolean("sp_hinden_gold", false);
                if (!goldNonVisible) {
                    // In this helper, true means visible: the coin area shows only when the flag
                    // is on and the post has task info.
                    helper.setGone(R.id.fl_gold_root, needShowCoinWarn && dynamic.taskInfoVO != null);
                    if (dynamic.taskInfoVO != null) {
                        // Shows "claim N coins" when a reward is present, else a generic "tap to
                        // claim coins"; the second line reads pending coins as complete/total.
                        helper.setText(R.id.tvCompleteCoin, dynamic.taskInfoVO.taskReward != null ? String.format("领取%s金币", dynamic.taskInfoVO.taskReward.coin) : "点击领取金币");
                        helper.setText(R.id.tvTotalCoin, String.format("待领金币：%s/%s", dynamic.taskInfoVO.completeCoin, dynamic.taskInfoVO.totalCoin));
                    }
                }

                //图集封面
                ImageView mIvIcon = helper.getView(R.id.iv_icon);
                //视频\图集
                ImageView mIvType = helper.getView(R.id.iv_type);
                RelativeLayout mRlImgRoot = helper.getView(R.id.rl_img_root);
                // "1" marks an album and "2" a video; any other value keeps the icon a recycled
                // holder already had.
                if ("1".equals(dynamic.dynamicType)) {
                    mIvType.setImageResource(R.drawable.icon_square_pictures);
                } else {
                    if ("2".equals(dynamic.dynamicType)) {
                        mIvType.setImageResource(R.drawable.icon_square_video);
                    }
                }
                /**
                 * 点赞
                 */
                helper.setImageResource(R.id.iv_like, dynamic.praiseFlag ? R.drawable.icon_collect_true : R.drawable.icon_collect_false);
                helper.setTextColor(R.id.tv_like_num, dynamic.praiseFlag ? getContext().getResources().getColor(R.color.color_red) : getContext().getResources().getColor(R.color.color_text2));
                /**
                 * 昵称
                 */
                helper.setText(R.id.tv_nick_name, dynamic.userInfo != null ? dynamic.userInfo.nickName : "");

                //动态标题
                if (!TextUtils.isEmpty(dynamic.title)) {
                    helper.setGone(R.id.tv_title, true);
                    helper.setText(R.id.tv_title, dynamic.title);
                } else if (!TextUtils.isEmpty(dynamic.content)) {
                    helper.setGone(R.id.tv_title, true);
                    helper.setText(R.id.tv_title, dynamic.content);
                } else {
                    helper.setGone(R.id.tv_title, false);
                }
                //点赞数
                helper.setText(R.id.tv_like_num, StringUtil.formatIntegerNum2TenThousand(dynamic.praiseNum));

                /*重新适配配图的高度*/
                if (!TextUtils.isEmpty(dynamic.img)) {
                    // Image URLs are pipe-separated; the regex [|] matches a literal pipe, and the
                    // first URL is the cover.
                    String[] imgUrls = dynamic.img.split("[|]");
                    //单图图集不显示类型标识
                    mIvType.setVisibility((imgUrls.length > 1 || !"1".equals(dynamic.dynamicType)) ? View.VISIBLE : View.GONE);
                    //计算封面高度
                    RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();

                    // Column width: half the screen less 16dp, the same base as the ad card
                    // height.
                    int nWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(16)) / 2;
                    if (!TextUtils.isEmpty(dynamic.imgRatio)) {
                        // Only the first ratio is used, written as width x height (e.g. "3x4"),
                        // since longVal below scales nWidth by height/width.
                        String[] imgRatios = dynamic.imgRatio.split("[|]");
                        String imgRatio = imgRatios[0];
                        String[] ratio = imgRatio.split("x");
                        if (ratio.length >= 2) {
                            int factorRatio = 260;

                            // Covers are capped at 260dp high.
                            int maxHeight = SizeUtils.dp2px(factorRatio);
                            int longVal = 0;
                            // A zero in either part leaves longVal at 0, which later falls back to
                            // a square cover.
                            if (Integer.valueOf(ratio[1]) != 0 && Integer.valueOf(ratio[0]) != 0) {
                                longVal = nWidth * Integer.valueOf(ratio[1]) / Integer.valueOf(ratio[0]);
                            }

                            // With nWidth 516px and a cap of 780px (260dp at 3x): ratio 3x4 gives
                            // 688, under the cap, so the cover is 688; ratio 9x16 gives 917, over
                            // the cap, so the cover is 780; 0x0 gives 0, so the cover is 516.
                            int coverHeight = maxHeight;
                            if (longVal <= maxHeight) {
                                coverHeight = longVal == 0 ? nWidth : longVal;
                            }
                            //设置图片封面高度
                            rlParams.height = coverHeight;
                            //设置父view容器高度
                            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mRlImgRoot.getLayoutParams();
                            // The container is never shorter than square: for 16x9, longVal is
                            // 290, so the cover is 290 tall inside a 516px container; taller
                            // ratios make the container match the cover.
                            if (nWidth > longVal) {
                                llp.height = nWidth;
                            } else {
                                llp.height = coverHeight;
                            }
                        } else {
                            // A ratio string with no 'x' falls back to a square cover and
                            // container.
                            rlParams.height = nWidth;
                            mRlImgRoot.getLayoutParams().height = nWidth;
                        }
                    } else {
                        rlParams.height = nWidth;
                        mRlImgRoot.getLayoutParams().height = nWidth;
                    }

                    //加载封面
                    if (wifiConnected) {
                        ImageLoaderUtil.load(imgUrls[0], mIvIcon, TextUtils.equals("1", dynamic.dynamicType));
                    } else {
                        // Off Wi-Fi, a video whose cover is a .gif loads an image from the video
                        // URL with a fixed query suffix instead of the gif.
                        if (TextUtils.equals("2", dynamic.dynamicType) && imgUrls[0].endsWith(".gif")) {
                            ImageLoaderUtil.load(dynamic.video + "?vframe/jpg/offset/0", mIvIcon, TextUtils.equals("1", dynamic.dynamicType));
                        } else {
                            ImageLoaderUtil.load(imgUrls[0], mIvIcon, TextUtils.equals("1", dynamic.dynamicType));
                        }
                    }

                } else {
                    // Without images, the old cover is cleared so a recycled holder shows no
                    // picture from another post, and the area stays a column-wide square.
                    mIvIcon.setImageDrawable(null);
                    mIvType.setVisibility(View.GONE);
                    int nWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(16)) / 2;
                    mIvIcon.getLayoutParams().height = nWidth;
                    mRlImgRoot.getLayoutParams().height = nWidth;
                    mRlImgRoot.requestLayout();
                }

            }else if(helper.getItemViewType() == TYPE_ITEM_TASK){
                ImageView ivTaskBg=helper.getView(R.id.ivTaskBg);

                //加载封面
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) ivTaskBg.getLayoutParams();
                int nWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(16)) / 2;
               // The task background is a square one column wide.
               rlParams.width=rlParams.height=nWidth;
                // nextInt(3) yields 0 to 2, one index for each of the three taskIcons entries.
                ImageLoaderUtil.loadLocalResource(taskIcons[new Random().nextInt(3)],ivTaskBg);
                if(dynamic.taskInfoVO!=null){
                    helper.setText(R.id.tvTaskTitle,dynamic.taskInfoVO.title);
                    helper.setText(R.id.tvTaskCoins, StringUtil.formatNumEachThreeWithPoint(dynamic.taskInfoVO.rewardDesc.coin));
                    helper.setText(R.id.btnOperate,dynamic.taskInfoVO.buttonName);
                    // The button is shown only when the task supplies a name.
                    helper.setGone(R.id.btnOperate,!TextUtils.isEmpty(dynamic.taskInfoVO.buttonName));
                    helper.setText(R.id.tvUnit,"金币");
                    helper.addOnClickListener(R.id.btnOperate);
                }
                // When there are users to scroll, the marquee row is shown and the button is
                // hidden, overriding the visibility set just above.
                if(dynamic.lunBoUserVOS!=null&&dynamic.lunBoUserVOS.size()>0){
                    MarqueeView marqueeView =  helper.getView(R.id.marqueeView);
                    // A new SquareBannerAdapter is built on every bind.
                    marqueeView.setAdapter(new SquareBannerAdapter(mContext,dynamic.lunBoUserVOS));
                    helper.setGone(R.id.llBanner,true);
                    helper.setGone(R.id.btnOperate,false);
                }else {
                    helper.setGone(R.id.llBanner,false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the marquee when a task card leaves the screen; the null check skips holders whose
     * position no longer maps to an item.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        if (getItem(holder.getAdapterPosition()) != null) {
            //任务轮播
            if (holder.getItemViewType() == TYPE_ITEM_TASK) {
                DynamicListResponse dataBean = getItem(holder.getAdapterPosition());
                if(dataBean.lunBoUserVOS!=null&&dataBean.lunBoUserVOS.size()>0){
                    MarqueeView mqView=holder.getView(R.id.marqueeView);
                    mqView.stopFilp();
                }
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Starts the marquee again on re-attach, only if it is not already running, so repeated
     * attaches do not restart the scroll.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (getItem(holder.getAdapterPosition()) != null) {
            //任务轮播
            if (holder.getItemViewType() == TYPE_ITEM_TASK) {
                DynamicListResponse dataBean = getItem(holder.getAdapterPosition());
                if(dataBean.lunBoUserVOS!=null&&dataBean.lunBoUserVOS.size()>0){
                    MarqueeView mqView=holder.getView(R.id.marqueeView);
                    if(!mqView.isStart()){
                        mqView.startFlip();
                    }
                }
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}

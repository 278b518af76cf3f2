/*
 * Binds a vertical feed of detail items to a RecyclerView, with four row layouts: a native video
 * ad, an interactive reward ad, a normal picture or video post, and a product card with a coupon.
 * getDefItemViewType picks the layout from each item's dynamicType string, and convert dispatches
 * to the matching bind path. Taps on the shared row views go to the host through the base
 * adapter's child click handling and DynamicItemCallBack. The host then calls the public set*Anim,
 * setCommentNum and setInteractAdStatus methods with a row's itemView to change that row without a
 * full rebind. The adapter holds one task record, set through setTaskInfo, and a map of remembered
 * image pages, both shared by all rows.
 */
package com.telvavex.module_square.ui.adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.BBNativeVideoAd;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.ui.viewholder.SquareDetailPictureViewHolder;
import com.belraren.common.base.BaseContainerRecyclerAdapter;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.widget.JzvdStdTikTok;
import com.belraren.custom.widget.textview.StrokeTextView;
import com.belraren.net.http.response.DynamicDetailListResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.entity.DTKEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row comes from one DynamicDetailListResponse. Product rows read its nested dtkInfo, and ad
 * rows read the ad objects it carries. Because bound views are recycled, each bind path sets every
 * view it uses, including hiding views that another row type may have shown.
 */
public class SquareDetailListAdapter extends BaseContainerRecyclerAdapter<DynamicDetailListResponse, BaseViewHolder> {
    /**
     * View type ids. They are registered with layouts in the constructor and returned by
     * getDefItemViewType. TYPE_ITEM_NOR and TYPE_DTK both map to the same layout.
     */
    public static final int TYPE_ITEM_AD = 1;
    public static final int TYPE_DTK = 4;

    public static final int TYPE_ITEM_INTERACT_AD = 3;
    public static final int TYPE_ITEM_NOR = 2;
    /**
     * Null until setTaskInfo is called. While it is null, showPraiseTip hides both reward tips on
     * every row.
     */
    private TaskListResponse taskInfo;

    private BBNativeVideoAd.NativeVideoAdInteractionListener nativeVideoListener;//广告回调
    /**
     * Every use of this callback checks for null first, so the adapter works without a host
     * listener.
     */
    private DynamicItemCallBack callBack;//动态item回调
    private JzvdStdTikTok.JzVideoCallBack videoCallBack;//视频回调
    /**
     * Maps a key derived from the item's dynamicId to the last selected image page; it is read
     * back when a row is rebound.
     */
    private Map<Integer, Integer> pagePositions = new HashMap<>();

    /**
     * TYPE_DTK reuses the normal post layout. For that reason bindDtkItem and the TYPE_ITEM_NOR
     * branch of convert both have to reset the coupon panel, the small tab and the location text,
     * which would otherwise carry over between the two row kinds.
     */
    public SquareDetailListAdapter(Context context, DynamicItemCallBack callBack, JzvdStdTikTok.JzVideoCallBack videoCallBack, BBNativeVideoAd.NativeVideoAdInteractionListener nativeVideoAdInteractionListener) {
        super(context);
        addItemType(TYPE_ITEM_AD, R.layout.module_square_item_square_detail_list_ad);
        addItemType(TYPE_ITEM_INTERACT_AD, R.layout.module_square_item_interact_ad);
        addItemType(TYPE_ITEM_NOR, R.layout.module_square_item_square_detail_list);
        addItemType(TYPE_DTK, R.layout.module_square_item_square_detail_list);
        this.callBack = callBack;
        this.videoCallBack = videoCallBack;
        this.nativeVideoListener = nativeVideoAdInteractionListener;
    }

    /**
     * A null item, or a dynamicType that none of the checks match, falls through to TYPE_ITEM_NOR.
     * For example, "5" and null both give the normal layout, "1" and "2" both give TYPE_ITEM_NOR,
     * and "3" gives TYPE_DTK.
     */
    @Override
    public int getDefItemViewType(int position) {
        DynamicDetailListResponse t = mData.get(position);
        if (null != t && "98".equals(t.dynamicType)) { // 广告
            return TYPE_ITEM_AD;
        } else if (null != t && "99".equals(t.dynamicType)) { // 互动广告
            return TYPE_ITEM_INTERACT_AD;
        } else if (null != t && ("1".equals(t.dynamicType) || "2".equals(t.dynamicType))) {//普通动态
            return TYPE_ITEM_NOR;
        } else if (null != t && "3".equals(t.dynamicType)) {
            return TYPE_DTK;
        }
        return TYPE_ITEM_NOR;
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicDetailListResponse item) {
        // Branches on the holder's registered view type, not on the item again, so the view type
        // and the item at that position must agree.
        if (holder.getItemViewType() == TYPE_ITEM_AD) {//广告
            if (item.getAdData() != null) {
                // The ad payload is cast to BBNativeVideoAd. Any other type stored as ad data
                // would throw ClassCastException here.
                BBNativeVideoAd mNativeVideoAd = (BBNativeVideoAd) item.getAdData();
                View mAdView = mNativeVideoAd.getNativeViewView();
                FrameLayout flAd = (FrameLayout) holder.getView(R.id.fl_ad_video);
                // An Android View can have only one parent. If a recycled ad view is still
                // attached to an earlier row, addView would throw IllegalStateException, so it is
                // detached first.
                if (mAdView.getParent() != null) {
                    ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                }
                flAd.removeAllViews();
                flAd.addView(mAdView);
                if (null != nativeVideoListener) {
                    mNativeVideoAd.setNativeVideoAdInteractionListener(nativeVideoListener);
                }
            }

        } else if (holder.getItemViewType() == TYPE_ITEM_INTERACT_AD) {//互动广告
            bindInteractAd(holder, item);
        } else if (holder.getItemViewType() == TYPE_DTK) {//大淘客
            bindDtkItem(holder, item.dtkInfo);
        } else if (holder.getItemViewType() == TYPE_ITEM_NOR) {//普通动态
            // Runs before the rest of the bind so that the tip views are set from this item's
            // praiseFlag. Otherwise a recycled row could show the previous item's tip.
            showPraiseTip(item.praiseFlag, holder);
            // Hides the coupon panel that bindDtkItem shows on the shared layout.
            holder.setGone(R.id.flCoupon, false);
            holder.addOnClickListener(R.id.iv_comment, R.id.civ_head, R.id.iv_like, R.id.iv_share, R.id.iv_focus_status, R.id.tv_nick_name);
            CircleImageView civ_head = holder.getView(R.id.civ_head);
            if (null != item.userInfo) {
                ImageLoaderUtil.loadImageToCircleHeader(item.userInfo.headPic, civ_head);
            }

            // 关注状态icon
            LottieAnimationView iv_focus_status = holder.getView(R.id.iv_focus_status);
            if (null != item.userInfo) {
                // The frame chosen here must match the end frames used in setFocusAnim. Frame 28
                // is where the follow animation parks, and frame 0 is the unfollowed state.
                if (item.focusStatus) {
                    iv_focus_status.setFrame(28);
                } else {
                    iv_focus_status.setFrame(0);
                }
                // setGone shows the view when its second argument is true. The follow button
                // therefore appears only when the author's userId differs from the signed-in
                // user's id.
                holder.setGone(R.id.iv_focus_status, !item.userInfo.userId.equals(UserInfoUtil.getUserId()));//自己的动态不能关注

            } else {
                holder.setGone(R.id.iv_focus_status, false);
            }
            JzvdStdTikTok jz_video = holder.getView(R.id.jz_video);/*视频播放控件*/
            BannerViewPager viewPager = holder.getView(R.id.pic_viewpager);/*图片轮播*/
            holder.setText(R.id.tv_share_num, String.valueOf(item.shareNum));
            holder.setText(R.id.tv_read_num, item.readNum + "人浏览");
            holder.setGone(R.id.tv_read_num, item.readNum > 0);
            holder.setText(R.id.tv_title, item.title);
            holder.setGone(R.id.tv_title, !TextUtils.isEmpty(item.title));
            // 点赞icon
            LottieAnimationView iv_like = holder.getView(R.id.iv_like);
            // Frame 30 matches the parked frame that setPraiseAnim leaves after a like. Frame 0
            // matches the state after an unlike.
            if (item.praiseFlag) {
                iv_like.setFrame(30);
            } else {
                iv_like.setFrame(0);
            }
            holder.setText(R.id.tv_nick_name, null != item.userInfo ? "@" + item.userInfo.nickName : "xxxxxx");
            holder.setText(R.id.tv_comment_num, String.valueOf(item.commentNum));
            holder.setText(R.id.tv_like_num, String.valueOf(item.praiseNum));
            // Picture posts show the banner pager and hide the video player. Video posts do the
            // reverse. Any other dynamicType value leaves both views as the recycled row had them.
            if ("1".equals(item.dynamicType)) { // 动态标记 1:图文 2:视频
                jz_video.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                holder.setGone(R.id.videoHolder, false);
                if (!TextUtils.isEmpty(item.img)) {
                    // The img field holds several URLs joined by "|". The regex "[|]" matches that
                    // literal bar, so "a|b|c" gives three pages.
                    String[] split = item.img.split("[|]");
                    List<String> imgList = new ArrayList<>(Arrays.asList(split));
                    // The key is the hashCode of the id's string form. Two different ids with the
                    // same hash would share one remembered page.
                    int pageKey = String.valueOf(item.dynamicId).hashCode();
                    holder.setGone(R.id.ll_pic_position, true);
                    // The "n/total" counter is shown only when there is more than one image.
                    holder.setGone(R.id.tv_position, imgList.size() > 1);
                    // The pager is rebuilt on every bind: no auto play, no looping, and its
                    // built-in indicator hidden in favour of tv_position. The click listener is
                    // empty, and only long clicks and page changes reach the callback.
                    viewPager
                            .setAutoPlay(false)
                            .setCanLoop(false)
                            .setIndicatorSlideMode(2)
                            .setIndicatorVisibility(View.GONE)
                            .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                @Override
                                public void onPageClick(int i) {
                                }
                            })
                            .setOnPageLongClickListener(new BannerViewPager.OnPageLongClickListener() {
                                @Override
                                public void onPageLongClick(int i) {
                                    if (callBack != null) {
                                        callBack.onImageLongClick(i);
                                    }
                                }

                            })
                            .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                                @Override
                                public void onPageSelected(int i) {
                                    super.onPageSelected(i);
                                    // Remembers the selected image page for this item, so a
                                    // recycled and rebound row reopens on the same page.
                                    pagePositions.put(pageKey, i);
                                    holder.setText(R.id.tv_position, i + 1 + "/" + imgList.size());
                                    if (callBack != null) {
                                        callBack.onImageSelect(i);
                                    }
                                }
                            })
                            .setHolderCreator(SquareDetailPictureViewHolder::new)
                            .create(imgList);
                    // Restores the page saved by onPageSelected, so a row that scrolls away and
                    // back reopens on the same image. A first bind records page 0. The counter
                    // total here comes from item.imgNum, while the page listener uses the split
                    // list's size.
                    if (pagePositions.containsKey(pageKey)) {
                        int position = pagePositions.get(pageKey);
                        viewPager.setCurrentItem(position);
                        holder.setText(R.id.tv_position, position + 1 + "/" + item.imgNum);
                    } else {
                        pagePositions.put(pageKey, 0);
                        holder.setText(R.id.tv_position, "1/" + item.imgNum);
                    }
                } else {
                    holder.setGone(R.id.ll_pic_position, false);
                }
            } else if ("2".equals(item.dynamicType)) {
                jz_video.setVisibility(View.VISIBLE);
                jz_video.setJzVideoCallBack(videoCallBack);
                jz_video.setOnSeekBarMoveCall(new JzvdStdTikTok.JzVideoMoveCallBack() {
                    @Override
                    public void onSeekBarMove(boolean isStart) {
                        setDetailVisibility(isStart, holder);
                    }
                });
                viewPager.setVisibility(View.GONE);
                holder.setGone(R.id.ll_pic_position, false);
                holder.setGone(R.id.videoHolder, true);
                // The first "|"-separated part of the video field is compared with the player's
                // current URL. An empty video field gives "", which skips the poster load.
                String videoCover = !TextUtils.isEmpty(item.video) ? item.video.split("[|]")[0] : "";
                // The poster is reloaded only when the player has no media interface yet or is set
                // to a different URL. This avoids resetting the poster of a row whose video is
                // already loaded.
                if ((jz_video.mediaInterface == null || !jz_video.jzDataSource.getCurrentUrl().equals(videoCover))
                        && !TextUtils.isEmpty(videoCover)) {
                    // For ids containing "BMH" or sourceType 1, the poster comes from the img
                    // field. For other posts it comes from the video URL, with a fixed frame-grab
                    // query suffix added once when it is not already there.
                    if (item.dynamicId.contains("BMH") || item.sourceType == 1) {
                        ImageLoaderUtil.loadBlurImage(item.img, jz_video.posterImageView);
                    } else {
                        ImageLoaderUtil.loadBlurImage(!videoCover.contains("?vframe/jpg/offset/0") ? (videoCover + "?vframe/jpg/offset/0") : videoCover, jz_video.posterImageView);
                    }
                }
            }
            ExpandableTextView tv_content = holder.getView(R.id.tv_content);
            // setContent is skipped for empty text, but visibility is always set. A recycled row
            // with no content therefore hides the previous item's text instead of showing it.
            if (!TextUtils.isEmpty(item.content)) {
                tv_content.setContent(item.content);
            }
            tv_content.setVisibility(!TextUtils.isEmpty(item.content) ? View.VISIBLE : View.GONE);
            tv_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                @Override
                public void onLinkClickListener(LinkType type, String content, String selfContent) {
                    switch (type) {
                        default:
                            break;
                    }
                }
            });
            tv_content.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType statusType) {
                    // Only STATUS_OTHERS is forwarded to contentExpand. Every other status is
                    // ignored.
                    switch (statusType) {
                        case STATUS_OTHERS:
                            if (callBack != null) {
                                // Reads the holder's adapter position at click time, so the
                                // reported position is still correct after items are inserted or
                                // removed above the row.
                                callBack.contentExpand(holder.getAdapterPosition(), item);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // A place name longer than 15 characters is cut to its first 13 plus "..", keeping it
            // at 15. A positive distance is divided by 1000 and added as km. For example, a
            // 20-character place and distance 2500 give "<13 chars>.. | " followed by the
            // formatted 2.5 and "km".
            if (!TextUtils.isEmpty(item.position)) {
                holder.setGone(R.id.tvLocation, true);
                if (item.distance != null && item.distance > 0) {
                    holder.setText(R.id.tvLocation, String.format("%s | %skm", item.position.length() > 15 ? (item.position.substring(0, 13) + "..") : item.position, StringUtil.formatDoubleOnePoint(item.distance / 1000)));
                } else {
                    holder.setText(R.id.tvLocation, item.position.length() > 15 ? (item.position.substring(0, 13) + "..") : item.position);
                }
            } else {
                // With no place name, the label shows only the km figure, or is hidden when
                // distance is null or not positive.
                if (item.distance != null && item.distance > 0) {
                    holder.setGone(R.id.tvLocation, true);
                    holder.setText(R.id.tvLocation, String.format("%skm", StringUtil.formatDoubleOnePoint(item.distance / 1000)));
                } else {
                    holder.setGone(R.id.tvLocation, false);
                }
            }
            // The small coupon tab belongs only to product rows and is always hidden on normal
            // posts.
            holder.setGone(R.id.tvSmall, false);
        }
    }

    /**
     * Fills the shared post layout from a product record. It always shows a video player and the
     * coupon panel, and hides the follow button, read count, location and pager. The panel and the
     * small tab switch with each other on tap. The item passed in is the row's dtkInfo and is used
     * without a null check.
     */
    private void bindDtkItem(BaseViewHolder holder, DTKEntity item) {
        // Passing true makes showPraiseTip hide both reward tips, so product rows never show them.
        showPraiseTip(true, holder);
        CircleImageView civ_head = holder.getView(R.id.civ_head);
        ImageLoaderUtil.loadImageToCircleHeader(item.mainPic, civ_head);
        // 关注状态icon
        holder.setGone(R.id.iv_focus_status, false);
        JzvdStdTikTok jz_video =  holder.getView(R.id.jz_video);/*视频播放控件*/
        BannerViewPager viewPager = holder.getView(R.id.pic_viewpager);/*图片轮播*/
        holder.setText(R.id.tv_share_num, String.valueOf(item.videoShareCount));
        holder.setGone(R.id.tv_read_num, false);
        holder.setText(R.id.tv_title, item.title);
        holder.setGone(R.id.tv_title, !TextUtils.isEmpty(item.title));
        ExpandableTextView tv_content = holder.getView(R.id.tv_content);
        if (!TextUtils.isEmpty(item.dtitle)) {
            tv_content.setContent(item.dtitle);
        }
        tv_content.setVisibility(!TextUtils.isEmpty(item.dtitle) ? View.VISIBLE : View.GONE);
        // 点赞icon
        LottieAnimationView iv_like = holder.getView(R.id.iv_like);
        // Always starts at frame 0 (not liked), because the product record carries no like state.
        iv_like.setFrame(0);
        holder.setText(R.id.tv_nick_name, "淘宝精品推荐");
        holder.setText(R.id.tv_comment_num, String.valueOf(item.videoCommentCount));
        holder.setText(R.id.tv_like_num, String.valueOf(item.videoLikeCount));
        jz_video.setVisibility(View.VISIBLE);
        jz_video.setJzVideoCallBack(videoCallBack);
        jz_video.setOnSeekBarMoveCall(new JzvdStdTikTok.JzVideoMoveCallBack() {
            @Override
            public void onSeekBarMove(boolean isStart) {
                setDetailVisibility(isStart, holder);
            }
        });
        viewPager.setVisibility(View.GONE);
        holder.setGone(R.id.ll_pic_position, false);
        holder.setGone(R.id.videoHolder, true);
        String videoCover = item.videoUrl;
        // Unlike the normal video branch, this check does not test for an empty URL. The cover
        // image loads whenever the player has no media interface yet or its URL differs from
        // videoUrl.
        if ((jz_video.mediaInterface == null || !jz_video.jzDataSource.getCurrentUrl().equals(videoCover))) {
            ImageLoaderUtil.loadBlurImage(item.videoCoverImg, jz_video.posterImageView);
        }

        holder.setGone(R.id.tvLocation, false);
        holder.setGone(R.id.flCoupon, true);
        holder.setGone(R.id.tvSmall, false);

        ImageView mainpic = holder.getView(R.id.mainpic);
        ImageLoaderUtil.loadRound5Image(item.mainPic,mainpic);
        holder.setText(R.id.mainTitle, StringUtil.getImageSpan(mContext, item.title, R.drawable.icon_taobao));
        holder.setText(R.id.actualPrice, String.valueOf(item.actualPrice));
        TextView originPrice = holder.getView(R.id.originPrice);
        originPrice.setText(String.valueOf(item.originPrice));
        // Setting the flags on the TextView's own Paint draws a strike-through line across the
        // original price. ANTI_ALIAS_FLAG is set again because setFlags replaces every existing
        // flag.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        holder.setText(R.id.mothSales, String.format("已售%s", item.mothSales));
        holder.setText(R.id.tvCoupon, String.format("%s元优惠券", item.couponPrice));
        // The coupon badge appears only while coupons remain and BelraRenTimeUtils.isInTime
        // returns true for the coupon end time and the current time.
        holder.setGone(R.id.mainCoupon, item.couponRemainNum > 0 && BelraRenTimeUtils.isInTime(item.couponEndTime, System.currentTimeMillis()));

        // Tapping the small tab reopens the full coupon panel, and the close button does the
        // reverse. These listeners are replaced on every bind, so each one refers to the current
        // holder.
        holder.getView(R.id.tvSmall).setOnClickListener(v -> {
            holder.setGone(R.id.tvSmall, false);
            holder.setGone(R.id.flCoupon, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.getView(R.id.mainClose).setOnClickListener(v -> {
            holder.setGone(R.id.tvSmall, true);
            holder.setGone(R.id.flCoupon, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // flCoupon is registered for child clicks only on product rows, so the host's handler
        // receives coupon taps only from here.
        holder.addOnClickListener(R.id.flCoupon, R.id.iv_comment, R.id.civ_head, R.id.iv_like, R.id.iv_share, R.id.iv_focus_status, R.id.tv_nick_name);
    }

    /**
     * Builds the interactive ad row from InteractAdResponse.adShowStatus. Status 0 shows the coin
     * offer, 1 shows the open-coin state with a watch-video button, and 2 shows the combined
     * reward and loads a native ad into item_interact_fl_ad. Any other status leaves the
     * visibilities as the recycled row had them.
     */
    private void bindInteractAd(BaseViewHolder holder, DynamicDetailListResponse item) {
        if (item.getInteractAdData() != null) {
            InteractAdResponse interactAd = item.getInteractAdData();
            BBNativeAdContainer itemInteractRoot = holder.getView(R.id.item_interact_root);
            ImageView itemInteractIvBg = holder.getView(R.id.item_interact_iv_bg);
            FrameLayout itemInteractFlButtom = holder.getView(R.id.item_interact_fl_buttom);
            ImageView itemInteractIvButtonBg = holder.getView(R.id.item_interact_iv_button_bg);
            LinearLayout itemInteractLlGoldOpen = holder.getView(R.id.item_interact_ll_gold_open);
            LinearLayout itemInteractLlGold = holder.getView(R.id.item_interact_ll_gold);
            FrameLayout itemInteractFlAd = holder.getView(R.id.item_interact_fl_ad);
            // Restarts the bottom button's scale animation on every bind.
            itemInteractFlButtom.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_ad_bottom));
            RelativeLayout.LayoutParams svParams = (RelativeLayout.LayoutParams) itemInteractIvBg.getLayoutParams();
            svParams.width = ScreenUtils.getScreenWidth();
            // The background is scaled to full screen width with a fixed 1125:2001 aspect ratio in
            // integer math. For example, width 1080 gives 1080 * 2001 / 1125 = 1920 after
            // truncation.
            svParams.height = svParams.width * 2001 / 1125;
            itemInteractIvBg.setLayoutParams(svParams);
            // One taskId value picks one background colour. Every other taskId, null included,
            // picks the other.
            if (TextUtils.equals(interactAd.taskId, "day_view_interact_ad2")) {
                itemInteractRoot.setBackgroundColor(Color.parseColor("#26b7ed"));
            } else {
                itemInteractRoot.setBackgroundColor(Color.parseColor("#ff5502"));
            }
            switch (interactAd.adShowStatus) {
                case 0: // 加载广告
                    itemInteractLlGoldOpen.setVisibility(View.GONE);
                    itemInteractLlGold.setVisibility(View.VISIBLE);
                    itemInteractFlAd.setVisibility(View.GONE);
                    holder.setText(R.id.item_interact_tv_gold, "+" + interactAd.taskReward.coin);
                    ImageLoaderUtil.load(interactAd.coverImg1, itemInteractIvBg);
                    holder.setText(R.id.item_interact_tv_button_text, interactAd.button);
                    break;
                case 1: // 视频广告
                    itemInteractLlGoldOpen.setVisibility(View.VISIBLE);
                    itemInteractLlGold.setVisibility(View.GONE);
                    itemInteractFlAd.setVisibility(View.GONE);
                    holder.setText(R.id.item_interact_tv_gold_open, "+" + interactAd.taskReward.coin);
                    // When there is no extra video coin (value 0 or less), the button shows plain
                    // text without a "+" amount.
                    if (interactAd.taskReward.videoCoin > 0) {
                        holder.setText(R.id.item_interact_tv_button_text, "看视频再领+" + interactAd.taskReward.videoCoin);
                    } else {
                        holder.setText(R.id.item_interact_tv_button_text, "看视频");
                    }
                    ImageLoaderUtil.load(interactAd.coverImg2, itemInteractIvBg);
                    break;
                case 2: // 信息流广告
                    itemInteractLlGoldOpen.setVisibility(View.VISIBLE);
                    itemInteractFlAd.setVisibility(View.VISIBLE);
                    itemInteractLlGold.setVisibility(View.GONE);
                    // Status 2 shows the sum of both rewards. For example, coin 10 and videoCoin
                    // 20 display "+30".
                    holder.setText(R.id.item_interact_tv_gold_open, "+" + (interactAd.taskReward.videoCoin + interactAd.taskReward.coin));
                    holder.setText(R.id.item_interact_tv_button_text, "查看详情");
                    ImageLoaderUtil.loadNoDefault(interactAd.coverImg2, itemInteractIvBg);
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(itemInteractFlButtom);
                    // The bottom frame is passed as the ad's clickable view, so in this state its
                    // taps are handled through the ad as well as by the listener below, which does
                    // nothing for status 2.
                    loadInteractAd(itemInteractFlAd, itemInteractRoot, clickViews);
                    break;
                default:
                    break;
            }
            ImageLoaderUtil.load(interactAd.gif, itemInteractIvButtonBg);

            itemInteractLlGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listeners read adShowStatus when the tap happens. If the host later
                    // changes the status to 2 on the same response object, these taps stop
                    // requesting a reward video.
                    if (interactAd.adShowStatus == 0 || interactAd.adShowStatus == 1) {
                        if (callBack != null) {
                            callBack.onLoadRewardVideoAd(holder.getAdapterPosition(), item);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            itemInteractLlGoldOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactAd.adShowStatus == 0 || interactAd.adShowStatus == 1) {
                        if (callBack != null) {
                            callBack.onLoadRewardVideoAd(holder.getAdapterPosition(), item);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            itemInteractFlButtom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactAd.adShowStatus == 0 || interactAd.adShowStatus == 1) {
                        if (callBack != null) {
                            callBack.onLoadRewardVideoAd(holder.getAdapterPosition(), item);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Called through the player's seek-bar callback. The side and bottom overlays are hidden while
     * a seek starts and shown again when it ends, so the bar is not covered.
     */
    private void setDetailVisibility(boolean isStart, BaseViewHolder helper) {
        if (isStart) {
            helper.setGone(R.id.llRight, false);
            helper.setGone(R.id.llBottom, false);
        } else {
            helper.setGone(R.id.llRight, true);
            helper.setGone(R.id.llBottom, true);
        }
    }


    // 加载 信息流广告
    private void loadInteractAd(FrameLayout itemInteractFlAd, BBNativeAdContainer itemInteractRoot, List<View> clickViews) {
        // The ad width is the screen width minus twice dp2px(32), and its height follows a
        // 1280:720 ratio. For example, a 1080px screen where dp2px(32) is 96 gives width 888 and
        // height 499.5, which becomes 499 when cast to int.
        float expressViewWidth = ADSizeUtils.getScreenWidth(mContext) - ADSizeUtils.dp2px(20 + 12) * 2;
        float expressViewHeight = expressViewWidth * 720 / 1280;

        // Requests one self-rendered ad. The root container and the ad frame are handed to the
        // slot, and clickViews lists the views that should count as ad clicks.
        BBAdSLot bbSplashAd = new BBAdSLot.Builder()
                .setAdPid("1017")
                .setWidth((int) expressViewWidth)
                .setHeight((int) expressViewHeight)
                .setSelfRendering(true)
                .setLoadDataCount(1)
                .setClickableViews(clickViews)
                .setAdContainer(itemInteractRoot)
                .setAdVidew(itemInteractFlAd)
                .build();
        // A new native ad loader is created for each call, so every bind in status 2 and every
        // setInteractAdStatus call starts a fresh request.
        BBAdNative adNative = BBAdSdk.getAdManager().createAdNative(mContext);

        adNative.loadNativeAd(bbSplashAd, new BBAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<BBNativeAd> ad) {
                if (ad != null && ad.size() > 0) {
                    // When several ads arrive, only the last one in the list is used.
                    BBNativeAd mNativeAd = ad.get(ad.size() - 1);
                    // The native view is attached to the frame only when the slot is not
                    // self-rendering. The parent's children are cleared first so the view has no
                    // parent when it is added, and it is added only if that worked.
                    if (!bbSplashAd.isSelfRendering()) {
                        View nativeView = mNativeAd.getNativeView();
                        if (nativeView.getParent() != null) {
                            ((ViewGroup) nativeView.getParent()).removeAllViews();
                        }
                        if (nativeView.getParent() == null) {
                            itemInteractFlAd.removeAllViews();
                            itemInteractFlAd.addView(nativeView);
                        }
                    }
                    // Each click or show event is sent to two reporting calls with the same
                    // sequence id and pid. The second call gets an empty last argument instead of
                    // the ad's data type.
                    mNativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(AdInfoBean bbAdInfoBean) {
                            PMReportEventUtils.reportADClick(mContext, String.valueOf(bbAdInfoBean.getSeqId()), bbAdInfoBean.getPid(), bbAdInfoBean.dataType);
                            PMReportEventUtils.reportClickAd(mContext, String.valueOf(bbAdInfoBean.getSeqId()), bbAdInfoBean.getPid(), "");
                        }

                        @Override
                        public void onAdShow(AdInfoBean bbAdInfoBean) {
                            PMReportEventUtils.reportADExposure(mContext, String.valueOf(bbAdInfoBean.getSeqId()), bbAdInfoBean.getPid(), bbAdInfoBean.dataType);
                            PMReportEventUtils.reportExposeAd(mContext, String.valueOf(bbAdInfoBean.getSeqId()), bbAdInfoBean.getPid(), "");
                        }

                        @Override
                        public void onAdTimeOver() {
                        }

                        @Override
                        public void onAdSkip() {
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置点赞动画
     *
     * @param isSelect
     */
    public void setPraiseAnim(boolean isSelect, int likeNum, View itemView) {
        // The itemView comes from the host, which may have gotten it from a layout manager that
        // returns null for rows that are off-screen.
        if (null == itemView) {
            return;
        }
        LottieAnimationView iv_like = itemView.findViewById(R.id.iv_like);
        TextView tv_like_num = itemView.findViewById(R.id.tv_like_num);
        LinearLayout item_ll_tip_praise = itemView.findViewById(R.id.item_ll_tip_praise);
        FrameLayout item_fl_tip_gold = itemView.findViewById(R.id.item_fl_tip_gold);
        // Both reward tips are cleared and hidden first, so a like always removes the tip on that
        // row.
        item_ll_tip_praise.clearAnimation();
        item_fl_tip_gold.clearAnimation();
        item_ll_tip_praise.setVisibility(View.GONE);
        item_fl_tip_gold.setVisibility(View.GONE);
        if (null == iv_like) {
            return;
        }
        tv_like_num.setText(String.valueOf(likeNum));
        // Listeners from earlier taps are removed before a new one is added. Otherwise an older
        // end listener would also fire and park the icon on the wrong frame.
        iv_like.removeAllAnimatorListeners();
        if (isSelect) {
            // A like plays frames 0 to 30. The play call is posted so it runs after the new frame
            // range has been applied.
            iv_like.setMinAndMaxFrame(0, 30);
            iv_like.post(iv_like::playAnimation);
            iv_like.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the animation the range is widened back to 0–46 and the icon is parked
                    // on frame 30. That is the same frame convert sets for a liked item, so
                    // rebinding does not visibly jump.
                    iv_like.setMinAndMaxFrame(0, 46);
                    iv_like.setFrame(30);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } else {
            // An unlike plays frames 30 to 46, then the end listener parks the icon back on frame
            // 0.
            iv_like.setMinAndMaxFrame(30, 46);
            iv_like.post(iv_like::playAnimation);
            iv_like.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    iv_like.setMinAndMaxFrame(0, 46);
                    iv_like.setFrame(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * 设置关注动画
     *
     * @param isFocus 是否已关注
     */
    public void setFocusAnim(boolean isFocus, View itemView) {
        // Works the same way as setPraiseAnim, with the follow animation's frames: 0–28 to follow
        // and 28–57 to unfollow. The end listener parks on 28 or 0, matching the frames convert
        // uses for focusStatus.
        if (null == itemView) {
            return;
        }
        LottieAnimationView iv_focus_status = itemView.findViewById(R.id.iv_focus_status);
        if (null == iv_focus_status) {
            return;
        }
        // Removing old listeners first keeps rapid repeated taps from leaving several end handlers
        // that each reset the frame.
        iv_focus_status.removeAllAnimatorListeners();
        if (isFocus) {
            iv_focus_status.setMinAndMaxFrame(0, 28);
            iv_focus_status.post(iv_focus_status::playAnimation);
            iv_focus_status.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    iv_focus_status.setMinAndMaxFrame(0, 57);
                    iv_focus_status.setFrame(28);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } else {
            iv_focus_status.setMinAndMaxFrame(28, 57);
            iv_focus_status.post(iv_focus_status::playAnimation);
            iv_focus_status.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    iv_focus_status.setMinAndMaxFrame(0, 57);
                    iv_focus_status.setFrame(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * 设置评论数量
     *
     * @param commentNum
     * @param itemView
     */
    public void setCommentNum(int commentNum, View itemView) {
        // Updates only the visible counter text. It does nothing if the row or the view cannot be
        // found.
        if (null == itemView) {
            return;
        }
        TextView tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
        if (tv_comment_num != null) {
            tv_comment_num.setText(String.valueOf(commentNum));
        }
    }

    /**
     * 设置加载互动广告视频状态
     *
     * @param interactAdResponse
     * @param itemView
     */
    public void setInteractAdStatus(InteractAdResponse interactAdResponse, View itemView) {
        // Switches an already bound interactive-ad row straight into the status 2 layout and
        // starts a new native ad load. Unlike bindInteractAd, it does not replace the click
        // listeners and does not change the passed response's adShowStatus. A later rebind will
        // still use whatever status that object holds.
        if (null == itemView) {
            return;
        }
        if (null != interactAdResponse) {
            BBNativeAdContainer itemInteractRoot = itemView.findViewById(R.id.item_interact_root);
            ImageView itemInteractIvBg = itemView.findViewById(R.id.item_interact_iv_bg);
            FrameLayout itemInteractFlButtom = itemView.findViewById(R.id.item_interact_fl_buttom);
            ImageView itemInteractIvButtonBg = itemView.findViewById(R.id.item_interact_iv_button_bg);
            LinearLayout itemInteractLlGoldOpen = itemView.findViewById(R.id.item_interact_ll_gold_open);
            LinearLayout itemInteractLlGold = itemView.findViewById(R.id.item_interact_ll_gold);
            FrameLayout itemInteractFlAd = itemView.findViewById(R.id.item_interact_fl_ad);
            itemInteractFlButtom.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_ad_bottom));
            TextView itemInteractTvGoldOpen = itemView.findViewById(R.id.item_interact_tv_gold_open);
            TextView itemInteractTvButtonText = itemView.findViewById(R.id.item_interact_tv_button_text);
            // Uses the same 1125:2001 background sizing as bindInteractAd, so the row does not
            // change height when its state switches.
            RelativeLayout.LayoutParams svParams = (RelativeLayout.LayoutParams) itemInteractIvBg.getLayoutParams();
            svParams.width = ScreenUtils.getScreenWidth();
            svParams.height = svParams.width * 2001 / 1125;
            itemInteractIvBg.setLayoutParams(svParams);
            itemInteractLlGoldOpen.setVisibility(View.VISIBLE);
            itemInteractFlAd.setVisibility(View.VISIBLE);
            itemInteractLlGold.setVisibility(View.GONE);
            // Shows the sum of both coin rewards, as in status 2 of bindInteractAd.
            itemInteractTvGoldOpen.setText("+" + (interactAdResponse.taskReward.videoCoin + interactAdResponse.taskReward.coin));
            itemInteractTvButtonText.setText("查看详情");
            ImageLoaderUtil.load(interactAdResponse.coverImg2, itemInteractIvBg);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(itemInteractFlButtom);
            loadInteractAd(itemInteractFlAd, itemInteractRoot, clickViews);
            ImageLoaderUtil.load(interactAdResponse.gif, itemInteractIvButtonBg);
        }
    }

    /**
     * The gold-reward tip or the plain praise hint is shown only when a task record is set and the
     * item is not praised. In every other case both are hidden.
     */
    private void showPraiseTip(boolean isPraise, BaseViewHolder holder) {
        LinearLayout item_ll_tip_praise = holder.getView(R.id.item_ll_tip_praise);
        FrameLayout item_fl_tip_gold = holder.getView(R.id.item_fl_tip_gold);
        StrokeTextView item_tv_tip_gold = holder.getView(R.id.item_tv_tip_gold);
        // 没有赞过
        if (null != taskInfo && !isPraise) {
            // getBoolean returns false when the key was never stored, so until something writes
            // this key, the plain praise hint is shown.
            boolean isFirstPraise = SPUtils.getInstance().getBoolean("sp_is_first_square_detail_praise");
            if (isFirstPraise) {
                // taskStatus 3 hides both tips. Any other status shows the gold tip with the
                // reward amount.
                if (taskInfo.taskStatus == 3) {
                    item_fl_tip_gold.setVisibility(View.GONE);
                    item_ll_tip_praise.setVisibility(View.GONE);
                } else {
                    item_fl_tip_gold.setVisibility(View.VISIBLE);
                    item_ll_tip_praise.setVisibility(View.GONE);
                    if (taskInfo.taskReward != null) {
                        // The video reward is added only when videoFlag is set and videoReward
                        // exists. For example, 10 and 20 give "+30". Without taskReward, the text
                        // keeps whatever the recycled view last showed.
                        if (taskInfo.videoFlag && taskInfo.videoReward != null) {
                            item_tv_tip_gold.setText("+" + String.valueOf(taskInfo.taskReward.coin + taskInfo.videoReward.coin));
                        } else {
                            item_tv_tip_gold.setText("+" + String.valueOf(taskInfo.taskReward.coin));
                        }
                    }
                    // Each bind restarts the horizontal shake animation on whichever tip is shown.
                    item_fl_tip_gold.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x_10));
                }
            } else {
                item_fl_tip_gold.setVisibility(View.GONE);
                item_ll_tip_praise.setVisibility(View.VISIBLE);
                item_ll_tip_praise.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x_10));
            }
        } else {
            item_fl_tip_gold.setVisibility(View.GONE);
            item_ll_tip_praise.setVisibility(View.GONE);
        }
    }

    /**
     * The value is read only inside showPraiseTip during binding, so rows already on screen keep
     * their old tips until they are rebound.
     */
    public void setTaskInfo(TaskListResponse taskInfo) {
        this.taskInfo = taskInfo;
    }

    public TaskListResponse getTaskInfo() {
        return taskInfo;
    }

    /**
     * 设置布局图片轮播
     *
     * @param itemView
     */
    public void setGesLayoutPage(View itemView) {
        // Smooth-scrolls the row's image pager to index 1, the second image. That index also goes
        // through onPageSelected, so the remembered page and the counter are updated.
        if (null == itemView) {
            return;
        }
        BannerViewPager pic_viewpager = itemView.findViewById(R.id.pic_viewpager);
        if (null == pic_viewpager) {
            return;
        }
        pic_viewpager.setCurrentItem(1, true);
    }

    /**
     * Host callbacks. Image positions are pager page indexes, and the other position arguments are
     * adapter positions read when the tap happens.
     */
    public interface DynamicItemCallBack {
        /**
         * Fired on a long press of a pager image, with that page's index.
         */
        void onImageLongClick(int position);

        /**
         * Fired each time the pager settles on a new page, after the remembered page and counter
         * are updated.
         */
        void onImageSelect(int position);

        /**
         * 加载激励视频
         */
        void onLoadRewardVideoAd(int position, DynamicDetailListResponse item);

        /**
         * 内容折叠
         *
         * @param position
         */
        void contentExpand(int position, DynamicDetailListResponse response);
    }
}

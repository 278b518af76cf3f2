/*
 * Shows a user's profile page: a square photo banner, avatars, nickname, an info line, tags,
 * follower counts and a two-tab pager of that user's video and image posts, under a top bar that
 * changes as the app bar collapses. initView reads the userId argument, builds the tabs and asks
 * the presenter for the profile. The presenter answers through setUserInfo, which stores the
 * response in userInfo so that click handlers and setFocusResult can read and update its relation
 * state. A sticky BaseEvent with key 53 reloads everything for another user id, and a FreshEvent
 * with key 7 repaints the header from locally stored user fields.
 */
package com.telvavex.module_mine.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.contract.UserInfoContract;
import com.telvavex.module_mine.present.UserInfoPresenter;
import com.telvavex.module_mine.ui.viewholder.UserHeadPictureViewHolder;
import com.belraren.common.adapter.BaseMagicIndicatorFragmentAdapter;
import com.belraren.common.adapter.BaseNavigatorAdapter;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.providers.IModuleSquareProvider;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.PMUtils;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.TitleBarLayout;
import com.belraren.net.http.response.UserInfoResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yalantis.ucrop.util.ScreenUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseLazyFragment<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Kept as a field so setTabCounts can reach the rendered tab title views. Each setupTabs call
     * replaces it.
     */
    private CommonNavigator commonNavigator;
    @BindView(2131427629)
    CircleImageView civ_head_on_top;
    @BindView(2131429662)
    TextView tv_nick_name_on_top;
    @BindView(2131429003)
    RelativeLayout rl_top_root;
    @BindView(2131427628)
    CircleImageView civHead;
    /**
     * Filled by ARouter's Autowired injection. setupTabs calls it without a null check, so onEvent
     * returns early when it is still null.
     */
    @Autowired
    IModuleSquareProvider squareProvider;
    /**
     * 云朵图
     */
    @BindView(2131427983)
    ImageView ivUserPicsNoupload;
    /**
     * Banner
     */
    @BindView(2131427598)
    BannerViewPager<String, UserHeadPictureViewHolder> bvUserPics;
    /**
     * 小圆
     */
    @BindView(2131427597)
    IndicatorView bvIndicator;
    @BindView(2131428973)
    RelativeLayout rlUserPics;
    @BindView(2131429266)
    Toolbar toolbar;
    @BindView(2131427950)
    ImageView ivBack;
    @BindView(2131429183)
    TextView tEdit;//关注 和编辑以及关注状态
    @BindView(2131429510)
    TextView tvId;
    @BindView(2131429661)
    TextView tvNickName;
    @BindView(2131429630)
    TextView tvInfo;
    @BindView(2131429680)
    TextView tvSignature;
    @BindView(2131429624)
    DINBoldTypeFaceTextView tvFocusNum;
    @BindView(2131429618)
    DINBoldTypeFaceTextView tvFansNum;
    @BindView(2131428990)
    RelativeLayout rlHeadRoot;
    @BindView(2131428672)
    LabelsView lvUserTags;
    @BindView(2131428971)
    RelativeLayout rlTop;
    @BindView(2131428678)
    MagicIndicator magicIndicator;
    @BindView(2131429761)
    ViewPager viewpager;
    @BindView(2131427505)
    AppBarLayout appbarLayout;
    @BindView(2131429472)
    TextView tv1;
    @BindView(2131429473)
    TextView tv2;
    @BindView(2131427646)
    CoordinatorLayout container;
    /**
     * fragment适配器（帖子列表）
     */
    private BaseMagicIndicatorFragmentAdapter fragmentAdapter;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 是否需要重新加载列表
     */
    private boolean needRefresh;
    /**
     * 用户资料数据
     */
    private UserInfoResponse userInfo;

    @Override
    public int getContentLayoutID() {
        return R.layout.module_mine_activity_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        // The host activity must be an RxAppCompatActivity, or this cast throws ClassCastException
        // when the presenter is created.
        return new UserInfoPresenter((RxAppCompatActivity) getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag that onFreshEvent sets for key 7, so it is cleared on the next resume.
        if (needRefresh) {
            needRefresh = false;

        }
    }

    /**
     * 构建方法
     *
     * @param userId
     * @param showBack
     */
    public static UserInfoFragment newInstance(String userId, boolean showBack) {
        // initView reads these two arguments back. A missing showBack falls back to true there.
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("showBack", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refreshUserInfoById(String userId) {
        // userId is assigned before the reload, so the own-user check in showPhotos compares
        // against the new id.
        this.userId = userId;
        // setupTabs builds a fresh adapter, so the child post lists are created for the new id
        // before the profile request goes out.
        setupTabs(userId);
        getPresent().getUserInfo(userId);
    }

    @Override
    public void initView() {
        // The resizes are posted, so they run after the views are attached and their layout params
        // exist.
        postAdjustHeight(ivUserPicsNoupload);
        postAdjustHeight(bvUserPics);
        postAdjustHeight(rlUserPics);
        userId = getArguments().getString("userId");
        boolean showBack = getArguments().getBoolean("showBack", true);
        // INVISIBLE rather than GONE keeps the top bar's space in the layout when the back button
        // is not wanted.
        rlTop.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        appbarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int i) -> {
            // Gives the collapsed fraction, because i runs from 0 (expanded) to minus the total
            // scroll range (collapsed). For example, with a range of 600 and i = -150 the fraction
            // is 0.25, and the background alpha is (int) 63.75 = 63.
            float scrolly = Math.abs(i) / (float) appBarLayout.getTotalScrollRange();
            rlTop.setBackgroundColor(Color.argb((int) (255 * scrolly), 255, 255, 255));
            // Fully expanded uses mode 1 (white icons), fully collapsed uses mode 2, and any
            // fraction in between uses mode 0.
            if (scrolly == 0) {
                applyTopBarState(1, 1);
            } else if (scrolly == 1) {
                applyTopBarState(1, 2);
            } else {
                applyTopBarState(scrolly, 0);
            }

        });
        setupTabs(userId);
        getPresent().getUserInfo(userId);

    }

    /**
     * The parameter shares a field's name, but any view can be passed in.
     */
    private void postAdjustHeight(View ivUserPicsNoupload) {
        ivUserPicsNoupload.post(() -> adjustHeightToScreenWidth(ivUserPicsNoupload));
    }

    //高度设为屏幕宽度（正方形）
    private void adjustHeightToScreenWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets the height to the screen width in pixels; on a 1080 px wide screen the view becomes
        // 1080 px tall.
        layoutParams.height = ScreenUtils.getScreenWidth(getActivity());
        view.setLayoutParams(layoutParams);
    }

    /**
     * Mode 0 and mode 2 set the dark back icon and text colour, and they show or hide rl_top_root
     * through its alpha. Mode 1 leaves that alpha as the last mode left it. Any other mode changes
     * nothing.
     */
    private void applyTopBarState(float alph, int mode) {
        switch (mode) {
            case 0:
                ivBack.setImageResource(R.drawable.icon_black_back_new);
                tvId.setTextColor(getResources().getColor(R.color.color_text1));
                rl_top_root.setAlpha(1);
                break;
            case 1:
                ivBack.setImageResource(R.drawable.icon_white_back);
                tvId.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                ivBack.setImageResource(R.drawable.icon_black_back_new);
                tvId.setTextColor(getResources().getColor(R.color.color_text1));
                rl_top_root.setAlpha(0);
                break;
        }
    }

    /**
     * 设置tab
     */
    private void setupTabs(String userId) {
        // Fragments and titles must stay in the same order: index 0 is the video list and index 1
        // is the image list. setTabCounts relies on this order when it writes tv1 and tv2.
        fragmentAdapter = new BaseMagicIndicatorFragmentAdapter(getChildFragmentManager(), 1);
        fragmentAdapter.getFragmentList().add(squareProvider.getUserInfoDynamicFragment(userId, "VIDEO"));
        fragmentAdapter.getFragmentList().add(squareProvider.getUserInfoDynamicFragment(userId, "IMAGE"));
        fragmentAdapter.getTitleList().add(0, "视频");
        fragmentAdapter.getTitleList().add(1, "相册");
        viewpager.setAdapter(fragmentAdapter);

        // Clicking a title moves the pager to that index. ViewPagerHelper keeps the indicator in
        // step when the user swipes.
        BaseNavigatorAdapter navigatorAdapter = new BaseNavigatorAdapter(fragmentAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {

            @Override
            public void onTitleClick(int index) {
                viewpager.setCurrentItem(index);
            }

        });

        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode shares the navigator width evenly between the titles. positionTabLabel's
        // quarter-width maths depends on this with two tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // The listener methods are empty; ViewPagerHelper alone keeps the indicator and pager in
        // sync.
        ViewPagerHelper.bindWithListener(magicIndicator, viewpager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });

        viewpager.setCurrentItem(0);
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseEvent<T> baseEvent) {
        // The base class handles the event first. Because the subscription is sticky, an event
        // with key 53 posted before this fragment registered is still delivered.
        super.onEvent(baseEvent);
        switch (baseEvent.getKey()) {
            case 53:
                if (squareProvider == null) return;
                // The event data must be a String user id, or this cast throws.
                refreshUserInfoById((String) baseEvent.getData());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent event) {
        // Key 7 repaints the header from UserInfoUtil's stored fields rather than from a server
        // response. For example, sex "1", a birthday giving age 25 and an empty location produce
        // "男 | 25岁".
        switch (event.getKey()) {
            case 7:
                tvNickName.setText(UserInfoUtil.getUserInfo("nickName"));
                tv_nick_name_on_top.setText(UserInfoUtil.getUserInfo("nickName"));
                String sex = UserInfoUtil.getUserInfo("sex");
                sex = sex.equals("1") ? "男" : "女";
                String birthday = UserInfoUtil.getUserInfo("birth");
                String location = UserInfoUtil.getUserInfo("location");
                tvInfo.setText(String.format("%s%s%s", sex, TextUtils.isEmpty(birthday) ? "" : (" | " + BelraRenTimeUtils.getUserAge(birthday) + "岁"),
                        TextUtils.isEmpty(location) ? "" : (" | " + location)));
                // headpic is passed as null, so when photos is empty only the own-user fallback in
                // showPhotos applies.
                showPhotos(UserInfoUtil.getUserInfo("photos"), null);
                showTopHeadPic(UserInfoUtil.getUserInfo("headPic"));
                showUserTags(UserInfoUtil.getUserInfo("tags"));
                String signature = UserInfoUtil.getUserInfo("signature");
                tvSignature.setVisibility(TextUtils.isEmpty(signature) ? View.GONE : View.VISIBLE);
                tvSignature.setText(signature);
                needRefresh = true;
                break;
            default:
                break;
        }
    }

    /**
     * An empty string leaves the current labels unchanged.
     */
    private void showUserTags(String tags) {
        if (!TextUtils.isEmpty(tags)) {
            ArrayList<String> userTags = new ArrayList<>();
            // The pattern [|] matches a literal pipe; a bare | would be regex alternation. For
            // example, "a|b" gives [a, b], and trailing empty pieces are dropped by split.
            userTags.addAll(Arrays.asList(tags.split("[|]")));
            lvUserTags.setLabels(userTags);
        }
    }

    /**
     * One handler serves every bound view and branches on the clicked view's id.
     */
    @OnClick({2131429183, 2131428618, 2131429503, 2131429505, 2131427950})//右上角 关注 和编辑以及关注状态  粉丝  和关注  编辑
    public void onViewClicked(View v) {
        if (v.getId() == R.id.t_edit) {
            // userInfo stays null until setUserInfo runs, so clicks before the profile loads are
            // ignored.
            if (userInfo == null) return;//判断用户信息
            if (userInfo.me) {//如果是自己的编辑
                if (UserInfoUtil.isLogin(true)) {//如果已经登陆了
                    ARouter.getInstance().build("/module_mine/activity/editUserInfo").navigation();
                }
            } else {//关注 还是取消关注   关注按钮
                // Relation types 0 and 2 send follow ("1"), and 1 and 3 send unfollow ("2"). Any
                // other value does nothing. Each branch first requires a login through
                // isLogin(true).
                if (userInfo.relationType == 0 || userInfo.relationType == 2) {
                    if (UserInfoUtil.isLogin(true))
                        getPresent().operateFocus(userId, "1");//关注用户
                } else if (userInfo.relationType == 1 || userInfo.relationType == 3) {
                    if (UserInfoUtil.isLogin(true))
                        getPresent().operateFocus(userId, "2");//取消关注
                }
            }
        } else if (v.getId() == R.id.tvFans) {//粉丝列表
            if (userInfo == null) return;
            // The fans and follow lists share one route. The follow list adds fans_income_view =
            // 1.
            ARouter.getInstance().build("/module_mine/fragment/focus")
                    .withString("queryUserId", userInfo.userId)
                    .navigation();
        } else if (v.getId() == R.id.tvFocus) {//關注列表
            if (userInfo == null) return;
            ARouter.getInstance().build("/module_mine/fragment/focus")
                    .withInt("fans_income_view", 1)
                    .withString("queryUserId", userInfo.userId)
                    .navigation();
        } else if (v.getId() == R.id.ivBack) {
            // What back does depends on the host activity's class name. Inside
            // SquareDetailListActivity it posts an event with key 55 instead of finishing. Other
            // hosts do nothing.
            if (getActivity().getComponentName().getClassName().contains("UserInfoActivity")) {
                getActivity().finish();
            } else if (getActivity().getComponentName().getClassName().contains("SquareDetailListActivity")) {
                EventBus.getDefault().post(new BaseEvent<Object>(55, "pressback"));
            }
        }
    }

    @Override
    public void setUserInfo(UserInfoResponse userInfoResponse) {
        // A null response is ignored, and the previously shown profile stays.
        if (userInfoResponse == null) return;
        // Photos and tags are drawn before userInfo is replaced.
        showPhotos(userInfoResponse.photos, userInfoResponse.headPic);
        showUserTags(userInfoResponse.tags);
        this.userInfo = userInfoResponse;
        tvFansNum.setText(StringUtil.formatIntegerNum2TenThousand(userInfoResponse.fansNum));
        tvFocusNum.setText(StringUtil.formatIntegerNum2TenThousand(userInfoResponse.focusNum));
        String sex = userInfoResponse.sex == 1 ? "男" : "女";
        String birthday = userInfoResponse.birth;
        String constellation = userInfoResponse.location;
        String distance = userInfoResponse.distance;
        // Each optional part is prefixed with " | " and left out when empty. Distance is formatted
        // and given an "m" suffix.
        tvInfo.setText(String.format("%s%s%s%s", sex, TextUtils.isEmpty(birthday) ? "" : (" | " + BelraRenTimeUtils.getUserAge(birthday) + "岁"),
                TextUtils.isEmpty(constellation) ? "" : (" | " + constellation),
                TextUtils.isEmpty(distance) ? "" : (" | " + StringUtil.formatDouble(distance) + "m")));
        //加载用户头像
        ImageLoaderUtil.loadCircleImage(userInfoResponse.headPic, civHead);
        ImageLoaderUtil.loadCircleImage(userInfoResponse.headPic, civ_head_on_top);
        tvNickName.setText(userInfoResponse.nickName);
        tv_nick_name_on_top.setText(userInfoResponse.nickName);
        tvSignature.setVisibility(TextUtils.isEmpty(userInfoResponse.signature) ? View.GONE : View.VISIBLE);
        tvSignature.setText(userInfoResponse.signature);
        tvId.setText(String.format("ID：%s", userInfoResponse.userId));
        //设置用户id
        titleBar.addAction(new TitleBarLayout.TextAction(String.format("ID：%s", userInfoResponse.userId)) {
            @Override
            public void performAction(View v) {

            }
        });
        //是否自己 文字状态判断
        tEdit.setText(userInfoResponse.me ? "编辑" : (userInfoResponse.relationType == 0 || userInfoResponse.relationType == 2 ? "关注" : (userInfoResponse.relationType == 3 ? "互相关注" : "已关注")));
        // The button shows only once a profile has loaded. Its label is edit for the own profile;
        // otherwise relation 0 or 2 shows follow, 3 shows mutual follow, and any other value shows
        // following.
        tEdit.setVisibility(View.VISIBLE);
        // Counts above zero appear as "(n)" and anything else as "(0)". For example, 12 gives
        // "(12)" and 0 or -1 gives "(0)".
        setTabCounts(userInfoResponse.dynamicVideoNum > 0 ? String.format("(%s)", userInfoResponse.dynamicVideoNum) : "(0)"
                , userInfoResponse.dynamicPicNum > 0 ? String.format("(%s)", userInfoResponse.dynamicPicNum) : "(0)");
    }

    /**
     * There are three cases: photos fill the banner, a head picture alone fills the square
     * placeholder, or for the logged-in user with neither the locally stored head picture is
     * loaded. For anyone else with neither, the views are left as they were.
     */
    private void showPhotos(String photos, String headpic) {
        if (!TextUtils.isEmpty(photos)) {
            //隐藏云朵占位
            ivUserPicsNoupload.setVisibility(View.GONE);
            bvUserPics.setVisibility(View.VISIBLE);
            String[] photoArr = photos.split("[|]");
            ArrayList<String> photoList = new ArrayList<>(Arrays.asList(photoArr));
            // With one photo there is nothing to page through, so the dot indicator is hidden.
            if (photoArr.length <= 1) {
                bvIndicator.setVisibility(View.GONE);
            } else {
                bvIndicator.setVisibility(View.VISIBLE);
            }
            // The banner neither auto-plays nor loops. A page click opens the gallery with the
            // whole pipe-separated photo string and the clicked index.
            bvUserPics.setAutoPlay(false)
                    .setCanLoop(false)
                    .setIndicatorStyle(4)
                    .setIndicatorVisibility(View.VISIBLE)
                    .setIndicatorView(bvIndicator)
                    .setRoundCorner(6)
                    .setIndicatorSliderWidth(SizeUtils.dp2px(8), SizeUtils.dp2px(4))
                    .setIndicatorSliderGap(SizeUtils.dp2px(4))
                    .setIndicatorSliderColor(getResources().getColor(R.color.color_d8d8d8), getResources().getColor(R.color.color_main_tone))
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(int position) {
                            ARouter.getInstance()
                                    .build("/module_mine/activity/usergallery")
                                    .withString("show_photos", photos)
                                    .withInt("show_photos_index", position)
                                    .navigation();
                        }
                    })
                    .setOnPageLongClickListener(new BannerViewPager.OnPageLongClickListener() {
                        @Override
                        public void onPageLongClick(int position) {

                        }
                    })
                    .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);

                        }
                    })
                    .setHolderCreator(() -> new UserHeadPictureViewHolder())
                    .create(photoList);
        } else {
            if (!TextUtils.isEmpty(headpic)) {
                //只有头像
                ivUserPicsNoupload.setVisibility(View.VISIBLE);
                bvUserPics.setVisibility(View.GONE);
                bvIndicator.setVisibility(View.GONE);
                ImageLoaderUtil.load(headpic, ivUserPicsNoupload);
            } else {
                // A match with the logged-in id means this is the viewer's own profile, so the
                // stored head picture can be used.
                if (TextUtils.equals(userId, UserInfoUtil.getUserId())) {
                    ivUserPicsNoupload.setVisibility(View.VISIBLE);
                    bvUserPics.setVisibility(View.GONE);
                    bvIndicator.setVisibility(View.GONE);
                    //如果自己,那么取本地
                    ImageLoaderUtil.load(UserInfoUtil.getUserInfo("headPic"), ivUserPicsNoupload);
                }
            }
        }
    }

    private void showTopHeadPic(String headPic) {
        if (!TextUtils.isEmpty(headPic)) {
            // Only the first pipe-separated entry is used.
            String[] headArrs = headPic.split("[|]");
            // This case is reachable because split drops trailing empty strings. For example, "|"
            // splits to an empty array, which hides the top avatar.
            if (headArrs.length == 0) {
                //隐藏
                civ_head_on_top.setVisibility(View.GONE);
            } else {
                ImageLoaderUtil.loadCircleImage(headArrs[0], civ_head_on_top);
            }
        }
    }

    @Override
    public void setFocusResult(boolean ok, String type, String sayHello) {
        if (ok) {
            // The follow or unfollow type is broadcast with key 50 before the local state changes.
            EventBus.getDefault().post(new BaseEvent<>(50, type));

            // Follow turns relation 0 into 1 (following) and 2 into 3 (mutual). Unfollow reverses
            // this: 1 becomes 0 and 3 becomes 2, and the label goes back to follow.
            if (type.equals("1")) {
                if (userInfo.relationType == 0) {
                    userInfo.relationType = 1;
                    tEdit.setText("已关注");
                } else if (userInfo.relationType == 2) {
                    userInfo.relationType = 3;
                    tEdit.setText("互相关注");
                }
                PMReportEventUtils.reportFollow(getActivity(), sayHello, TractUtil.getInstance().getPrePage());
            } else {
                if (userInfo.relationType == 1) {
                    userInfo.relationType = 0;
                } else if (userInfo.relationType == 3) {
                    userInfo.relationType = 2;
                }
                tEdit.setText("关注");
                PMReportEventUtils.reportUnfollow(getActivity(), sayHello);
            }
        }
    }

    //调整比数
    private void setTabCounts(String count1, String count2) {
        // Both labels are measured against the text of the first tab's title view, which is
        // assumed to be a TextView.
        ViewGroup pagerTitleView = (ViewGroup) commonNavigator.getPagerTitleView(0);
        View child = pagerTitleView.getChildAt(0);
        postPositionTabLabel(child, ScreenUtils.getScreenWidth(getActivity()), tv1, 0, 10);
        tv1.setText(count1);
        postPositionTabLabel(child, ScreenUtils.getScreenWidth(getActivity()), tv2, 1, 10);
        tv2.setText(count2);
    }

    private void postPositionTabLabel(View child, int screenWidth, TextView tv, int index, int padding) {
        // Posting waits until the title view has been laid out, so its text width can be measured.
        child.post(() -> positionTabLabel(index, child, screenWidth, padding, tv));
    }

    private static void positionTabLabel(int index, View child, int screenWidth, int padding, TextView tv) {
        if (index == 0) {
            int textWidth = PMUtils.getTextWidth((TextView) child);
            // With two equal tabs, the first tab's centre is at a quarter of the screen width, and
            // the label goes half the text width plus padding to the right of it. For a 1080 px
            // screen, an 80 px text and padding 10, the margin is 270 + 40 + 10 = 320.
            int margin = screenWidth / 4 + textWidth / 2 + padding;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.setMargins(margin, 0, 0, 0);
            tv.setLayoutParams(layoutParams);
        } else if (index == 1) {
            int textWidth = PMUtils.getTextWidth((TextView) child);
            // The second tab's centre is at three quarters of the screen width. With the same
            // numbers the margin is 810 + 40 + 10 = 860.
            int margin = (screenWidth * 3 / 4) + textWidth / 2 + padding;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.setMargins(margin, 0, 0, 0);
            tv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void addTractUrl() {

    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into EventBus, which the @Subscribe methods here need.
        return true;
    }

    @Override
    public void lazyInit() {

    }

    @Override
    public CharSequence getBarTitle() {
        // Null means no bar title is supplied.
        return null;
    }
}

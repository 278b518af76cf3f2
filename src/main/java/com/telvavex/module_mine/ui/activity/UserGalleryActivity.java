/*
 * Full-screen photo viewer: it reads a "|"-separated list of photo addresses and a starting index
 * from the launching intent, shows them as pages that neither loop nor auto-play with a dot
 * indicator, and closes on any tap. A missing or empty list closes the screen at once.
 */
package com.telvavex.module_mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.telvavex.module_mine.ui.viewholder.UserHeadPictureFitWidthViewHolder;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 浏览用户图集
 */
public class UserGalleryActivity extends BaseUIActivity {

    @BindView(R2.id.rlUserPics)
    RelativeLayout rlUserPics;

    @BindView(R2.id.bvUserPics)
    BannerViewPager<String, UserHeadPictureFitWidthViewHolder> bvUserPics;
    @BindView(R2.id.bvIndicator)
    IndicatorView bvIndicator;


    /**
     * Start page taken from the "show_photos_index" extra; 0 when absent.
     */
    private int currentIndex;


    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_user_gallery;
    }

    @Override
    public void initView() {
        // The title bar is turned off before the banner is built.
        setTitleBarEnable(false);
        currentIndex = getIntent().getIntExtra("show_photos_index", 0);
        initPhotoBanner(getIntent().getStringExtra("show_photos"));
    }

    /**
     * 初始化轮播图banner
     */
    private void initPhotoBanner(String showPhotos) {
        if (!TextUtils.isEmpty(showPhotos)) {
            // The pipe is a regex metacharacter, so it sits in a character class; "a.jpg|b.jpg"
            // gives two pages, and a trailing "|" adds no page because split drops trailing empty
            // strings.
            String[] photos = showPhotos.split("[|]");
            // Copied into a modifiable list before being handed to the banner.
            List<String> photoList = new ArrayList<>(Arrays.asList(photos));
            bvUserPics.setAutoPlay(false)
                    .setCanLoop(false)
                    .setIndicatorStyle(4)
                    .setIndicatorVisibility(View.VISIBLE)
                    .setIndicatorView(bvIndicator)
                    .setRoundCorner(6)
                    .setIndicatorSliderWidth(SizeUtils.dp2px(8.0F), SizeUtils.dp2px(4.0F))
                    .setIndicatorSliderGap(SizeUtils.dp2px(4.0F))
                    .setIndicatorSliderColor(getResources().getColor(R.color.color_d8d8d8), getResources().getColor(R.color.color_main_tone))
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(int position) {
                            // Tapping any page closes the viewer.
                            finish();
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
                            // Sets the current item to the page just selected.
                            bvUserPics.setCurrentItem(position);
                        }
                    })
                    .setHolderCreator(UserHeadPictureFitWidthViewHolder::new)
                    .create(photoList);
            // Called after create so the pages exist; the index from the intent is not checked
            // against the photo count.
            bvUserPics.onPageSelected(currentIndex);
        } else {
            // With nothing to show, the screen closes right away.
            finish();
        }
    }

    @Override
    public CharSequence getBarTitle() {
        return null;
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }
}

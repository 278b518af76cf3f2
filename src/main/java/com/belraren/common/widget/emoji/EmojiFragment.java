/*
 * Builds the paged emoji keyboard. The list from EmoticonUtil gets a delete key (index -1) at the
 * end of every 28-cell page. Each page becomes a 7-column RecyclerView over a subList of that
 * shared list, and the pages go into a ViewPager whose circle indicator counts them. Taps leave
 * the fragment only as EventBus KeyBoardEmojiEvent posts, carrying the emoji text or "delete". The
 * remaining overrides call super and then pass lifecycle and visibility changes to the SensorsData
 * tracker.
 */
package com.belraren.common.widget.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belraren.common.R;
import com.belraren.common.event.KeyBoardEmojiEvent;
import com.belraren.common.widget.emoji.adapter.EmojiAdapter;
import com.belraren.common.widget.emoji.adapter.EmojiVpAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.ScaleCircleNavigator;

import org.greenrobot.eventbus.EventBus;

public class EmojiFragment extends Fragment {

    /**
     * 28 cells make 4 rows of the 7-column grid, and the 28th cell of each full page holds the
     * delete key.
     */
    public static final int EVERY_PAGE_SIZE = 28;

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private List<EmojiBean> emojiBeans;

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        magicIndicator = view.findViewById(R.id.indicator);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getActivity());
        scaleCircleNavigator.setSelectedCircleColor(getResources().getColor(R.color.color_main_tone));
        scaleCircleNavigator.setNormalCircleColor(getResources().getColor(R.color.black_20));
        magicIndicator.setNavigator(scaleCircleNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);

        emojiBeans = EmoticonUtil.getList(getActivity());
        // This is the page count before any delete keys. With the 60 entries EmoticonUtil returns
        // (58 emoji plus 2 nulls), ceil(60/28) = 3.
        int totalPage = (int) Math.ceil(emojiBeans.size() * 1.0 / EVERY_PAGE_SIZE);
        for (int i = 1; i < totalPage + 1; i++) {
            // Inserts run in ascending order, so each index already counts the earlier inserts.
            // For 60 items, keys go in at 27, then at 55, then are appended at 62, giving 63.
            if (i == totalPage) {
                // 末尾
                emojiBeans.add(emojiBeans.size(), new EmojiBean(-1));
            } else {
                emojiBeans.add(i * EVERY_PAGE_SIZE - 1, new EmojiBean(-1));
            }
        }
        // The count is redone because the added keys can spill onto a new page. 56 entries make 2
        // pages, grow to 58 and then need 3, while 63 stays at 3.
        totalPage = (int) Math.ceil(emojiBeans.size() * 1.0 / EVERY_PAGE_SIZE);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            // The view takes viewPager as parent only for layout params and is not attached here,
            // since EmojiVpAdapter adds it when the page is shown.
            RecyclerView recyclerView = (RecyclerView) getLayoutInflater().inflate(R.layout.layout_emoji_recycler, viewPager, false);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
            EmojiAdapter emojiAdapter;
            // The last page takes whatever remains (7 cells out of 63), so a short page still ends
            // with the appended delete key.
            if (i == totalPage - 1) {
                emojiAdapter = new EmojiAdapter(emojiBeans.subList(i * EVERY_PAGE_SIZE, emojiBeans.size()), i, EVERY_PAGE_SIZE);
            } else {
                // subList views share emojiBeans, so the list must not be structurally changed
                // once the pages are built.
                emojiAdapter = new EmojiAdapter(emojiBeans.subList(i * EVERY_PAGE_SIZE, (i + 1) * EVERY_PAGE_SIZE), i, EVERY_PAGE_SIZE);
            }
            emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EmojiBean data = (EmojiBean) adapter.getData().get(position);
                    // The trailing null placeholders render blank, and a tap on them posts
                    // nothing.
                    if (data == null) {
                        return;
                    }
                    if (data.getIndex() == -1) {
                        // 删除
                        EventBus.getDefault().post(new KeyBoardEmojiEvent("delete"));
                    } else {
                        EventBus.getDefault().post(new KeyBoardEmojiEvent(data.getEmoji()));
                    }
                }
            });
            recyclerView.setAdapter(emojiAdapter);
            views.add(recyclerView);
        }
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(views);
        // The indicator and the pager both use the recounted total, so the dots match the pages.
        scaleCircleNavigator.setCircleCount(totalPage);
        viewPager.setAdapter(emojiVpAdapter);
        // A limit equal to the page count keeps every page attached, so the prebuilt views are not
        // removed and re-added while swiping.
        viewPager.setOffscreenPageLimit(totalPage);

    }

    /**
     * Fragment显示或隐藏时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 在函数内部调用 SensorsDataAutoTrackHelper 中的 trackOnHiddenChanged(this, hidden) 函数，传参为当前 Fragment 和 hidden
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    /**
     * Fragment显示时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // 在函数内部调用 SensorsDataAutoTrackHelper 中的 trackFragmentResume(this) 函数，传参为当前的Fragment
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * View创建后调用
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 在函数内部调用 SensorsDataAutoTrackHelper 中的 onFragmentViewCreated(this, view, savedInstanceState) 函数，传参分别为当前 Fragment，当前 view，当前 savedInstanceState
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 在ViewPager中使用Fragment显示可见或隐藏时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 在函数内部调用 SensorsDataAutoTrackHelper 中的 trackFragmentSetUserVisibleHint(this, isVisibleToUser) 函数，传参为当前 Fragment 和 isVisibleToUser
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}

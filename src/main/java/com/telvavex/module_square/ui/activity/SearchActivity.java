/*
 * Search screen with a keyword field, a set of history tags and two result pages, dynamics and
 * users, held in a ViewPager under a MagicIndicator tab strip. initView sets up the tags, the
 * fragments and the input listeners, and initData then loads the stored history off the main
 * thread. The keyboard search key, the search button and a tapped tag all end in performSearch.
 * performSearch stores the keyword, hides scrollSearchRoot and the keyboard, and passes the
 * keyword to both fragments, with true for the one on screen. The DAO's change callback reloads
 * the tags; the callback is removed and the database closed on the back button and in onDestroy.
 */
package com.telvavex.module_square.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.ui.fragment.SearchDynamicFragment;
import com.telvavex.module_square.ui.fragment.SearchUserFragment;
import com.belraren.common.adapter.BaseMagicIndicatorFragmentAdapter;
import com.belraren.common.adapter.BaseNavigatorAdapter;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.db.SearchHistoryDao;
import com.belraren.common.db.SearchHistoryUtils;
import com.belraren.common.dialog.PromptCenterDialog;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.TransparentBarUtil;
import com.belraren.custom.widget.flowlayout.FlowLayout;
import com.belraren.custom.widget.flowlayout.TagAdapter;
import com.belraren.custom.widget.flowlayout.TagFlowLayout;
import com.belraren.net.http.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchActivity extends BaseUIActivity implements TextWatcher {


    @BindView(R2.id.img_finish)
    ImageView imgFinish;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.img_delete)
    ImageView imgDelete;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.iv_delete_history)
    ImageView ivDeleteHistory;
    @BindView(R2.id.rl_search_history_root)
    RelativeLayout rlSearchHistoryRoot;
    @BindView(R2.id.tag_search_history)
    TagFlowLayout tagSearchHistory;
    @BindView(R2.id.ll_people_search)
    LinearLayout llPeopleSearch;
    @BindView(R2.id.scroll_search_root)
    NestedScrollView scrollSearchRoot;


    private SearchDynamicFragment dynamicFragment;
    private SearchUserFragment userFragment;
    private BaseMagicIndicatorFragmentAdapter fragmentAdapter;
    private CommonNavigator navigator;

    /**
     * Set only by selectFragment. performSearch compares it to each fragment to decide which one
     * gets true and which one sends the tracking calls.
     */
    private Fragment currentFragment;//当前显示的Fragment

    /**
     * loadSearchHistory replaces this reference with each new list and pushes the new list into
     * tagAdapter through setData. The initial empty list is what the adapter shows before the
     * first load.
     */
    private List<String> historyList = new ArrayList<>();
    private TagAdapter tagAdapter;


    @Override
    public BaseMvpPresent ProvidePresent() {
        // The screen has no presenter, so getPresent has nothing to return here.
        return null;
    }


    @Override
    public int getContentViewId() {
        return R.layout.module_square_activity_search;
    }


    @Override
    public CharSequence getBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        // Pads the screen's own title row by the status bar height, because the content is drawn
        // under a transparent status bar.
        TransparentBarUtil.addStatusBarPadding(rlTitle);
        // llTitleLayout comes from the base class. It is hidden because rlTitle serves as the
        // title row on this screen.
        llTitleLayout.setVisibility(View.GONE);
        // The tag adapter must exist before initData calls loadSearchHistory, because the load
        // result is handed to tagAdapter.
        initHistoryTags();
        initFragments();
        initSearchInput();
    }

    /**
     * 搜索输入监听
     */
    private void initSearchInput() {
        etSearch.addTextChangedListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Returning false for
                // any other action leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A fast second press returns true, so the event is consumed and no duplicate
                    // search starts.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return true;
                    }
                    String keyWord = etSearch.getText().toString().trim();
                    // The keyword is checked after trim. Spaces alone count as empty, and "a"
                    // fails the length check while "ab" passes.
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtils.showShort("请输入关键字");
                        return true;
                    } else if (keyWord.length() < 2) {
                        ToastUtils.showShort("搜索内容过于简单，请编辑后重试");
                        return true;
                    }
                    performSearch(keyWord);
                    return true;
                }
                return false;
            }
        });
        etSearch.requestFocus();
    }


    /**
     * 初始化Fragments
     */
    private void initFragments() {
        userFragment = SearchUserFragment.newInstance();
        dynamicFragment = SearchDynamicFragment.newInstance();

        // With this behaviour only the page on screen is resumed; the other fragment stays
        // started.
        fragmentAdapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The fragment list order must match the titles added at indexes 0 and 1 and the cases in
        // selectFragment: index 0 is dynamics and index 1 is users.
        fragmentAdapter.getFragmentList().add(dynamicFragment);
        fragmentAdapter.getFragmentList().add(userFragment);

        fragmentAdapter.getTitleList().add(0, "动态");
        fragmentAdapter.getTitleList().add(1, "用户");
        viewpager.setAdapter(fragmentAdapter);

        // Tapping a title only moves the pager. currentFragment is then updated by the
        // onPageSelected callback below.
        BaseNavigatorAdapter adapter = new BaseNavigatorAdapter(fragmentAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                viewpager.setCurrentItem(index);
            }
        });
        navigator = new CommonNavigator(getActivity());
        navigator.setLeftPadding(SizeUtils.dp2px(6));
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);

        ViewPagerHelper.bindWithListener(magicIndicator, viewpager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectFragment(position);
            }
        });
        viewpager.setCurrentItem(0);
        // Called directly so that currentFragment is set at start-up without depending on the
        // pager firing onPageSelected for page 0.
        selectFragment(0);
    }

    /**
     * 选择某一个Fragment
     */
    private void selectFragment(int index) {
        // Any index other than 0 or 1 leaves currentFragment unchanged.
        switch (index) {
            case 0://动态
                currentFragment = dynamicFragment;
                break;
            case 1://用户
                currentFragment = userFragment;
                break;
        }
    }

    private void initHistoryTags() {
        tagAdapter = new TagAdapter(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return createTagView(parent, position, (String) o);
            }

            public View createTagView(FlowLayout parent, int position, String data) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.module_square_layout_search_history_tags, null);
                // Only the displayed text goes through replaceStringEnd with 8. A tap uses the
                // full entry from historyList.
                tv.setText(StringUtil.replaceStringEnd(8, data));
                return tv;
            }
        };
        tagSearchHistory.setAdapter(tagAdapter);
        tagSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The size check guards against a position from a layout made before the list was
                // swapped for a shorter one by loadSearchHistory.
                if (historyList != null && historyList.size() > position) {
                    // Filling the field fires afterTextChanged, which shows imgDelete before the
                    // search runs.
                    etSearch.setText(historyList.get(position));
                    performSearch(historyList.get(position));
                }
                return false;
            }
        });
        // Any history change reported by the DAO reloads the tags. The callback is removed in the
        // img_finish branch and in onDestroy.
        SearchHistoryUtils.getSearchHistoryDao(this).setNotifyDataChanged(new SearchHistoryDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                LogUtils.i("zjz", "搜索历史有更新");
                // Every change the DAO reports, such as a new keyword stored by performSearch,
                // runs a full reload of the tags.
                loadSearchHistory();
            }
        });
    }

    private void loadSearchHistory() {
        // Emits a single list from the DAO on an io thread and delivers it on the main thread.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // Asks the DAO for records with a count argument of 20.
                emitter.onNext(SearchHistoryUtils.getSearchHistoryDao(SearchActivity.this).getRecordsByNumber(20));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> historys) throws Exception {
                historyList = historys;
                LogUtils.i("zjz", "历史搜索=" + historys.size());
                // An empty result hides the tag view and returns early, so the adapter still holds
                // its previous data.
                if (historyList == null || historyList.size() == 0) {
                    // The views are checked for null because the result arrives asynchronously and
                    // may land after the views were unbound.
                    if (tagSearchHistory != null) {
                        tagSearchHistory.setVisibility(View.GONE);
                    }
                    return;
                }
                if (tagSearchHistory != null) {
                    tagSearchHistory.setVisibility(View.VISIBLE);
                }
                if (tagAdapter != null) {
                    tagAdapter.setData(historyList);
                    tagAdapter.notifyDataChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        loadSearchHistory();
    }


    @OnClick({R2.id.img_finish, R2.id.tv_search, R2.id.iv_delete_history, R2.id.img_delete})
    public void onViewClicked(View view) {
        // Closes the database and drops the DAO callback before finishing. onDestroy repeats both
        // steps, in the reverse order.
        if (view.getId() == R.id.img_finish) {
            SearchHistoryUtils.getSearchHistoryDao(this).closeDatabase();
            SearchHistoryUtils.getSearchHistoryDao(this).removeNotifyDataChanged();
            finish();
        } else if (view.getId() == R.id.tv_search) {
            //搜索的前置条件
            String keyWord = etSearch.getText().toString().trim();
            // Same checks as the keyboard path: an empty or one-character trimmed keyword shows a
            // toast and does not search.
            if (TextUtils.isEmpty(keyWord)) {
                ToastUtils.showShort("请输入关键字");
                return;
            } else if (keyWord.length() < 2) {
                ToastUtils.showShort("搜索内容过于简单，请编辑后重试");
                return;
            }
            performSearch(keyWord);
        } else if (view.getId() == R.id.iv_delete_history) {
            // Asks for confirmation before clearing the history. Only the right button deletes
            // anything, and the tags update only through the DAO's change callback, because
            // nothing here reloads them directly.
            new PromptCenterDialog.Builder(this)
                    .setDialogLeftStr("取消")
                    .setDialogRightStr("立即删除")
                    .setDialogLeftColor(R.color.color_text2)
                    .setDialogRightColor(R.color.color_red)
                    .setDialogTitle("提示")
                    .setDialogContent("是否清空您的搜索历史")
                    .setClickListener(new PromptCenterDialog.DialogClickListener() {
                        @Override
                        public void rightClick() {
                            SearchHistoryUtils.getSearchHistoryDao(SearchActivity.this).deleteAllRecords();
                        }

                        @Override
                        public void leftClick() {
                        }
                    })
                    .build().show();
        } else if (view.getId() == R.id.img_delete) {
            // Setting empty text already shows scrollSearchRoot through afterTextChanged, so the
            // next line repeats that.
            etSearch.setText("");
            scrollSearchRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 输入文字变化监听
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * 输入后的处理
     */
    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the title row does not shift while
        // typing.
        imgDelete.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Emptying the field brings back scrollSearchRoot, which performSearch hid.
        if (s.length() == 0) {
            scrollSearchRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行搜索事件
     */
    private void performSearch(String key) {
        // This check also covers the tag-click path. That path runs no length check, so a stored
        // one-character entry is still searched.
        if (TextUtils.isEmpty(key)) return;
        SearchHistoryUtils.getSearchHistoryDao(this).addRecords(key);
        scrollSearchRoot.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(this);
        // Both fragments get the keyword, and only the one on screen gets true. For example, on
        // the users tab dynamicFragment.searchDynamic(key, false) and userFragment.searchUser(key,
        // true) are called, and only the user branch reports the click.
        if (dynamicFragment != null) {
            if (currentFragment != null && currentFragment == dynamicFragment) {
                TractUtil.getInstance().addTrackUrl("SearchDynamic", SearchActivity.this);
                dynamicFragment.searchDynamic(key, true);
                PMReportEventUtils.reportSearchClick(SearchActivity.this, "");

            } else {
                dynamicFragment.searchDynamic(key, false);
            }
        }
        if (userFragment != null) {
            if (currentFragment != null && currentFragment == userFragment) {
                userFragment.searchUser(key, true);
                PMReportEventUtils.reportSearchClick(SearchActivity.this, "");
            } else {
                userFragment.searchUser(key, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the img_finish branch so the DAO keeps no callback into this destroyed activity.
        SearchHistoryUtils.getSearchHistoryDao(this).removeNotifyDataChanged();
        SearchHistoryUtils.getSearchHistoryDao(this).closeDatabase();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish(). It gives no enter animation to the screen beneath and fades
        // this screen out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}

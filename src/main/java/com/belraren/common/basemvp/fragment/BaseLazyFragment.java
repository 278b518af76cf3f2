/*
 * Lazy variant of BaseFragment. The first resume while not hidden reads intent data, then calls
 * initView and then lazyInit; later resumes while visible call fragmentVisible instead. loaded is
 * cleared when the view is destroyed, so a rebuilt view takes the first-load path again, and
 * visibleToUser follows resume and pause.
 */
package com.belraren.common.basemvp.fragment;

import com.belraren.common.basemvp.present.BaseMvpPresent;

/**
 * 目前主要用于ViewPager+多个Fragment的懒加载&懒请求
 */
public abstract class BaseLazyFragment<P extends BaseMvpPresent> extends BaseFragment<P> {


    private boolean loaded = false;
    private boolean visibleToUser = false;//false不可见

    @Override
    public void onResume() {
        this.visibleToUser = true;
        // Subclass setup runs before super.onResume, so it comes before the page tracking done
        // there.
        if (!loaded && !isHidden()) {
            initIntentData();
            loaded = true;
            initView();
            lazyInit();
        } else if (loaded && !isHidden()) {
            fragmentVisible();
        }
        super.onResume();
    }

    /**
     * 第一次可见时调用用于数据请求
     */
    protected abstract void lazyInit();

    /**
     * fragment动态刷新UI视图
     */
    protected  void fragmentVisible(){};


    protected void initIntentData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        this.visibleToUser = false;
    }

    public boolean isVisibleToUser()
    {
        return visibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.loaded = false;
    }


    public boolean isLoaded(){
        return loaded;
    }
}

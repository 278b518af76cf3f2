/*
 * Lazily shown fragment that hosts a KsAdSDK content feed page inside its containerView, and
 * handles two EventBus events. initView loads the feed page and immediately places its fragment as
 * a child, so the load has to come first or feedPage would still be null. A JumpKSDetailEvent
 * opens SquareDetailListActivity. A ShowDynamicGuide event is forwarded as a ShowTaskGuide event,
 * unless the fragment is unloaded, hidden or unbound, or a saved flag says gold is hidden.
 */
package com.telvavex.module_square.ui.fragment;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.dravitro.adlibrary.constants.KsTestPosId;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.ui.activity.SquareDetailListActivity;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.JumpKSDetailEvent;
import com.belraren.common.event.ShowDynamicGuide;
import com.belraren.common.event.ShowTaskGuide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快手内容联盟 信息流页面
 */
public class KSContentListFragment extends BaseLazyFragment{

    @BindView(R2.id.containerView)
    FrameLayout container;

    private KsFeedPage feedPage;

    @Override
    public boolean useEventBus() {
        return true;
    }

    public static KSContentListFragment newInstance() {
        return new KSContentListFragment();
    }

    /**
     * Runs on the main thread and ignores the event's contents, always opening the detail list
     * with a null argument and mode 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpEvent(JumpKSDetailEvent event) {
      SquareDetailListActivity.start(getActivity(), null, 2);
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_square_fragment_ks_content_feedpage;
    }

    @Override
    public void lazyInit() {

    }

    @Override
    public void initView() {
        //快手内容联盟 信息流
        loadFeedPage2();
        // Depends on loadFeedPage2 having set feedPage. commitAllowingStateLoss lets the swap go
        // through even after the host's state is saved, but that transaction is then not restored.
        showFeedPage();
    }


    private void loadFeedPage2() {
        // Builds the scene from a fixed position id and asks the SDK load manager for the page
        // object.
        KsScene scene1 = new KsScene.Builder(KsTestPosId.POSID_FEED_PAGE_1.posId).build();
        feedPage = KsAdSDK.getLoadManager().loadFeedPage(scene1);
    }

    private void showFeedPage() {
        getChildFragmentManager().beginTransaction().replace(R.id.containerView, feedPage.getFragment()).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(ShowDynamicGuide event) {
        // Handles the event only when the fragment has loaded, is visible, and still has its views
        // bound.
        if (!isLoaded() || isHidden()) {
            return;
        }
        if (container == null) {
            return;
        }
        // When this saved flag is true, no guide step is recorded or forwarded.
        boolean hidenGold = SPUtils.getInstance().getBoolean("sp_hinden_gold", false);
        if (hidenGold){
            return;
        }
        // Records the dynamic guide as shown in the NewbieGuide preferences before handing off to
        // the task guide.
        SPUtils.getInstance("NewbieGuide").put("dynamicGuide", 1);
        EventBus.getDefault().post(new ShowTaskGuide());
    }

    @Override
    public BaseMvpPresent createPresenter() {
        return null;
    }
}

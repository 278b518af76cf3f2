/*
 * Final confirm step of account cancellation. initData reads the phone number and the WX and QQ
 * ids from the launching intent. Cancel closes this screen and opens the bind-account route. Sure
 * sends all three values to ApiUtils.unBind and, on success, opens the loading route.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvavex.module_mine.R;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;

public class AccountCancelConfirmActivity extends BaseUIActivity {
    @Override
    public void initData() {
        // getStringExtra returns null for a missing extra, which replaces the "" default set
        // below.
        phone = getIntent().getStringExtra("KEY_PHONE");
        wxUid = getIntent().getStringExtra("KEY_WXUID");
        qqUid = getIntent().getStringExtra("KEY_QQUID");
    }

    @Override
    public void initView() {

    }

    @Override
    public CharSequence getBarTitle() {
        return "注销确认";
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_acclogoff_ensure;
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    /**
     * These field initializers run at construction, before initData overwrites them.
     */
    String phone = "";
    String wxUid = "";
    String qqUid = "";

    @OnClick({R.id.stvCancel, R.id.stvSure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.stvCancel) {
            //取消
            finish();
            // finish only marks this activity to close, so the navigation after it still runs.
            ARouter.getInstance().build("/module_mine/activity/bindAccount").navigation();
        } else if (view.getId() == R.id.stvSure) {
            //确定
            phone = phone == null ? "" : phone;
            wxUid = wxUid == null ? "" : wxUid;
            qqUid = qqUid == null ? "" : qqUid;
            // Because of the null checks just above, unBind receives "" rather than null for any
            // extra the intent lacked.
            ApiUtils.unBind(this,phone,wxUid,qqUid,
                    new DefaultObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse o) {
                            // Runs only on success; on failure DefaultObserver handles it and this
                            // screen stays open.
                            ARouter.getInstance().build("/module_mine/activity/acclogoff_loading").navigation();
                        }
                    });
        }
    }
}

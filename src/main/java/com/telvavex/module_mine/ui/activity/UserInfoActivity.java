/*
 * Hosts one UserInfoFragment for the user ID from the "userId" intent extra, with the title bar
 * hidden and no presenter. initView reuses a fragment that is already attached to the container
 * rather than adding another.
 */
package com.telvavex.module_mine.ui.activity;

import androidx.fragment.app.FragmentTransaction;

import com.telvavex.module_mine.R;
import com.telvavex.module_mine.ui.fragment.UserInfoFragment;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseUIActivity {
    UserInfoFragment fragment;

    @Override
    public void initView() {
        setTitleBarVisible(false);
        // After the activity is recreated, the fragment manager restores the earlier fragment in
        // this container. Adding a new one would stack two copies, so the early return keeps only
        // one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof UserInfoFragment) {
            fragment = (UserInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            return;
        }
        fragment = UserInfoFragment.newInstance(getIntent().getStringExtra("userId"), true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_user_info_container;
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public CharSequence getBarTitle() {
        return null;
    }
}

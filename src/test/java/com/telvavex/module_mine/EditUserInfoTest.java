package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.textview.SuperTextView;
import com.telvavex.module_mine.ui.activity.EditUserInfoActivity;
import com.telvavex.module_mine.ui.activity.SetUserTagActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Settings → 编辑资料 shows the server's profile; the user renames, picks two tags on 标签设置 (from the
     * server's tag list), submits; modifyUserInfo stores name and tags on the server and on the device.
     */
    @Test
    public void editsNameAndTags() {
        MineHost.toMain();
        MineHost.bindPhone("13400005555");
        Object account = MineHost.account();
        MineHost.openSettings();
        MineHost.view(R.id.rlSettingEditInfo).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(EditUserInfoActivity.class), 10000));
        SuperTextView name = (SuperTextView) MineHost.view(R.id.tvUserInfoName);
        assertTrue(AppHost.runUntil(() -> name.getRightString().equals(MineHost.get(account, "nickName")), 10000));

        name.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInputUserInfo)).setText("小明");
        input.findViewById(R.id.btnInputInfoSure).performClick();
        AppHost.idleFor(100);
        assertEquals("小明", name.getRightString());

        MineHost.view(R.id.tvUserTags).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(SetUserTagActivity.class), 10000));
        ViewGroup labels = (ViewGroup) MineHost.view(R.id.lvAllTags);
        assertTrue(AppHost.runUntil(() -> labels.getChildCount() == 6, 10000));
        AppHost.click("音乐");
        AppHost.click("旅行");
        BaseUIActivity<?> tags = (BaseUIActivity<?>) AppHost.current();
        tags.onBackImageClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(EditUserInfoActivity.class), 5000));
        SuperTextView tagRow = (SuperTextView) MineHost.view(R.id.tvUserTags);
        assertTrue(AppHost.runUntil(() -> "音乐,旅行".equals(tagRow.getRightString()), 5000));

        MineHost.view(R.id.btnModifySubmit).performClick();
        assertTrue(AppHost.runUntil(() -> !MineHost.on(EditUserInfoActivity.class), 10000));
        assertEquals("小明", MineHost.get(account, "nickName"));
        assertEquals("2,5", MineHost.get(account, "tags"));
        assertEquals("小明", UserInfoUtil.getUserInfo("nickName"));
        assertTrue(MineHost.toasted("编辑成功"));
    }
}

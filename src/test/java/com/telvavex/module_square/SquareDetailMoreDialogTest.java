package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_square.ui.dialog.SquareDetailMoreDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the detail page's "more" menu: how the menu is built and how a tapped label is dispatched. */
@RunWith(RobolectricTestRunner.class)
public class SquareDetailMoreDialogTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void activity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private SquareDetailMoreDialog dialog(String type, boolean collected) {
        return new SquareDetailMoreDialog.Builder(activity, type, "1").setTypeName("生活").setReportId("d1").setReportUserId("u1")
                .setCollectStatus(collected).setsquareMoreOptionCallBack(new SquareDetailMoreDialog.SquareMoreOptionCallBack() {
                    @Override
                    public void moreOptionClick(String resultType) {
                        calls.add("option:" + resultType);
                    }

                    @Override
                    public void collectionClick(String reportId) {
                        calls.add("collect:" + reportId);
                    }

                    @Override
                    public void notInterest() {
                        calls.add("notInterest");
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).build();
    }

    @SuppressWarnings("unchecked")
    private static List<String> labels(SquareDetailMoreDialog dialog) {
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_more_options);
        return ((BaseQuickAdapter<String, ?>) list.getAdapter()).getData();
    }

    private static void tap(SquareDetailMoreDialog dialog, String label) {
        dialog.onItemClick(null, null, labels(dialog).indexOf(label));
    }

    /** Someone else's dynamic gets not-interested, the topic line, the collect toggle, then the report reasons. */
    @Test
    public void reportMenuOrder() {
        assertEquals(Arrays.asList("不感兴趣：减少此类内容的推荐", "内容与主题（生活）不符", "取消收藏", "色情低俗", "广告营销", "侮辱谩骂", "举报", "关闭"),
                labels(dialog(SquareDetailMoreDialog.TYPE_REPORT, true)));
        assertEquals(Arrays.asList("删除", "收藏", "关闭"), labels(dialog(SquareDetailMoreDialog.TYPE_DELETE, false)));
    }

    /** Labels dispatch by text: either collect label collects with the dynamic's id, the long one is not-interested. */
    @Test
    public void labelsDispatchByText() {
        tap(dialog(SquareDetailMoreDialog.TYPE_REPORT, true), "取消收藏");
        tap(dialog(SquareDetailMoreDialog.TYPE_REPORT, false), "收藏");
        tap(dialog(SquareDetailMoreDialog.TYPE_REPORT, false), "不感兴趣：减少此类内容的推荐");
        tap(dialog(SquareDetailMoreDialog.TYPE_DELETE, false), "删除");
        tap(dialog(SquareDetailMoreDialog.TYPE_DELETE, false), "关闭");
        assertEquals(Arrays.asList("collect:d1", "collect:d1", "notInterest", "option:delete"), calls);
    }

    /** setCollectStatus swaps the collect label in place. */
    @Test
    public void collectLabelFollowsStatus() {
        SquareDetailMoreDialog dialog = dialog(SquareDetailMoreDialog.TYPE_REPORT, false);
        dialog.setCollectStatus(true);
        assertEquals("取消收藏", labels(dialog).get(2));
        dialog.setCollectStatus(false);
        assertEquals("收藏", labels(dialog).get(2));
    }
}

package com.belraren.common.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.belraren.common.utils.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules under the task dispatch: which task ids play a reward video, and the plan groups that pick flows. */
@RunWith(RobolectricTestRunner.class)
public class TaskUtilsRulesTest {

    /** Exactly the four ad task ids go to the reward video; others and empty ids do not. */
    @Test
    public void adTasksAreTheFourVideoIds() {
        for (String id : new String[]{TaskUtils.sDay_view_ad, TaskUtils.sOne_view_ad, TaskUtils.sOne_view_ad_repeat, TaskUtils.sTotal_look_ad}) {
            assertTrue(id, TaskUtils.isAdTask(id));
        }
        assertFalse(TaskUtils.isAdTask(TaskUtils.sDay_advertise));
        assertFalse(TaskUtils.isAdTask(TaskUtils.sDay_sign));
        assertFalse(TaskUtils.isAdTask(""));
        assertFalse(TaskUtils.isAdTask(null));
    }

    /** A plan group is found by substring in the user's plan string; the first match wins and none gives "". */
    @Test
    public void planGroupsComeFromTheUserPlan() {
        SPUtils.getInstance("pm_user_info").put(planKey(), "9A-27B-28G-10B");
        assertEquals("27B", TaskUtils.get27PLan());
        assertEquals("28G", TaskUtils.get28PLan());
        assertTrue(TaskUtils.isKSPlan());
        assertFalse(TaskUtils.isHTPlan());
        assertTrue(TaskUtils.hideCollect("RECOMMEND"));
        assertFalse(TaskUtils.hideCollect("FOCUS"));
        assertEquals("", TaskUtils.get22PLan());
        SPUtils.getInstance("pm_user_info").put(planKey(), "9A-28C");
        assertTrue(TaskUtils.isHTPlan());
        assertTrue(TaskUtils.hideCollect("FOCUS"));
    }

    private static String planKey() {
        return UserInfoUtil.USERPLAN;
    }
}

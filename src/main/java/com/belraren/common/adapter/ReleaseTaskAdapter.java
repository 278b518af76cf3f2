/*
 * Binds task rows: each row shows the task title followed by a reward suffix, then either a
 * completed/total counter or a finished mark once the two counts are equal.
 */
package com.belraren.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belraren.common.R;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.entity.TaskRewardEntity;

public class ReleaseTaskAdapter extends BaseQuickAdapter<TaskListResponse, BaseViewHolder> {
    public ReleaseTaskAdapter() {
        super(R.layout.item_release_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListResponse item) {
        helper.setText(R.id.tvContent, String.format("%s%s", item.title, formatReward(item.taskReward)));
        // Only exact equality counts as finished; a completeNum above totalSum still shows the
        // counter. setGone(id, true) shows a view and false hides it.
        if (item.completeNum == item.totalSum) {
            helper.setGone(R.id.llRight, false);
            helper.setGone(R.id.ivFinish, true);
        } else {
            helper.setText(R.id.tvCompleteNum, String.valueOf(item.completeNum));
            helper.setText(R.id.tvTotalNum, String.format("/%s", item.totalSum));
            helper.setGone(R.id.llRight, true);
            helper.setGone(R.id.ivFinish, false);
        }
    }

    private String formatReward(TaskRewardEntity taskReward) {
        if (taskReward == null) return "";
        // Coins win over cash. rmb is in hundredths, so 150 is shown as formatDouble(1.5) with the
        // 元 suffix; a null reward or zero amounts add nothing.
        if (taskReward.coin > 0) return String.format("+%s金币", taskReward.coin);
        if (taskReward.rmb > 0) return String.format("+%s元", StringUtil.formatDouble(((double) taskReward.rmb) / 100));
        return "";
    }
}

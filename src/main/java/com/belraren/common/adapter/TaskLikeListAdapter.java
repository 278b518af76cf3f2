/*
 * Binds accumulated-task milestone rows. Rows whose needNum is reached by mParseNum show as
 * received, and the one at the record index chosen from setOtherMsg also shows a tip with that
 * record's reward coins. Call setInfo and setOtherMsg before binding, because convert reads the
 * fields they set.
 */
package com.belraren.common.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belraren.common.R;
import com.belraren.net.http.response.entity.SpecialTaskInfoEntity;
import com.belraren.net.http.response.entity.TaskAccEntity;

import java.util.List;

public class TaskLikeListAdapter extends BaseQuickAdapter<TaskAccEntity, BaseViewHolder> {
    private String taskTitleTemplate;
    public int mParseNum;
    public void setInfo(int parseNum){
        mParseNum=parseNum;
    }
    private int recordProgress;
    public List<SpecialTaskInfoEntity.RecordListBean> mRecordList;

    public TaskLikeListAdapter(String taskTitleTemplate) {
        super(R.layout.item_task_like_list);
        this.taskTitleTemplate = taskTitleTemplate;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskAccEntity item) {
        // Every X in the template is replaced by the row's needed count, so a template "a X b"
        // with need 5 becomes "a 5 b".
        helper.setText(R.id.tvTitle,taskTitleTemplate.replace("X",item.getNeedNum()+""));
        if (mParseNum>=item.getNeedNum()){
            helper.setImageResource(R.id.ivSignStatus, R.drawable.icon_sign_gold_receive);
            helper.setText(R.id.tvSignCoins,"");
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#F26B59"));
            // Compares the adapter position with a record index, so rows and records must be in
            // the same order; the tip reads the record at that same position.
            if (helper.getAdapterPosition()==findRecordIndex(recordProgress,mRecordList)){
                helper.setGone(R.id.rlTips,true);
                helper.setText(R.id.tvTips,String.format("已获%s金币",mRecordList.get(helper.getAdapterPosition()).rewardCoins));
            }else {
                helper.setGone(R.id.rlTips,false);
            }
        }else {
            helper.setImageResource(R.id.ivSignStatus, R.drawable.icon_sign_gold);
            helper.setText(R.id.tvSignCoins,""+item.getCoinVal());
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#66000000"));
            helper.setGone(R.id.rlTips,false);
        }
    }

    // 从后往前找出进度已达到的最后一条记录
    private int findRecordIndex(int recordProgress, List<SpecialTaskInfoEntity.RecordListBean> mRecordList) {
        // Scans from the last record down to index 1 and returns the first index whose needNum is
        // at most recordProgress, or 0 if none match: needs [1, 5, 10] with progress 7 check 10,
        // then 5, and give 1.
        int index=0;
        for (int i=mRecordList.size()-1;i>0;i--){
            if (recordProgress>=mRecordList.get(i).needNum.intValue()){
                index = i;
                break;
            }
        }
        return index;
    }

    public void setOtherMsg(int recordProgress, List<SpecialTaskInfoEntity.RecordListBean> mRecordList) {
        this.recordProgress=recordProgress;
        this.mRecordList=mRecordList;
    }
}

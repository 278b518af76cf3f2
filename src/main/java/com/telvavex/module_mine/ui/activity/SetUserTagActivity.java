/*
 * Loads every available tag from the server into a selectable label view, and when the user leaves
 * through the back button it joins the current selection into one string and posts it as a sticky
 * event with code 24. The label view is the only state the steps share: initData fills it, the
 * click listener watches its selection count, and onBackImageClick reads whatever is selected at
 * that moment.
 */
package com.telvavex.module_mine.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.BaseEvent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.UserTagsResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetUserTagActivity extends BaseUIActivity {
    @BindView(R2.id.lvAllTags)
    LabelsView lvAllTags;
    /**
     * Set by the first click that finds exactly ten labels selected, so only a later click while
     * still at ten shows the warning; a click at any other count clears it again.
     */
    private boolean limitWarned = false;

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_edit_user_tag;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onBackImageClick() {
        super.onBackImageClick();
        // The parent handling runs first; the event is posted sticky, so EventBus keeps it for a
        // subscriber that registers after this screen has closed.
        EventBus.getDefault().postSticky(new BaseEvent<String>(24,buildTagSummary(lvAllTags.getSelectLabelDatas())));
    }

    /**
     * Writes the names joined by "|", then "===", then the ids joined by "|" in the same order;
     * tags A (id 3) and B (id 7) give "A|B===3|7", and an empty selection gives "".
     */
    private String buildTagSummary(List<UserTagsResponse> tags){
        if (tags.size() == 0){
            return "";
        }

        StringBuilder titleBuilder = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            UserTagsResponse tag = tags.get(i);
            titleBuilder.append(tag.tagName);
            if (i != tags.size() - 1) //不是最后一个
            {
                titleBuilder.append("|");
            }
        }

        titleBuilder.append("===");
        for (int i = 0; i < tags.size(); i++) {
            UserTagsResponse tag = tags.get(i);
            titleBuilder.append(tag.id);
            if (i != tags.size() - 1) //不是最后一个
            {
                titleBuilder.append("|");
            }
        }
        if(!"".equals(titleBuilder.toString())){
            return titleBuilder.toString();
        }else{
            return "";
        }

    }

    @Override
    public void initData() {
        // The request is tied to this activity and only success is handled here, so on failure the
        // label view stays empty.
        ApiUtils.queryAllTags(this, new DefaultObserver<BaseResponse<List<UserTagsResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserTagsResponse>> response) {
                setupLabels(response.getData());
            }
        });
    }

    private void setupLabels(List<UserTagsResponse> tags) {
        lvAllTags.setLabels(tags, new LabelsView.LabelTextProvider<UserTagsResponse>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, UserTagsResponse data) {
                // Reads from the captured list by position rather than from the data argument;
                // both refer to the same list passed to setLabels.
                return tags.get(position).tagName;
            }
        });
        lvAllTags.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Only a count of exactly ten takes the warning path, so any other count, above or
                // below, resets the flag.
                if (lvAllTags.getSelectLabelDatas().size() == 10){
                    if (limitWarned){
                        ToastUtils.showLong("最多只能设置10个标签");
                    }
                    limitWarned = true;
                } else {
                    limitWarned = false;
                }
            }
        });
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public CharSequence getBarTitle() {
        return "标签设置";
    }


}

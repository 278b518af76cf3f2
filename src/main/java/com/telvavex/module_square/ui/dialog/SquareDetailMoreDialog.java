/*
 * Bottom dialog listing actions for a post, built through `Builder`. Delete mode shows a
 * resource-defined option set; any other mode builds a list: "not interested", an optional
 * "content does not match topic" line, a favourite toggle, then resource report reasons. Taps
 * dispatch on the label text: close, open a `ReportDialog`, or forward delete, favourite or
 * not-interested to `SquareMoreOptionCallBack`; any other label is submitted as a report reason.
 * Every branch dismisses the dialog, and each dismissal is forwarded to the callback's
 * `onDismiss`.
 */
package com.telvavex.module_square.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvavex.module_square.R;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.dialog.ReportDialog;
import com.belraren.common.dialog.ReportDialogAdapter;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicTypeResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 详情页更多弹框
 */
public class SquareDetailMoreDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Passed to `moreOptionClick` on delete and, as `optionType`, selects the delete option set;
     * any other value builds the report list.
     */
    public static final String TYPE_DELETE = "delete";
    public static final String TYPE_REPORT = "report";


    private RecyclerView moreOptionList;
    private ReportDialogAdapter optionAdapter;
    private String reportModule;
    private String reportSource;
    private String reportUserId;
    private String contentId;
    private String phone;
    private String reportId;

    private SquareMoreOptionCallBack callBack;
    private String optionType;
    private String typeName;
    private boolean collectStatus;

    /**
     * `contentId` comes as its own argument; the other settings are copied from the builder, and
     * unset strings stay null.
     */
    public SquareDetailMoreDialog(Context context, String optionType, String contentId, Builder builder) {
        super(context, R.style.style_default_dialog);
        this.contentId = contentId;
        this.optionType = optionType;
        this.reportId = builder.reportId;
        this.reportUserId = builder.reportUserId;
        this.reportModule = builder.moduleType;
        this.reportSource = builder.sourceType;
        this.phone = builder.phone;
        this.callBack = builder.callBack;
        this.typeName = builder.typeName;
        this.collectStatus = builder.collectStatus;
        // Content and the option list are set up before window gravity and outside-touch
        // cancelling are applied.
        init();
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Fires on any dismissal, including outside touches and the `dismiss` in every option
        // branch.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != callBack) {
                    callBack.onDismiss();
                }
            }
        });
    }

    private void init() {
        setContentView(R.layout.module_square_layout_square_detail_more_dialog);
        List<String> moreOptionStr = null;
        // `optionType` must be non-null, since it is dereferenced here.
        if (optionType.equals(TYPE_DELETE)) {
            String[] stringArray = mContext.getResources().getStringArray(R.array.dynamic_more_option_delete);
            moreOptionStr = Arrays.asList(stringArray);
        } else {
            moreOptionStr = new ArrayList<>();
            String string = "";
            if (TextUtils.isEmpty(typeName)) {
                Gson gson = new Gson();// 获取到json数据
                // With no `typeName` given, the topic name is found by matching `contentId`
                // against the ids in `dynamic_type.json`, read through `StringUtil.getJson`; the
                // first match wins, and no match leaves the mismatch line out.
                List<DynamicTypeResponse> list = gson.fromJson(StringUtil.getJson("dynamic_type.json",
                        mContext), new TypeToken<List<DynamicTypeResponse>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(contentId)) {
                        string = "内容与主题（" + list.get(i).typeName + "）不符";
                        break;
                    }
                }
            } else {
                string = "内容与主题（" + typeName + "）不符";
            }
            if (!TextUtils.isEmpty(string)) {
                // Inserting at index 0 and then inserting "not interested" at 0 yields: not
                // interested, mismatch line if any, favourite toggle, then the report reasons.
                moreOptionStr.add(0, string);
            }
            moreOptionStr.add(0, "不感兴趣：减少此类内容的推荐");
            // The label reflects the current favourite state; `setCollectStatus` later rewrites it
            // in place.
            moreOptionStr.add(collectStatus ? "取消收藏" : "收藏");

            String[] stringArray = mContext.getResources().getStringArray(R.array.dynamic_more_option_report);
            moreOptionStr.addAll(Arrays.asList(stringArray));
        }

        moreOptionList = findViewById(R.id.rv_more_options);
        optionAdapter = new ReportDialogAdapter(mContext);
        moreOptionList.setLayoutManager(new LinearLayoutManager(mContext));
        moreOptionList.setAdapter(optionAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        // Fails immediately if the divider drawable cannot be resolved, instead of adding a
        // decoration with no drawable.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.shape_rv_decoration)));
        moreOptionList.addItemDecoration(itemDecoration);
        optionAdapter.setNewData(moreOptionStr);
        optionAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatch compares label text, so these strings must match the resource arrays and the
        // labels built in `init`; close, report and delete need exact matches, while favourite and
        // not-interested use `contains`, so both "收藏" and "取消收藏" reach the favourite branch.
        String item = optionAdapter.getData().get(position);
        if (item.equals("关闭")) {
            dismiss();
        } else if (item.equals("举报")) {
            ReportDialog.Builder reportBuilder = new ReportDialog.Builder(mContext, reportModule, reportSource).setPhone(phone).setReportId(reportId).setReportUserId(reportUserId);
            reportBuilder.build().show();
            dismiss();
        } else if (item.equals("删除")) {
            if (null != callBack) {
                callBack.moreOptionClick(TYPE_DELETE);
            }
            dismiss();
        } else if (item.contains("收藏")) {
            if (null != callBack) {
                // The callback gets `reportId`, not `contentId`.
                callBack.collectionClick(reportId);
            }
            dismiss();
        } else if (item.contains("减少此类内容的推荐")) {
            if (null != callBack) {
                callBack.notInterest();
            }
            dismiss();
        } else {
            // Every other label, including the topic-mismatch line, is sent as the report reason;
            // nothing is sent when `reportId` is empty, but the dialog still closes. On success a
            // toast is shown and an analytics report event is logged.
            if (!TextUtils.isEmpty(reportId)) {
                ApiUtils.report(mContext, reportModule, item, reportSource, phone, reportUserId, reportId, new DefaultObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort(mContext.getResources().getString(com.belraren.common.R.string.report_success));

                        PMReportEventUtils.reportContentReport(mContext, "", reportId, "动态", reportUserId);
                    }
                });
            }
            dismiss();
        }
    }

    /**
     * 外部设置收藏状态
     */
    public void setCollectStatus(boolean status) {
        this.collectStatus = status;
        // Returns early when the list is not set up; otherwise the first label containing "收藏" is
        // replaced and the list refreshed.
        if (null == optionAdapter || null == optionAdapter.getData()) {
            return;
        }
        for (int i = 0; i < optionAdapter.getData().size(); i++) {
            String itemData = optionAdapter.getData().get(i);
            if (itemData.contains("收藏")) {
                // Writes into the adapter's own data list, so the change shows after the notify
                // call.
                optionAdapter.getData().set(i, status ? "取消收藏" : "收藏");
                optionAdapter.notifyDataSetChanged();
                break;
            }

        }

    }

    /**
     * Collects the dialog settings; module and source types default to "1", and any other string
     * left unset reaches the dialog as null.
     */
    public static class Builder {

        private Context context;
        private String moduleType;

        private String sourceType;
        private String contentId;
        private String reportUserId;
        private String reportId;
        private String phone;
        private String optionType;
        private String typeName;
        private SquareMoreOptionCallBack callBack;
        private boolean collectStatus;

        public Builder(Context context, String optionType, String contentId) {
            moduleType = "1";
            sourceType = "1";
            this.context = context;
            this.contentId = contentId;
            this.optionType = optionType;
        }

        public Builder setReportUserId(String reportUserId) {
            this.reportUserId = reportUserId;
            return this;
        }

        public Builder setReportId(String reportId) {
            this.reportId = reportId;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setsquareMoreOptionCallBack(SquareMoreOptionCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setTypeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        /**
         * 收藏状态，true显示取消收藏，false显示收藏
         */
        public Builder setCollectStatus(boolean collectStatus) {
            this.collectStatus = collectStatus;
            return this;
        }

        /**
         * Builds the dialog but does not show it; the caller must call `show()`.
         */
        public SquareDetailMoreDialog build() {
            SquareDetailMoreDialog reportDialog = new SquareDetailMoreDialog(context, optionType,contentId, this);
            return reportDialog;
        }
    }

    /**
     * Host callbacks for the options; each is called only when a callback was set.
     */
    public interface SquareMoreOptionCallBack {
        void moreOptionClick(String resultType);

        void collectionClick(String reportId);

        void notInterest();

        void onDismiss();
    }
}

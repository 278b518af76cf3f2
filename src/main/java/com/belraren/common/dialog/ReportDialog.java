/*
 * Shows a bottom-anchored list of report reasons read from a string array resource; tapping a
 * reason sends a report request and closes the dialog. Builder takes the content type and id in
 * its constructor and the reporter user id, report id and phone through optional setters. build
 * passes the Builder to the dialog constructor, which copies its values into fields. The report is
 * sent only when reportId is non-empty; on success an analytics event is logged and a success
 * toast is shown.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belraren.common.R;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.net.http.BaseResponse;

import java.util.Arrays;
import java.util.List;

/**
 * @Description 举报dialog
 */
public class ReportDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rvReport;
    private ReportDialogAdapter adapter;
    private String reportId;
    private String contentType;
    private String contentId;
    private String reportUserId;
    private String phone;

    public ReportDialog(@NonNull Context context, Builder builder) {
        // Unlike the other dialogs here, this one passes an explicit style to BaseDialog.
        super(context, R.style.style_default_dialog);
        contentType = builder.contentType;
        contentId = builder.contentId;
        reportUserId = builder.reportUserId;
        reportId = builder.reportId;
        phone = builder.phone;
        init();
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        setContentView(R.layout.layout_report_dialog);
        // List order follows the array resource, and the reason sent later is the tapped string
        // itself, not its index.
        List<String> datas = Arrays.asList(mContext.getResources().getStringArray(R.array.report_string));
        rvReport = findViewById(R.id.rv_report);
        adapter = new ReportDialogAdapter(mContext);
        rvReport.setLayoutManager(new LinearLayoutManager(mContext));
        rvReport.setAdapter(adapter);
        adapter.setNewData(datas);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so this.adapter is used to read the reason text
        // at the tapped position.
        if (!TextUtils.isEmpty(reportId)) {
            ApiUtils.report(mContext, contentType, (String) this.adapter.getData().get(position), contentId, phone, reportUserId, reportId, new DefaultObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The event always passes "动态" as the content label, whatever contentType
                    // holds.
                    PMReportEventUtils.reportContentReport(mContext, "", reportId,
                            "动态", reportUserId);
                    ToastUtils.showShort(mContext.getResources().getString(R.string.report_success));
                }
            });
        }
        // dismiss runs immediately on every tap, without waiting for the request, so the success
        // toast and event arrive after the dialog has closed.
        dismiss();
    }


    /**
     * Fields stay null unless their setter is called; a null reportId makes every tap dismiss
     * without reporting.
     */
    public static class Builder {
        private Context context;
        private String contentType;
        private String contentId;
        private String reportUserId;
        private String reportId;
        private String phone;

        /**
         * Content type and id are the required inputs; context is kept only for build.
         */
        public Builder(Context context,
                       String contentType,
                       String contentId) {
            this.context = context;
            this.contentType = contentType;
            this.contentId = contentId;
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

        public ReportDialog build() {
            return new ReportDialog(context, this);
        }

    }

}

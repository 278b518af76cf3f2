/*
 * Binds each report reason string to the tv_report text of an item_report_dialog row; ReportDialog
 * supplies the list and reads strings back by position.
 */
package com.belraren.common.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belraren.common.R;
import com.belraren.common.base.BaseContainerRecyclerAdapter;

public class ReportDialogAdapter extends BaseContainerRecyclerAdapter<String, BaseViewHolder> {

    public ReportDialogAdapter(Context context) {
        super(context,R.layout.item_report_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_report,item);
    }



}

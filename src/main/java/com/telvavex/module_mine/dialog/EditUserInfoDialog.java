/*
 * Bottom dialog for editing one text field of the profile, either the user name (type 1) or the
 * bio (any other type). The constructor stores type and content and then builds the views, so the
 * hint, limit labels and length filter are all chosen from type. A text watcher keeps a live
 * character count, and confirming hands the trimmed text plus type to inputOverListener and then
 * closes the dialog. Cancel only closes it.
 */
package com.telvavex.module_mine.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.telvavex.module_mine.R;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.SuperInputFilter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class EditUserInfoDialog extends BaseDialog implements TextWatcher, View.OnClickListener  {
    private EditText inputEdit;
    private TextView maxNumsText,numsText,maxNums2Text;
    private Button sureButton,cancelButton;
    /**
     * Mode switch: 1 means user name, with a limit of 10 characters and a required value; every
     * other value means bio, with a limit of 20 characters and no required value.
     */
    private int type;
    private String content;
    private inputOverListener listener;
    /**
     * Optional listener; with none set, confirming still closes the dialog but the text goes
     * nowhere.
     */
    public void setOverListener(inputOverListener listener){
        this.listener = listener;
    }
    public EditUserInfoDialog(Context context, int type, String content) {
        super(context, R.style.style_default_dialog);
        this.type = type;
        this.content = content;
        // init reads type and content, so both fields must be assigned before this call.
        init();
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.module_mine_dialog_iuput_userinfo);
        inputEdit = findViewById(R.id.etInputUserInfo);
        maxNumsText = findViewById(R.id.tvInputMaxNums);
        sureButton = findViewById(R.id.btnInputInfoSure);
        cancelButton = findViewById(R.id.btnInputInfoCancel);
        numsText = findViewById(R.id.tvInputInfoNums);
        maxNums2Text = findViewById(R.id.tvInputMaxNums2);


        // The watcher is added before setText below, so setting the starting content also fires
        // afterTextChanged and the counter starts at the content's length.
        inputEdit.addTextChangedListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);


        maxNumsText.setText(type == 1 ? "最多10个汉字" : "最多20个汉字");
        maxNums2Text.setText(type == 1 ? "/10" : "/20");
        inputEdit.setHint(type == 1 ? "输入用户名" : "输入个人介绍");

        // For null or empty content nothing is set, so the counter keeps whatever the layout shows
        // until the first edit.
        if (!TextUtils.isEmpty(content)){
            inputEdit.setText(content);
            inputEdit.setSelection(content.length());
        }
        // Filters are installed after the starting text, so preset content longer than the limit
        // is not cut; only new typing is limited, for example to 10 characters when type is 1.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type == 1 ? 10 : 20), new SuperInputFilter()});
        inputEdit.requestFocus();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars of the whole current text, including spaces that the confirm step
        // trims away.
        numsText.setText(String.valueOf(s.length()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnInputInfoSure){
            // Only type 1 rejects blank input; trimming makes an all-space name count as empty,
            // while an empty bio is allowed through.
            if (type == 1 && TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                ToastUtils.showShort("用户名不能为空");
                // Tracked here as well because the early return skips the tracking call at the
                // end.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (listener != null) {
                // The text is trimmed before it is passed on, so it can be shorter than the count
                // the user saw.
                listener.inputSureClick(inputEdit.getText().toString().trim(), type);
            }

            dismiss();

        }else if (v.getId() == R.id.btnInputInfoCancel){
            dismiss();
        }
        // Runs for every click that does not return early, including the cancel button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Lowercase interface name, used as it is; its callback has the same arguments as the profile
     * view's inputSureClick.
     */
    public interface inputOverListener {
        public void inputSureClick(String content, int type);
    }
}

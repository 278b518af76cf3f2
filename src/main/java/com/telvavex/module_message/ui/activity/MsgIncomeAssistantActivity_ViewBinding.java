/*
 * Binds MsgIncomeAssistantActivity's view fields by resource id and clears them again.
 * findRequiredViewAsType looks up each id in the source view and casts it. It uses the field
 * description in its error if the view is missing or has the wrong type. unbind nulls every bound
 * field and the stored target, and a second call throws IllegalStateException.
 */
package com.telvavex.module_message.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_message.R;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;

public class MsgIncomeAssistantActivity_ViewBinding implements Unbinder {
    private MsgIncomeAssistantActivity target;

    public MsgIncomeAssistantActivity_ViewBinding(MsgIncomeAssistantActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MsgIncomeAssistantActivity_ViewBinding(MsgIncomeAssistantActivity target, View source) {
        this.target = target;

        target.tvIncomeTime = Utils.findRequiredViewAsType(source, R.id.tvIncomeTime, "field 'tvIncomeTime'", TextView.class);
        target.IncomeRadioGroup = Utils.findRequiredViewAsType(source, R.id.IncomeRadioGroup, "field 'IncomeRadioGroup'", RadioGroup.class);
        target.tvIncomeByTask = Utils.findRequiredViewAsType(source, R.id.tvIncomeByTask, "field 'tvIncomeByTask'", DINBoldTypeFaceTextView.class);
        target.tvIncomeByOther = Utils.findRequiredViewAsType(source, R.id.tvIncomeByOther, "field 'tvIncomeByOther'", DINBoldTypeFaceTextView.class);
        target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tvIncomeTotal, "field 'tvIncomeTotal'", DINBoldTypeFaceTextView.class);
        target.llMessageTop = Utils.findRequiredViewAsType(source, R.id.llMessageTop, "field 'llMessageTop'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        MsgIncomeAssistantActivity target = this.target;
        // The target reference doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIncomeTime = null;
        target.IncomeRadioGroup = null;
        target.tvIncomeByTask = null;
        target.tvIncomeByOther = null;
        target.tvIncomeTotal = null;
        target.llMessageTop = null;
    }
}

// Stand-in for the draralio content SDK (not available here): "no more videos" dialog at the end of a related list.
package com.draralio.sdk.ui.little.relate;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RelateDialog extends Dialog {
    private OnButtonClickListener listener;

    public RelateDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText("已经看完啦");
        Button button = new Button(context);
        button.setText("返回");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        box.addView(message);
        box.addView(button);
        setContentView(box);
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onClick(View view);
    }
}

/*
 * A RelativeLayout that inflates the custom_bubble layout into itself and shows text read from its
 * XML tvContent attribute. The one- and two-argument constructors both lead to the three-argument
 * one, which does the setup once.
 */
package com.belraren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belraren.common.R;

public class CustomBubble extends RelativeLayout {

    private TextView contentText;
    private ImageView shapeImage;

    private String content;

    public CustomBubble(Context context) {
        this(context,null);
    }

    public CustomBubble(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomBubble(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {

        // Attaching the inflated children to this view is what lets the findViewById calls below
        // find tvContent and ivShape.
        inflate(context,R.layout.custom_bubble,this);

        contentText=findViewById(R.id.tvContent);
        shapeImage=findViewById(R.id.ivShape);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBubble);
        content=typedArray.getString(R.styleable.CustomBubble_tvContent);
        // The TypedArray must be recycled after reading; content is null when the attribute is
        // absent, which leaves the text empty.
        typedArray.recycle();

        contentText.setText(content);

    }
}

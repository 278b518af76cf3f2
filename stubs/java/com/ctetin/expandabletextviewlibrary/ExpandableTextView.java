// Replacement for ExpandableTextView (com.ctetin, not served here): shows content cut to a few
// lines with a "展开" link, makes web addresses clickable, and reports taps on both.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.ctetin.expandabletextviewlibrary.app.StatusType;

import java.util.regex.Matcher;

public class ExpandableTextView extends TextView {
    /** Lines shown while collapsed. */
    private static final int COLLAPSED_LINES = 2;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";

    private String content;
    private boolean expanded;
    private OnLinkClickListener linkClickListener;
    private OnExpandOrContractClickListener expandOrContractClickListener;

    public ExpandableTextView(Context context) {
        super(context);
        useLocalLinks();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        useLocalLinks();
    }

    /** Span taps are handled here; other taps reach the row the view sits in. */
    private void useLocalLinks() {
        setMovementMethod(LocalLinkMovementMethod.getInstance());
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

    public void setContent(String content) {
        this.content = content;
        expanded = false;
        render();
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    /**
     * With a listener, a tap on "展开" goes to it as STATUS_OTHERS and the view stays collapsed;
     * without one, the text expands and collapses in place.
     */
    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.expandOrContractClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && content != null) {
            post(this::render);
        }
    }

    private void render() {
        if (content == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (width <= 0) {
            // Not laid out yet: show everything now and cut once the width is known.
            text.append(content);
            addLinks(text, content.length());
            setText(text);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            text.append(content);
            addLinks(text, content.length());
        } else if (expanded) {
            text.append(content);
            addLinks(text, content.length());
            text.append(' ');
            appendAction(text, CONTRACT_TEXT);
        } else {
            int lastLine = COLLAPSED_LINES - 1;
            int start = layout.getLineStart(lastLine);
            int end = layout.getLineEnd(lastLine);
            String tail = ELLIPSIS + " " + EXPAND_TEXT;
            // Drops characters from the last shown line until the line and the tail fit.
            while (end > start && (paint.measureText(content, start, end) + paint.measureText(tail) > width
                    || content.charAt(end - 1) == '\n')) {
                end--;
            }
            text.append(content, 0, end);
            addLinks(text, end);
            text.append(ELLIPSIS).append(' ');
            appendAction(text, EXPAND_TEXT);
        }
        setText(text);
    }

    /** Makes each web address that ends before limit clickable. */
    private void addLinks(SpannableStringBuilder text, int limit) {
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find() && matcher.end() <= limit) {
            final String url = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.onLinkClickListener(LinkType.LINK_TYPE, url, null);
                    }
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void appendAction(SpannableStringBuilder text, String label) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onActionClick();
            }
        }, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void onActionClick() {
        if (expandOrContractClickListener != null && !expanded) {
            expandOrContractClickListener.onClick(StatusType.STATUS_OTHERS);
            return;
        }
        expanded = !expanded;
        render();
        if (expandOrContractClickListener != null) {
            expandOrContractClickListener.onClick(expanded ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
        }
    }

    public interface OnLinkClickListener {
        /** content is the tapped text (the address); selfContent is its label, null for plain addresses. */
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    /**
     * Handles taps on clickable spans only; a tap anywhere else is not consumed, so the view's own
     * and its parent's click handling still work.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod instance;

        public static MovementMethod getInstance() {
            if (instance == null) {
                instance = new LocalLinkMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                spans[0].onClick(widget);
            }
            return true;
        }
    }
}

/*
 * Connects SquareCommentFragment's view fields and its onViewClicked handler to the inflated
 * layout, and undoes this on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target. The four clickable views each get a debouncing
 * listener that forwards to onViewClicked. unbind clears the fields and listeners, and it can run
 * only once.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;

public class SquareCommentFragment_ViewBinding implements Unbinder {
  private SquareCommentFragment target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View llCommentBottomView;
  private View ivPraiseView;
  private View tvSendView;
  private View ivEmojiView;

  public SquareCommentFragment_ViewBinding(final SquareCommentFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception that names the field.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.rlCommentDialogRoot = Utils.findRequiredViewAsType(source, R.id.rl_comment_dialog_root, "field 'rlCommentDialogRoot'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "field 'llCommentBottom' and method 'onViewClicked'");
    target.llCommentBottom = Utils.castView(view, R.id.ll_comment_bottom, "field 'llCommentBottom'", LinearLayout.class);
    llCommentBottomView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
    target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    ivPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The emoji button has a click binding but no field, so only this class holds it.
    view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'onViewClicked'");
    ivEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SquareCommentFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerComment = null;
    target.rlCommentDialogRoot = null;
    target.llCommentBottom = null;
    target.tvCommentNum = null;
    target.tvCommentContent = null;
    target.ivPraise = null;
    target.tvSend = null;

    // Removing the listeners stops the views from keeping a reference back to the fragment.
    llCommentBottomView.setOnClickListener(null);
    llCommentBottomView = null;
    ivPraiseView.setOnClickListener(null);
    ivPraiseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
  }
}

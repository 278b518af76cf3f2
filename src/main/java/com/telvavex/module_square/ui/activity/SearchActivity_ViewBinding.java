/*
 * Binds SearchActivity's view fields and sends clicks on four of those views to onViewClicked.
 * Each clickable view is found with findRequiredView, cast into its field, kept in a private field
 * here and given a DebouncingOnClickListener. The remaining views are looked up and type-checked
 * in one call with findRequiredViewAsType. unbind nulls every field it set on the activity,
 * removes the four listeners and throws if called twice.
 */
package com.telvavex.module_square.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;
import com.belraren.custom.widget.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * This field and the three below keep the clicked views so that unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View imgFinishView;

  private View imgDeleteView;

  private View tvSearchView;

  private View ivDeleteHistoryView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is used as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // etSearch has no click binding, so a single typed lookup is enough.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookup order does not matter. Each id is resolved on its own against the same source view.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onViewClicked'");
    target.ivDeleteHistory = Utils.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSearchHistoryRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_history_root, "field 'rlSearchHistoryRoot'", RelativeLayout.class);
    target.tagSearchHistory = Utils.findRequiredViewAsType(source, R.id.tag_search_history, "field 'tagSearchHistory'", TagFlowLayout.class);
    target.llPeopleSearch = Utils.findRequiredViewAsType(source, R.id.ll_people_search, "field 'llPeopleSearch'", LinearLayout.class);
    target.scrollSearchRoot = Utils.findRequiredViewAsType(source, R.id.scroll_search_root, "field 'scrollSearchRoot'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.etSearch = null;
    target.imgDelete = null;
    target.tvSearch = null;
    target.rlTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.ivDeleteHistory = null;
    target.rlSearchHistoryRoot = null;
    target.tagSearchHistory = null;
    target.llPeopleSearch = null;
    target.scrollSearchRoot = null;

    // The listeners are removed because each one holds the final target reference, which would
    // otherwise keep the activity reachable from its views.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
  }
}

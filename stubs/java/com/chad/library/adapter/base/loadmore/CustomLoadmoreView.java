// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): the load-more footer variant the
// withdraw record list asks for; it shows the same loading, failed and end states as LoadMoreView.
package com.chad.library.adapter.base.loadmore;

public class CustomLoadmoreView extends LoadMoreView {
}

/*
 * Callbacks for selecting or releasing a paged item, each passing position, watch time, remind
 * flag and resource id.
 */
package com.telvavex.module_square.mvp.contract;

public interface KSVideoChangeListener {

    /**
     * 条目选中回调
     */
    void onPageSelect(int position, long watchTime, boolean isRemind, String resourceId, String relatedId);

    /**
     * 条目释放回调
     */
    void onPageRelease(int position, long watchTime, boolean isRemind, String resourceId);

}

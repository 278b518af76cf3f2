// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn, not served here): unread-count callback.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}

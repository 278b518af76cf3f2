// Stand-in for NetEase Qiyu UnicornImageLoader (not served here): the app passes none.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}

// Stand-in for NetEase Qiyu YSFOptions (not served here): SDK options (none are used by the app).
package com.qiyukf.unicorn.api;

public class YSFOptions {
}

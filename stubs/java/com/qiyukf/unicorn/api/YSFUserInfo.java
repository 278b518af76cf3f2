// Stand-in for NetEase Qiyu YSFUserInfo (not served here): the customer-service user identity.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
}

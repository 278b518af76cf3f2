package com.belraren.common.utils.permission;

/**
 * 权限被拒过一次后的再次申请确认:again(true)继续向系统申请,again(false)放弃。
 */
public class ShouldRequest {

    private final com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest delegate;

    ShouldRequest(com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest delegate) {
        this.delegate = delegate;
    }

    public void again(boolean again) {
        delegate.again(again);
    }
}

// Stand-in for MobTech SecVerify UiSettings (not served here): the authorization page's look,
// collected by the Builder as named values (resource ids, dp/sp sizes, flags, texts).
package com.mob.secverify.datatype;

import android.text.SpannableString;

import java.util.HashMap;
import java.util.Map;

public class UiSettings {

    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {

        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setAgreementOffsetRightX(int value) {
            return put("agreementOffsetRightX", value);
        }

        public Builder setAgreementOffsetX(int value) {
            return put("agreementOffsetX", value);
        }

        public Builder setAgreementOffsetY(int value) {
            return put("agreementOffsetY", value);
        }

        public Builder setAgreementUncheckHintType(int value) {
            return put("agreementUncheckHintType", value);
        }

        public Builder setBackgroundImgId(int value) {
            return put("backgroundImgId", value);
        }

        public Builder setCheckboxImgId(int value) {
            return put("checkboxImgId", value);
        }

        public Builder setDialogHeight(int value) {
            return put("dialogHeight", value);
        }

        public Builder setDialogWidth(int value) {
            return put("dialogWidth", value);
        }

        public Builder setLoginBtnHeight(int value) {
            return put("loginBtnHeight", value);
        }

        public Builder setLoginBtnImgId(int value) {
            return put("loginBtnImgId", value);
        }

        public Builder setLoginBtnOffsetRightX(int value) {
            return put("loginBtnOffsetRightX", value);
        }

        public Builder setLoginBtnOffsetX(int value) {
            return put("loginBtnOffsetX", value);
        }

        public Builder setLoginBtnOffsetY(int value) {
            return put("loginBtnOffsetY", value);
        }

        public Builder setLoginBtnTextColorId(int value) {
            return put("loginBtnTextColorId", value);
        }

        public Builder setLoginBtnTextId(int value) {
            return put("loginBtnTextId", value);
        }

        public Builder setLoginBtnTextSize(int value) {
            return put("loginBtnTextSize", value);
        }

        public Builder setLogoHeight(int value) {
            return put("logoHeight", value);
        }

        public Builder setLogoImgId(int value) {
            return put("logoImgId", value);
        }

        public Builder setLogoOffsetX(int value) {
            return put("logoOffsetX", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("logoOffsetY", value);
        }

        public Builder setLogoWidth(int value) {
            return put("logoWidth", value);
        }

        public Builder setNavCloseImgId(int value) {
            return put("navCloseImgId", value);
        }

        public Builder setNavColorId(int value) {
            return put("navColorId", value);
        }

        public Builder setNumberColorId(int value) {
            return put("numberColorId", value);
        }

        public Builder setNumberOffsetX(int value) {
            return put("numberOffsetX", value);
        }

        public Builder setNumberOffsetY(int value) {
            return put("numberOffsetY", value);
        }

        public Builder setNumberSizeId(int value) {
            return put("numberSizeId", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setAgreementGravityLeft(boolean value) {
            return put("agreementGravityLeft", value);
        }

        public Builder setCheckboxDefaultState(boolean value) {
            return put("checkboxDefaultState", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return put("checkboxHidden", value);
        }

        public Builder setDialogAlignBottom(boolean value) {
            return put("dialogAlignBottom", value);
        }

        public Builder setDialogMaskBackgroundClickClose(boolean value) {
            return put("dialogMaskBackgroundClickClose", value);
        }

        public Builder setDialogTheme(boolean value) {
            return put("dialogTheme", value);
        }

        public Builder setImmersiveStatusTextColorBlack(boolean value) {
            return put("immersiveStatusTextColorBlack", value);
        }

        public Builder setImmersiveTheme(boolean value) {
            return put("immersiveTheme", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setNavCloseImgHidden(boolean value) {
            return put("navCloseImgHidden", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setNavTransparent(boolean value) {
            return put("navTransparent", value);
        }

        public Builder setNumberBold(boolean value) {
            return put("numberBold", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("switchAccHidden", value);
        }

        public Builder setZoomAnim(boolean value) {
            return put("zoomAnim", value);
        }

        public Builder setLoginBtnTextId(String text) {
            return put("loginBtnText", text);
        }

        public Builder setAgreementText(SpannableString text) {
            return put("agreementText", text);
        }

        public Builder setAgreementUncheckHintText(String text) {
            return put("agreementUncheckHintText", text);
        }

        public Builder setStartActivityTransitionAnim(int enterAnim, int exitAnim) {
            return put("startActivityTransitionAnim", new int[]{enterAnim, exitAnim});
        }

        public Builder setFinishActivityTransitionAnim(int enterAnim, int exitAnim) {
            return put("finishActivityTransitionAnim", new int[]{enterAnim, exitAnim});
        }

        public UiSettings build() {
            return new UiSettings(new HashMap<>(values));
        }
    }
}

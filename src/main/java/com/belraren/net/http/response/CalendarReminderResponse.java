/*
 * Extends H5BaseResponse with one boolean, read by isSet and written by setSet. The field is
 * package-private, so same-package code can also reach it directly.
 */
package com.belraren.net.http.response;

import com.belraren.net.http.response.entity.H5BaseResponse;

public class CalendarReminderResponse extends H5BaseResponse {

    boolean isSet;

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }
}

/*
 * Names the two actions, OPENVIDEO and OPENVIP, as enum constants.
 */
package com.dravitro.adlibrary.domain;

public enum ADAction {
    OPENVIDEO
    , OPENVIP
    ;


}

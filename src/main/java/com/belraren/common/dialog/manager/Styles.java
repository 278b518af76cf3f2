/*
 * Integer type codes that buildByType switches on, plus the show() contract that DialogBean
 * implements by building and then displaying its dialog.
 */
package com.belraren.common.dialog.manager;

public interface Styles {
    int TASK_REWARD = 1;
    int POP = 2;
    int AUTHORI = 3;
    int WIFI_CHANGE = 4;
    int INVITE_CODE = 5;
    int INVITE = 6;
    int NEW_POCKET = 7;
    int OPEN_LOCATION = 8;
    int OPEN_PUSH = 9;
    int RELEASE_DYNAMIC = 10;
    int TASK_POP = 11;
    int TASK_REWARD_FULL = 12;
    int TASK_SIGN = 13;
    int THIRD_VER = 14;
    int TASK_REWARD_INTER_AD = 15;
    int FIRST_GUIDE = 16;
    int UPDATE = 17;
    int UPDATE_PROGRES = 18;

    void show();

}

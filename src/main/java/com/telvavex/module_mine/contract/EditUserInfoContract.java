/*
 * Declares the view and presenter sides of the profile editing screen. The view's inputSureClick,
 * selectTime and selectAddress have the same argument lists as the listeners of
 * EditUserInfoDialog, SelectBrithDialog and SelectAddressDialog, so those dialogs can feed their
 * results straight into the view. For images, the TokenEntity handed to queryTokenSuccess is the
 * type both uploadCoverPic overloads take, and uploadSuccess receives the resulting address as a
 * string. editUserInfo takes the collected fields as strings and ints, plus a flag marking a full
 * update.
 */
package com.telvavex.module_mine.contract;

import com.luck.picture.lib.entity.LocalMedia;
import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.UserInfoResponse;
import com.belraren.net.http.response.entity.TokenEntity;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoContract {
    public interface IUserInfoView extends BaseMvpContract.IVIew {

         /**
          * Receives the token object that both uploadCoverPic overloads need as their first
          * argument.
          */
         void queryTokenSuccess(TokenEntity data);
         /**
          * Receives an upload result as a single address string.
          */
         void uploadSuccess(String address);
        /**
         * 完成页面
         */
        void finishMe();

        /**
         * 输入弹窗点击确定
         */
        void inputSureClick(String content, int type);

        /**
         * 查询个人资料返回成功
         */
        void querySuccessUserInfo(UserInfoResponse data);

        /**
         * 选择性别
         */
        void selectSex(int sex);

        /**
         * 选择生日
         */
        void selectTime(int year, int month, int day);

        /**
         * 选择地址
         */
        void selectAddress(String provicnce,String city,String county,int memberProvince,int memberCity);

        /**
         * 设置提交按钮是否可用
         */
        void setSubBtnEnable(boolean subEnable);

    }

    /**
     * Presenter side of the profile screen: it opens pickers and dialogs, loads the profile and
     * sends edits, and the results come back through the view methods above.
     */
    public interface IUserInfoPresent {

        /**
         * 拍照、从相册获取
         */
        void openPhotoCamera();

        //获取图片路径
        String getCoverPath(List<LocalMedia> listData);

        //获取七牛云token
        void getQINiuToken();

        /**
         * 上传图片到七牛云
         * @param paths
         */
        void uploadCoverPic(TokenEntity tokenEntity,String path,String paths);

        /**
         * Overload for several images at once: it takes a list of local paths and an AcceptType
         * string in place of the single path pair.
         */
        void uploadCoverPic(TokenEntity tokenEntity,ArrayList<String> paths,String AcceptType);
        /**
         * 查询个人资料
         */
        void queryUserInfo();

        /**
         * 显示弹窗
         */
        void showInputDialog(int type, String content);

        /**
         * @param avatar   头像URL
         * @param nickname 昵称
         * @param bio 简介
         * @param sex 性别
         * @param cityName  城市名
         * @param provinceName 省份名
         */
        void editUserInfo(boolean isAllUpDate, String nickname, String bio, int sex, String birthday, String location, String photos, String cityName, String tags);

        /**
         * 显示选择性别弹窗
         * @param sex
         */
        void showSelectSexDialog(int sex);

        /**
         * 显示选择时间弹窗
         */
        void showSelectBrithDialog();

        /**
         * 显示选择地址弹窗
         */
        void showSelectAddressDialog();


    }
}

/*
 * Declares the view and presenter pair for generating a video from selected local media. The
 * presenter gets a token for the picks, uploads images with it, starts generation and queries a
 * task by job id. The view shows loading, render state, upload progress and the uploaded paths.
 */
package com.telvavex.module_square.mvp.contract;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.entity.TokenEntity;

import java.util.List;
import java.util.Map;

public class GenerateContract {

    public interface IGenerateView extends BaseMvpContract.IVIew {

        void showLoading(boolean show);

        void rending(boolean start, String tips);

        void uploadResult(List<String> paths);

        void uploadProgres(int progres);
    }

    public interface IGeneratePresent extends BaseMvpContract.IPresent {

        void getToken(List<LocalMedia> selectList);

        void uploadImg(TokenEntity token, List<LocalMedia> selectList);

        void generateVideo(String frameImg, String videoStyle, String videoTitle);

        void queryTask(String job_uuid);

        /**
         * Returns a signature string for a map of request parameters.
         */
        String getSign(Map<String, String> params);

        void showGuide(Activity activity);
    }

}

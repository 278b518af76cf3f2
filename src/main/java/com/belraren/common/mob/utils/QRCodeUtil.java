/*
 * Turns text into QR code bitmaps with ZXing and can write them out as JPEG files. encodeAsBitmap
 * returns an in-memory image with a one-module margin. createQRImage encodes with ZXing's default
 * quiet zone, trims the white border with trimMatrix, optionally centers a logo through
 * overlayLogo, and saves the result. getQrcode runs createQRImage on a new thread, writing into
 * the folder from ShareUtils.getFileRoot.
 */
package com.belraren.common.mob.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具
 */
public class QRCodeUtil {

    /**
     * Null content yields null. An empty string still reaches ZXing, which rejects it with an
     * IllegalArgumentException.
     */
    public static Bitmap encodeAsBitmap(String content, int codeWidth, int codeHeight) throws WriterException {
        if (content == null) {
            return null;
        }

        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //边界的宽度间距(此值越小，二维码四边空白越少)
        hints.put(EncodeHintType.MARGIN, 1);
        //容错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        QRCodeWriter writer = new QRCodeWriter();

        // ZXing scales the code up to the requested size. When that size is smaller than the code
        // itself, the matrix keeps the code's own size, so the bitmap can be larger than asked.
        BitMatrix result = writer.encode(content, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);
        int width = result.getWidth(); // 宽度
        int height = result.getHeight();// 高度
        int[] pixels = new int[width * height]; //存放所有的像素

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row at y * width + x, matching the stride passed to
                // setPixels. Set modules become opaque black and all others opaque white.
                if (result.get(x, y)) {
                    // 黑色
                    pixels[y * width + x] = 0xff000000;
                } else {
                    // 白色
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        //生成位图
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 二维码保存到本地
     * @param content   二维码内容
     * @param picWidth  二维码图宽度
     * @param picHeight 二维码图高度
     * @param mLogoBm   二维码内 LOGO
     * @param picPath   保存路径
     * @return 是否保存成功
     */
    public static boolean createQRImage(String content, int picWidth, int picHeight, Bitmap mLogoBm, String picPath) {
        boolean status = false;
        try {
            if (content == null || "".equals(content)) {
                return false;
            }

            // 配置参数
            Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
            // 设置二维码容错率
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, picWidth, picHeight, hst);
            // Without a MARGIN hint, ZXing adds its default quiet zone and pads to the requested
            // size. Trimming removes that white border, so the saved image is usually smaller than
            // picWidth by picHeight.
            matrix = trimMatrix(matrix);

            // 二维矩阵转为一维像素数组
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // 如果有LOGO图片，加入LOGO图
            if (mLogoBm != null) {
                bitmap = overlayLogo(bitmap, mLogoBm);
            }

            if (bitmap != null) {
                // The stream is closed in finally even when compress throws. IO and encoding
                // failures are caught below and leave status false.
                FileOutputStream out = new FileOutputStream(picPath);
                boolean ok;
                try {
                    ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                status = ok;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return status;
    }


    /**
     * 裁掉二维码四周的空白
     */
    private static BitMatrix trimMatrix(BitMatrix matrix) {
        // getEnclosingRectangle returns left, top, width and height of the dark modules. The copy
        // keeps width + 1 columns and height + 1 rows from that corner, so {16, 16, 267, 267}
        // gives a 268 by 268 matrix.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }

        return resMatrix;
    }


    /**
     * 在二维码图的 中心，添加 logo
     */
    private static Bitmap overlayLogo(Bitmap bm, Bitmap overlay) {
        if (bm == null) {
            return null;
        }
        if (overlay == null) {
            return bm;
        }

        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        // An empty code yields null, and an empty logo returns the code unchanged.
        if (bmWidth == 0 || bmHeight == 0) {
            return null;
        }
        if (overlayWidth == 0 || overlayHeight == 0) {
            return bm;
        }

        // The logo is scaled so its width becomes one fifth of the code width, with the height
        // scaled by the same factor. A 300 px code and a 100 px logo give 0.6, which makes a 60 px
        // logo.
        float scaleSize = bmWidth * 1.0f / 5 / overlayWidth;
        Bitmap outBitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(outBitmap);
            canvas.drawBitmap(bm, 0, 0, null);
            // Scaling about the center, then drawing at the centered unscaled offset, keeps the
            // logo centered. With 300 and 100, the logo's 100 to 200 range maps to 120 to 180.
            canvas.scale(scaleSize, scaleSize, bmWidth / 2, bmHeight / 2);
            //LOGO 居中、重叠算法
            canvas.drawBitmap(overlay, (bmWidth - overlayWidth) / 2, (bmHeight - overlayHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            outBitmap = null;
            e.getStackTrace();
        }

        return outBitmap;
    }
    /**
     * 生成二维码
     *
     * @param  url 二维码的链接地址
     */

    public static void getQrcode(final Context context,final String url, final String sharePic){
        // Encoding and writing run off the calling thread. The 300 by 300 image replaces
        // qr_share_text.jpg on each call, and the boolean result is dropped, so callers get no
        // sign of success or completion.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QRCodeUtil.createQRImage(url, 300, 300, null,
                        ShareUtils.getFileRoot(context) + File.separator + "qr_share_text.jpg");
            }
        }).start();
    }
}

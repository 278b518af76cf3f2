/*
 * Adds files to the system media library in one of two ways. One way sends a scanner broadcast for
 * a file path. The other writes a row into the Images or Video table and then broadcasts the
 * content URI that the insert returns. All methods use the BaseApplication context and report
 * success as a boolean. A null file returns false without doing any work, and any exception is
 * swallowed and also becomes false.
 */
package com.belraren.common.utils.mdiastore;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belraren.common.base.BaseApplication;

import java.io.File;

/**
 * 将媒体文件插入到系统媒体库
 *
 */

public final class ContentResolverUtils {
    private static final String TAG = ContentResolverUtils.class.getSimpleName();

    private ContentResolverUtils() {
    }


    public static boolean notifyMediaStore(File file) {
        if (file != null) {
            try {
                // Returning true means only that the broadcast was sent; the scan runs later and
                // its result is never checked.
                BaseApplication.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                return true;
            } catch (Exception e) {
            }
        }

        return false;
    }


    public static boolean insertImageIntoMediaStore(File file, String title, boolean notifyMediaStore) {
        if (file != null) {

            try {
                // A null or empty title falls back to the file name, so a file "a.jpg" with title
                // "" is stored as "a.jpg". The description is passed as null.
                MediaStore.Images.Media.insertImage(BaseApplication.getContext().getContentResolver(), file.getAbsolutePath(), TextUtils.isEmpty(title) ? file.getName() : title, null);
                if (notifyMediaStore) {
                    // The result of notifyMediaStore is ignored, so true is returned whenever the
                    // insert call did not throw.
                    notifyMediaStore(file);
                }
                return true;
            } catch (Exception ex) {

            }
        }

        return false;
    }

    public static boolean insertVideoIntoMediaStore(File file) {
        // Passing -1 as dateTaken makes insertIntoMediaStore use the current time, and the MIME
        // type is always video/3gp whatever the file's real format is.
        return insertIntoMediaStore(file, -1, true, "video/3gp");
    }

    public static boolean insertIntoMediaStore(File file, long dateTaken, boolean isVideo, String mimeType) {
        if (file != null && !TextUtils.isEmpty(mimeType)) {
            try {
                ContentResolver content = BaseApplication.getContext().getContentResolver();
                // A zero or negative dateTaken is replaced with the current time in milliseconds,
                // while date_modified and date_added below are stored in seconds.
                long dateTakenValue = dateTaken <= 0 ? System.currentTimeMillis() : dateTaken;
                Uri uri;
                ContentValues values = new ContentValues();
                values.put("title", file.getName());
                values.put("_display_name", file.getName());
                values.put("datetaken", dateTakenValue);
                values.put("date_modified", System.currentTimeMillis() / 1000);
                values.put("date_added", System.currentTimeMillis() / 1000);
                // Only image rows get an orientation value, always 0; video rows leave it unset.
                if (!isVideo) {
                    values.put("orientation", 0);
                }
                values.put("_data", file.getAbsolutePath());
                values.put("_size", file.length());
                values.put("mime_type", mimeType);
                if (isVideo) {
                    uri = content.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    uri = content.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                // When insert returns a null URI, the method reports failure and sends no scanner
                // broadcast.
                if (uri == null) {
                    return false;
                }
                BaseApplication.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                return true;
            } catch (Exception e) {
            }
        }

        return false;
    }

}

// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): turns
// the system picker's or camera's result into LocalMedia: a readable copy of each content:// item
// (androidQToPath), its size, dimensions and duration, a compressed image when asked, and the
// request's limits applied.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

final class PickedMediaReader {

    private PickedMediaReader() {
    }

    static List<LocalMedia> read(Context context, Intent data, PictureSelectionConfig config) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        List<LocalMedia> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addUri(context, clip.getItemAt(i).getUri(), dir, picked);
            }
        } else if (data.getData() != null) {
            addUri(context, data.getData(), dir, picked);
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // A camera app given no output file hands back the picture itself.
            LocalMedia photo = savePhoto((Bitmap) data.getExtras().get("data"), dir);
            if (photo != null) {
                picked.add(photo);
            }
        }
        List<LocalMedia> result = new ArrayList<>(config.selectionMedias);
        for (LocalMedia media : picked) {
            if (accepts(config, result, media)) {
                if (config.compress && PictureMimeType.eqImage(media.getMimeType())) {
                    compress(media, dir, config);
                }
                result.add(media);
            }
        }
        return result;
    }

    /** The request's limits, checked against what is already in the result. */
    private static boolean accepts(PictureSelectionConfig config, List<LocalMedia> result, LocalMedia media) {
        boolean video = PictureMimeType.eqVideo(media.getMimeType());
        if (!video && !PictureMimeType.eqImage(media.getMimeType())) {
            return false;
        }
        if (video && config.chooseMode == PictureConfig.TYPE_IMAGE) {
            return false;
        }
        if (config.selectionMode == PictureConfig.SINGLE ? !result.isEmpty() : result.size() >= config.maxSelectNum) {
            return false;
        }
        for (LocalMedia chosen : result) {
            if (TextUtils.equals(chosen.getPath(), media.getPath())) {
                return false;
            }
        }
        if (!config.withVideoImage && !result.isEmpty()
                && video != PictureMimeType.eqVideo(result.get(0).getMimeType())) {
            return false;
        }
        if (video && config.maxVideoSelectNum > 0) {
            int videos = 0;
            for (LocalMedia chosen : result) {
                if (PictureMimeType.eqVideo(chosen.getMimeType())) {
                    videos++;
                }
            }
            if (videos >= config.maxVideoSelectNum) {
                return false;
            }
        }
        if (config.queryMaxFileSize > 0 && media.getFileSize() > config.queryMaxFileSize * 1024L * 1024L) {
            return false;
        }
        if (video && media.getDuration() > 0) {
            long seconds = media.getDuration() / 1000;
            if ((config.videoMinSecond > 0 && seconds < config.videoMinSecond)
                    || (config.videoMaxSecond > 0 && seconds > config.videoMaxSecond)) {
                return false;
            }
        }
        return true;
    }

    private static void addUri(Context context, Uri uri, File dir, List<LocalMedia> out) {
        if (uri == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        LocalMedia media = new LocalMedia();
        String name = uri.getLastPathSegment();
        long size = 0;
        String local;
        if ("file".equals(uri.getScheme())) {
            local = uri.getPath();
            media.setPath(local);
        } else {
            media.setPath(uri.toString());
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                    null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    if (!cursor.isNull(0)) {
                        name = cursor.getString(0);
                    }
                    if (!cursor.isNull(1)) {
                        size = cursor.getLong(1);
                    }
                }
            } catch (RuntimeException e) {
                // No columns from this provider: the name comes from the URI.
            }
            File copy = new File(dir, System.currentTimeMillis() + "_" + safeName(name));
            try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(copy)) {
                if (in == null) {
                    return;
                }
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // Unreadable item: left out of the result.
                copy.delete();
                return;
            }
            local = copy.getAbsolutePath();
            media.setAndroidQToPath(local);
        }
        String mime = resolver.getType(uri);
        if (mime == null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(local));
        }
        media.setMimeType(mime);
        media.setFileName(name);
        File file = new File(local);
        media.setFileSize(size > 0 ? size : file.length());
        if (PictureMimeType.eqVideo(mime)) {
            readVideo(media, local);
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(local, bounds);
            media.setSize(Math.max(0, bounds.outWidth), Math.max(0, bounds.outHeight));
        }
        out.add(media);
    }

    private static void readVideo(LocalMedia media, String local) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(local);
            media.setSize(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            media.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (RuntimeException e) {
            // Not a readable video: dimensions and duration stay unknown.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalMedia savePhoto(Bitmap bitmap, File dir) {
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setFileName(file.getName());
        media.setMimeType("image/jpeg");
        media.setSize(bitmap.getWidth(), bitmap.getHeight());
        media.setFileSize(file.length());
        return media;
    }

    /**
     * Re-encodes the image as JPEG at the request's quality into compressPath. Images under the
     * minimum size and GIFs (which would lose their frames) are used as they are.
     */
    private static void compress(LocalMedia media, File dir, PictureSelectionConfig config) {
        String local = media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getPath();
        media.setCompressed(true);
        media.setCompressPath(local);
        if (media.getFileSize() <= config.minimumCompressSize * 1024L || "image/gif".equals(media.getMimeType())) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(local);
        if (bitmap == null) {
            return;
        }
        File out = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + safeName(media.getFileName()) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, config.compressQuality, os);
            media.setCompressPath(out.getAbsolutePath());
        } catch (Exception e) {
            out.delete();
        } finally {
            bitmap.recycle();
        }
    }

    private static String safeName(String name) {
        return TextUtils.isEmpty(name) ? "media" : name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}

// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): the
// options of one picker request and its start. Options about the library's own screens (themes,
// styles, animations, grid, crop frame, sounds) have no counterpart in the system's picker and are
// accepted without effect. The publish page's first opening shows the fork's make-video guide first.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.dialog.PicVideoDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.event.PicVideoEvent;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PicConstant;
import com.luck.picture.lib.tools.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        config.chooseMode = chooseMode;
        config.camera = camera;
    }

    /**
     * Starts the system picker (or camera) for result; the result reaches the activity's onActivityResult. The
     * publish page's first opening offers the make-video guide first, unless the server hides templates: its go
     * button posts PicVideoEvent, and closing it goes on to the picker.
     */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        PictureSelectionConfig.setCurrent(config);
        if (config.publishDynamic && config.firstPublic && !SPUtils.getInstance().getBoolean(PicConstant.CLOSE_PIC_VIDEO, false)) {
            boolean[] go = new boolean[1];
            PicVideoDialog guide = new PicVideoDialog(activity, () -> {
                go[0] = true;
                EventBus.getDefault().post(new PicVideoEvent());
            });
            guide.setOnDismissListener(d -> {
                if (!go[0]) {
                    pick(activity, requestCode);
                }
            });
            guide.show();
            return;
        }
        pick(activity, requestCode);
    }

    private void pick(Activity activity, int requestCode) {
        Intent intent;
        if (config.camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (config.frontCamera) {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (config.chooseMode == PictureConfig.TYPE_IMAGE) {
                intent.setType("image/*");
            } else {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                    config.selectionMode == PictureConfig.MULTIPLE && config.maxSelectNum > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows list's item at position in the system's viewer. */
    public void openExternalPreview(int position, List<LocalMedia> list) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        LocalMedia media = list.get(position);
        view(selector.getActivity(), media.getPath(),
                PictureMimeType.eqVideo(media.getMimeType()) ? "video/*" : "image/*");
    }

    static void view(Activity activity, String path, String type) {
        if (activity == null || path == null) {
            return;
        }
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No viewer for it, or a file:// URI refused on leaving the app: nothing to show.
        }
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        PictureSelectionConfig.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) {
        config.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean withVideoImage) {
        config.withVideoImage = withVideoImage;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        config.videoMinSecond = seconds;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        config.videoMaxSecond = seconds;
        return this;
    }

    /** In MB. */
    public PictureSelectionModel queryMaxFileSize(int megabytes) {
        config.queryMaxFileSize = megabytes;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        config.compress = compress;
        return this;
    }

    public PictureSelectionModel compressQuality(int quality) {
        config.compressQuality = quality;
        return this;
    }

    /** In KB. */
    public PictureSelectionModel minimumCompressSize(int kilobytes) {
        config.minimumCompressSize = kilobytes;
        return this;
    }

    /** Items chosen before; the result keeps them ahead of the new ones. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> medias) {
        config.selectionMedias.clear();
        if (medias != null) {
            config.selectionMedias.addAll(medias);
        }
        return this;
    }

    /** Asks the camera app for the front camera. */
    public PictureSelectionModel isCameraAroundState(boolean front) {
        config.frontCamera = front;
        return this;
    }

    // The options below concern the library's own screens; the system picker has no counterpart.

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel minVideoSelectNum(int minVideoSelectNum) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return this;
    }

    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) {
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectionModel isUseCustomCamera(boolean customCamera) {
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean originalControl) {
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean directReturn) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean preview) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel isPublishDynamic(boolean publishDynamic) {
        config.publishDynamic = publishDynamic;
        return this;
    }

    public PictureSelectionModel isFirstPublic(boolean firstPublic) {
        config.firstPublic = firstPublic;
        return this;
    }

    /** The system picker has no crop step, so items come back uncut. */
    public PictureSelectionModel enableCrop(boolean crop) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean notDownload) {
        return this;
    }
}

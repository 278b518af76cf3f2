package com.belraren.custom.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 提示音：MainActivity 创建时加载，签到弹窗出现时播 1（语音提示），倒计时时播 2。
 * 音频放在 res/raw 下，按名字查找，缺少的音效不播放。
 */
public class SoundPoolUtil {

    /**
     * 下标即 play(int) 的编号
     */
    private static final String[] SOUND_NAMES = {"", "sound_sign_reward", "sound_count_down"};

    private static final SoundPoolUtil INSTANCE = new SoundPoolUtil();

    private SoundPool soundPool;
    private final SparseIntArray soundIds = new SparseIntArray();

    public static SoundPoolUtil getInstance() {
        return INSTANCE;
    }

    private SoundPoolUtil() {
    }

    public void init(Context context) {
        releaseSoundPool();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
        Context app = context.getApplicationContext();
        for (int i = 1; i < SOUND_NAMES.length; i++) {
            int resId = app.getResources().getIdentifier(SOUND_NAMES[i], "raw", app.getPackageName());
            if (resId != 0) {
                soundIds.put(i, soundPool.load(app, resId, 1));
            }
        }
    }

    public void play(int sound) {
        if (soundPool == null) {
            return;
        }
        int soundId = soundIds.get(sound);
        if (soundId != 0) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
    }
}

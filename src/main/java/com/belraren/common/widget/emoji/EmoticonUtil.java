/*
 * Supplies the ordered emoji list that the keyboard pages through. getList builds a fresh
 * ArrayList on every call, so the fragment can insert delete keys into it without affecting later
 * callers. Every entry comes from an EmojiBean factory with index 0, so none can match the
 * fragment's -1 delete check.
 */
package com.belraren.common.widget.emoji;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EmoticonUtil {

    private static int defaultCount = 40;

    public static String[] emoticonData = {"", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            ""};

    /**
     * The order here is the order on screen. With 28 cells per page and a delete key in every 28th
     * cell, the first 27 entries fill page one. The list holds 58 entries plus 2 nulls, 60 in all,
     * which the fragment splits into 3 pages.
     */
    public static List<EmojiBean> getList(Context context) {
        List<EmojiBean> emojiBeans = new ArrayList<>();
        // Every value here is above 0xFFFF, so newString turns each one into a two-char surrogate
        // pair rather than a single cast char.
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F603));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F60D));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F97A));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F60E));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F602));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F618));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F611));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F917));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F60F));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F61D));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F62D));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F613));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F621));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F631));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F92D));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F637));

        emojiBeans.add(EmojiBean.fromCodePoint(0x1F44D));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F44E));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F494));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F605));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F528));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F9E7));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F913));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F60B));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F911));

        // These two values lie within the single-char range, so they go through fromChar as plain
        // chars rather than as code points.
        emojiBeans.add(EmojiBean.fromChar('\u270c'));
        emojiBeans.add(EmojiBean.fromChar('\u270b'));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F62A));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F914));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F62C));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F92B));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F925));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F616));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F630));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F624));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F62B));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F634));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F910));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F915));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F912));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F92E));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F975));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F91D));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F919));


        emojiBeans.add(EmojiBean.fromCodePoint(0x1F44C));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F4AA));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F44F));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F9B6));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F4AF));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F4A2));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F382));
        // The char-array overload builds the text straight from the array, with no code-point
        // conversion.
        emojiBeans.add(EmojiBean.fromCodePoint(new char[]{}));
        emojiBeans.add(EmojiBean.fromCodePoint(new char[]{}));
        emojiBeans.add(EmojiBean.fromCodePoint(new char[]{}));
        emojiBeans.add(EmojiBean.fromCodePoint(new char[]{}));

        emojiBeans.add(EmojiBean.fromCodePoint(0x1F48B));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F4A9));
        emojiBeans.add(EmojiBean.fromCodePoint(0x1F339));
        //默认占位
        emojiBeans.add(null);
        //默认占位
        emojiBeans.add(null);
        // The two trailing nulls land on the last page. EmojiAdapter shows them blank, and the
        // fragment's click handler returns early on them.
        return emojiBeans;
    }
}

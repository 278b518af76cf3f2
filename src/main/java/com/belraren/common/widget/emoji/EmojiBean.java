/*
 * Holds one keyboard cell. The factories give index 0 and text from a code point, a char or a char
 * array; the int constructor alone leaves the text unset, and the fragment uses it with index -1
 * as the delete key.
 */
package com.belraren.common.widget.emoji;

/**
 * 表情代码
 */
public class EmojiBean {

    private String emoji;
    private int index;

    public EmojiBean(int index){
        this.index=index;
    }

    public int getIndex(){
        return this.index;
    }

    public static EmojiBean fromCodePoint(int codePoint){
        EmojiBean e=new EmojiBean(0);
        e.emoji= newString(codePoint);
        return e;
    }
    public static EmojiBean fromChar(char ch){
        EmojiBean e=new EmojiBean(0);
        e.emoji= Character.toString(ch);
        return e;
    }

    public String getEmoji(){
        return this.emoji;
    }

    /**
     * 根据unicode值，返回emoji
     */
    public static final String newString(int codePoint) {
        // A code point below 0x10000 fits in one char. Larger ones, such as 0x1F603, become a
        // two-char surrogate pair through toChars.
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            return new String(Character.toChars(codePoint));
        }
    }

    public static EmojiBean fromCodePoint(char[] codePoint){
        EmojiBean e=new EmojiBean(0);
        e.emoji= newString(codePoint);
        return e;
    }
    /**
     * 根据unicode值，返回emoji
     */
    public static final String newString(char[] codePoint) {
        return new String(codePoint);
    }
}

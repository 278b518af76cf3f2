/*
 * Mutable event holding one emoji String, set by the constructor and replaceable through its
 * setter.
 */
package com.belraren.common.event;

public class KeyBoardEmojiEvent
{
    private String emoji;

    public KeyBoardEmojiEvent(String emoji)
    {
        this.emoji = emoji;
    }

    public String getEmoji()
    {
        return emoji;
    }

    public void setEmoji(String emoji)
    {
        this.emoji = emoji;
    }
}

package com.belraren.common.widget.dialog;

/**
 * Callbacks a KeyBoardView uses to hand over a comment to send and to ask its host to close.
 */
public interface IKeyBoardView {

    void sendComment(String comment);
    void keyBoardDismiss();
}

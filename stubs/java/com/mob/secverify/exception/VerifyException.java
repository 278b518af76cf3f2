// Stand-in for MobTech SecVerify VerifyException (not served here): an error code with a message.
package com.mob.secverify.exception;

public class VerifyException extends RuntimeException {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

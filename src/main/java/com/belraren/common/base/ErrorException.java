/*
 * Throwable carrying an Error category and its own message field; the String-only constructor sets
 * CUSTOM, while builder(error) leaves message null.
 */
package com.belraren.common.base;

public class ErrorException extends Throwable {
    public enum Error {NETWORK, SYSTEM, CUSTOM}

    public Error error;
    public String message;

    public ErrorException(Error error) {
        this.error = error;
    }

    public ErrorException(Error error, String message) {
        this.error = error;
        this.message = message;
    }

    public ErrorException(String message) {
        this.error = Error.CUSTOM;
        this.message = message;
    }

    public static ErrorException builder(Error error) {
        return new ErrorException(error);
    }
}

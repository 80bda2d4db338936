/*
 * Generic response envelope. isOk is true only when error is zero and success is set.
 */
package com.wellero.base.model;

public class Return<T> {
    private static final String TAG = "Return";
    public int error;
    public String message;
    public boolean success;
    public T data;

    public boolean isOk() {
        return error == 0 && success;
    }
}

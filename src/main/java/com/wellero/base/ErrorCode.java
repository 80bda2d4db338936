/*
 * Named integer error codes shared across the module.
 */
package com.wellero.base;

public class ErrorCode {

    /**
     * vip失效
     */
    public static final int ACCOUNT_NOT_AVAILABLE = 1001;

}

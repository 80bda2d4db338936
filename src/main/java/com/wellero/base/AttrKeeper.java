/*
 * Holds two static row heights, both zero until code assigns them at runtime.
 */
package com.wellero.base;

/**
 * 用来保存运行时的一些属性值
 */

public class AttrKeeper {

    public static int DAY_ROW_HEIGHT = 0;
    public static int WEEK_ROW_HEIGHT = 0;
}

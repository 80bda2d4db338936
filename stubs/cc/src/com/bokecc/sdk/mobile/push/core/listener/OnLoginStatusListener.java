// Plain stand-in for the push login callback.
package com.bokecc.sdk.mobile.push.core.listener;

import com.bokecc.sdk.mobile.push.exception.DWPushException;

public interface OnLoginStatusListener {
    void successed();

    void failed(DWPushException e);
}

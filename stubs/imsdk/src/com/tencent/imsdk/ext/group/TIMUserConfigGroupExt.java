// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigGroupExt extends TIMUserConfig {
    public TIMUserConfigGroupExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigGroupExt enableGroupStorage(boolean enable) {
        return this;
    }

    public TIMUserConfig setGroupAssistantListener(TIMGroupAssistantListener l) {
        groupAssistantListener = l;
        return this;
    }
}

// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;

    TIMGroupTipsElem(TIMGroupTipsType tipsType) {
        this.tipsType = tipsType;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}

/*
 * Adapts a view long click into a call on one shared Listener, tagged with the source id fixed at
 * construction. The listener's boolean is returned and tells Android whether the long click was
 * consumed.
 */
package com.zenranix.teacher.phone.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
  final Listener mListener;

  final int mSourceId;

  public OnLongClickListener(Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public boolean onLongClick(android.view.View callbackArg_0) {
    return this.mListener._internalCallbackOnLongClick(this.mSourceId, callbackArg_0);
  }

  public interface Listener {
    boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0);
  }
}

/*
 * View contract paired with a presenter type; it exposes only a Context.
 */
package com.wellero.base.mvp;

import android.content.Context;

public interface ViewImpl<P extends PresenterImpl> {
    Context getContext();
}

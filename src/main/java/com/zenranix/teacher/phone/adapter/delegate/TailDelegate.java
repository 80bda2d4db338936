/*
 * Wraps a String as a state-aware list item; unlike the annotated delegates it names its layout,
 * layout_tail, and its holder, TailHolder, by overriding getLayout and getHolderClass.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.TailHolder;
import com.github.ixretro.adapter.extension.state.StateDelegate;

public class TailDelegate extends StateDelegate<String, TailHolder> {

    public TailDelegate(String source) {
        super(source);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_tail;
    }

    @Override
    public Class<TailHolder> getHolderClass() {
        return TailHolder.class;
    }
}

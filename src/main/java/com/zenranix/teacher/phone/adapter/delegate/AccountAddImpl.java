/*
 * Describes one adapter row whose item is a SquareAddEvent. It tells the adapter to inflate the
 * account-add layout and bind it through AccountAddHolder.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.SquareAddEvent;
import com.zenranix.teacher.phone.adapter.holder.AccountAddHolder;
import com.github.ixretro.adapter.AbsLayoutImpl;

public class AccountAddImpl extends AbsLayoutImpl<SquareAddEvent> {

    public AccountAddImpl(SquareAddEvent squareAddEvent) {
        super(squareAddEvent);
    }

    @Override
    public Class<AccountAddHolder> getHolderClass() {
        return AccountAddHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_account_add;
    }
}

/*
 * Holds a list row whose nested RecyclerView is found once, when the holder is made.
 */
package com.github.ixretro.starter.adapter.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.ixretro.starter.R;

public class CardListHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public CardListHolder(View itemView) {
        super(itemView);
        // This is null if the row has no recycler_view id.
        recyclerView = itemView.findViewById(R.id.recycler_view);
    }
}

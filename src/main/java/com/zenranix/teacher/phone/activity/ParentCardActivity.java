/*
 * A UserCardActivity for parents that starts from a plain Intent and, after the base setup,
 * replaces the content with activity_parent_card. It returns a new copy of that same layout as its
 * extension view, and its attach and refresh hooks do nothing.
 */
package com.zenranix.teacher.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.wellero.base.model.Admin;

public class ParentCardActivity extends UserCardActivity {

    public static void navToMe(Context context) {
        context.startActivity(new Intent(context, ParentCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_card);
    }

    @Override
    public View getExtensionView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_parent_card, null);
    }

    @Override
    public void onExtensionViewAttach(View extension) {

    }

    @Override
    public void onRefreshMe(Admin admin) {

    }
}

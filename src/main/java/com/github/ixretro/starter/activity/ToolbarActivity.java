package com.github.ixretro.starter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.github.ixretro.starter.R;

/**
 * An activity with its own Toolbar as action bar (with an up arrow that goes back); the content
 * set by setContentView goes below it, into contentLayout().
 */
public class ToolbarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Requested first: fragments restored by super.onCreate may already build the action bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ixretro_activity_toolbar);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public Toolbar toolbar() {
        return findViewById(R.id.toolbar);
    }

    public FrameLayout contentLayout() {
        return findViewById(R.id.toolbar_content);
    }

    @Override
    public void setContentView(int layoutResID) {
        getLayoutInflater().inflate(layoutResID, contentLayout(), true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout().removeAllViews();
        contentLayout().addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout().removeAllViews();
        contentLayout().addView(view, params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

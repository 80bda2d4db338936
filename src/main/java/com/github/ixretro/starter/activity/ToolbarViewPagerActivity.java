/*
 * Creates a ViewPager in code and makes it the whole content below the toolbar. It then adds a
 * TabLayout inside the toolbar and links it to the pager, so the tabs follow the pager's adapter.
 * Subclasses shape the tabs by overriding buildTabLayout and buildTabLayoutParams, which both run
 * in onCreate before the link is made.
 */
package com.github.ixretro.starter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

/** A ToolbarActivity whose content is a ViewPager, with its tabs inside the toolbar. */
public class ToolbarViewPagerActivity extends ToolbarActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        // A view without an id keeps no saved state; generateViewId gives an id that does not
        // clash with resource ids.
        viewPager.setId(View.generateViewId());
        setContentView(viewPager);
        TabLayout tabLayout = new TabLayout(this);
        buildTabLayout(tabLayout);
        toolbar().addView(tabLayout, buildTabLayoutParams());
        tabLayout.setupWithViewPager(viewPager);
    }

    public ViewPager viewPager() {
        return viewPager;
    }

    public void buildTabLayout(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public Toolbar.LayoutParams buildTabLayoutParams() {
        return new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
    }
}

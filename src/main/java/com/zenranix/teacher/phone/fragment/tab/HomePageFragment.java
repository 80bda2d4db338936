/*
 * Home tab that renders the component registered as CloudTeacherWebSite through ReactFragment.
 */
package com.zenranix.teacher.phone.fragment.tab;

import com.zenranix.teacher.phone.fragment.ReactFragment;

/**
 * 首页Fragment
 */
public class HomePageFragment extends ReactFragment {
    @Override
    public String getMainComponentName() {
        return "CloudTeacherWebSite";
    }
}

/*
 * Cloud tab for plans: titled with the plan pager string, and each newFragment call returns a
 * fresh CloudPlanPagerFragment for CloudFragment to use.
 */
package com.zenranix.teacher.phone.fragment.store;

import android.content.Context;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.fragment.CloudFragment;
import com.zenranix.teacher.phone.fragment.CloudPlanPagerFragment;

public class CloudPlanFragment extends CloudFragment<CloudPlanPagerFragment> {
    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_plan);
    }

    @Override
    public CloudPlanPagerFragment newFragment() {
        return new CloudPlanPagerFragment();
    }
}

/*
 * Live list of cloud plans that starts as an empty list, so getValue is non-null until something
 * sets null.
 */
package com.zenranix.teacher.phone.vm;

import android.arch.lifecycle.MutableLiveData;

import com.wellero.base.model.CloudPlan;

import java.util.ArrayList;
import java.util.List;

public class CloudPlanData extends MutableLiveData<List<CloudPlan>> {


    public CloudPlanData() {
        setValue(new ArrayList<CloudPlan>());
    }

    public void add(List<CloudPlan> list) {
        getValue().addAll(list);
        // Setting the same list again tells observers about the appended items.
        setValue(getValue());
    }

    public void clear() {
        getValue().clear();
    }

}

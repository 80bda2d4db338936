/*
 * Adapter row for one CloudPlan, bound through CloudPlanHolder and the cloud-plan layout. It takes
 * no listener and adds no state beyond the source it forwards.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.CloudPlanHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.CloudPlan;

@DelegateInfo(holderClass = CloudPlanHolder.class,layoutID = R.layout.layout_cloud_plan)
public class CloudPlanDelegate extends AnnotationDelegate<CloudPlan,CloudPlanHolder> {

    public CloudPlanDelegate(CloudPlan source) {
        super(source);
    }

}

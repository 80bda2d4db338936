/*
 * Adapter row for one Campus, bound through CampusHolder and the campus layout named in
 * @DelegateInfo. The constructor passes no listener, so the delegate only carries its source.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.holder.CampusHolder;
import com.github.ixretro.adapter.annotation.AnnotationDelegate;
import com.github.ixretro.adapter.annotation.DelegateInfo;
import com.wellero.base.model.Campus;

@DelegateInfo(holderClass = CampusHolder.class,layoutID = R.layout.layout_campus)
public class CampusDelegate extends AnnotationDelegate<Campus,CampusHolder> {
    public CampusDelegate(Campus source) {
        super(source);
    }
}

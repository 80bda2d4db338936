/*
 * Describes one adapter row for a Plan, bound by PlanBindingHolder, with flags for editing and for
 * being selected. It turns on selection support so the adapter treats the row as selectable.
 */
package com.zenranix.teacher.phone.adapter.delegate;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.event.PlanEvent;
import com.zenranix.teacher.phone.adapter.holder.PlanBindingHolder;
import com.github.ixretro.adapter.AbsLayoutImpl;
import com.wellero.base.model.Plan;

public class PlanBindingImpl extends AbsLayoutImpl<Plan> {

    private PlanEvent event;
    private boolean editable;

    public PlanBindingImpl(Plan plan, boolean editable, PlanEvent event) {
        // The short form starts the row unselected.
        this(plan, editable, false, event);
    }

    public PlanBindingImpl(Plan plan, boolean editable, boolean isSelected, PlanEvent event) {
        super(plan);
        this.editable = editable;
        // The isSelected argument is handed to the base class's selection setter; it is not stored
        // in a field here.
        setSelectable(isSelected);
        this.event = event;
    }

    @Override
    public Class<PlanBindingHolder> getHolderClass() {
        return PlanBindingHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_plan_b;
    }

    /**
     * Always true, so every plan row takes part in selection whatever its editable flag.
     */
    @Override
    public boolean supportSelect() {
        return true;
    }

    public PlanEvent getEvent() {
        return event;
    }

    public boolean isEditable() {
        return editable;
    }
}

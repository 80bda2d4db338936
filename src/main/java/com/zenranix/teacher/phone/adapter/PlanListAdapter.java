/*
 * Shows a fixed pair of cards, each with a header, a nested list and a footer: card 0 holds the
 * latest cloud plans and card 1 the popular ones. The setLatestList method swaps in a freshly
 * filled adapter for card 0, while addPopList appends to card 1's adapter. Each ends with
 * notifyItemChanged on its own card so the bound holder picks up the change. The four notify
 * methods pass loading, success, failed and empty footer states to the popular list only.
 */
package com.zenranix.teacher.phone.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.CloudPlanImpl;
import com.zenranix.teacher.phone.adapter.event.DefaultCloudPlanEvent;
import com.github.ixretro.adapter.Converter;
import com.github.ixretro.adapter.DataBindingAdapter;
import com.wellero.base.adapter.MyOneAdapter;
import com.wellero.base.model.CloudPlan;

import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanListCardHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Replaced on each non-empty setLatestList, so a holder sees the new instance only after card
     * 0 is rebound.
     */
    private DataBindingAdapter latestAdapter = null;
    /**
     * Kept for the adapter's whole life, and addPopList only appends to it.
     */
    private MyOneAdapter popAdapter = null;

    public PlanListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        latestAdapter = new DataBindingAdapter(context);
        popAdapter = new MyOneAdapter(context);
    }

    @NonNull
    @Override
    public PlanListAdapter.PlanListCardHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_plan_list_card, viewGroup, false);
        return new PlanListCardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanListAdapter.PlanListCardHolder planListCardHolder, int i) {
        // The count is fixed at 2, so only positions 0 and 1 arrive. Footer visibility is set in
        // both branches because a recycled holder may carry the other card's state.
        if (i == 0) {
            planListCardHolder.header.setText(R.string.text_last);
            planListCardHolder.recyclerView.setAdapter(latestAdapter);
            planListCardHolder.footer.setVisibility(View.VISIBLE);
        } else if (i == 1) {
            planListCardHolder.header.setText(R.string.text_pop);
            planListCardHolder.recyclerView.setAdapter(popAdapter);
            planListCardHolder.footer.setVisibility(View.GONE);
        }
    }

    public void setLatestList(List<CloudPlan> plans) {
        // A null or empty list leaves the current latest list in place.
        if (plans == null || plans.isEmpty()) {
            return;
        }
        latestAdapter = new DataBindingAdapter(context);
        latestAdapter.clear().autoNotify();
        latestAdapter.addAll(plans, new Converter<CloudPlan, CloudPlanImpl>() {
            @Override
            public CloudPlanImpl convert(CloudPlan cloudPlan, @NonNull DataBindingAdapter dataBindingAdapter) {
                return new CloudPlanImpl(cloudPlan, new DefaultCloudPlanEvent());
            }
        }).autoNotify();
        // Rebinding card 0 is what attaches the new latestAdapter to the nested list.
        notifyItemChanged(0);
    }

    public void addPopList(List<CloudPlan> plans) {
        popAdapter.addAll(plans, new Converter<CloudPlan, CloudPlanImpl>() {
            @Override
            public CloudPlanImpl convert(CloudPlan cloudPlan, @NonNull DataBindingAdapter dataBindingAdapter) {
                return new CloudPlanImpl(cloudPlan, new DefaultCloudPlanEvent());
            }
        }).autoNotify();
        // Rebinds card 1 so that it shows the appended plans.
        notifyItemChanged(1);
    }

    public void notifyLoading() {
        popAdapter.notifyLoadingFooter();
    }

    public void notifySuccess() {
        popAdapter.notifySuccessFooter();
    }

    public void notifyFailed() {
        popAdapter.notifyFailedFooter();
    }

    public void notifyEmpty() {
        popAdapter.notifyEmptyFooter();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    class PlanListCardHolder extends RecyclerView.ViewHolder {

        AppCompatTextView header;
        RecyclerView recyclerView;
        AppCompatTextView footer;

        public PlanListCardHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            recyclerView = view.findViewById(R.id.recycler_view);
            footer = view.findViewById(R.id.footer);
            // The constructor runs once per holder, so this decoration is never added twice to the
            // same nested list.
            final Paint paint = new Paint();
            paint.setColor(view.getContext().getResources().getColor(R.color.colorDivider));
            // Divider line above every child except the first
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    // Children are the views now attached, not adapter positions, so the top
                    // visible item never gets a line, even after scrolling.
                    for (int i = 1; i < parent.getChildCount(); i++) {
                        final View child = parent.getChildAt(i);
                        c.drawLine(child.getLeft(), child.getTop(), child.getRight(), child.getTop(), paint);
                    }
                }
            });
        }

    }

}

/*
 * Shows one row per homework group, each row a nested grid backed by its own HomeworkGroupAdapter.
 * For a student account, that student's own group lives in myOwnAdapter at row 0 and is created
 * once by initStudentGroup; addHomeworkGroup appends other groups after it. The addToMyOwn and
 * replaceMyOwn methods reach only the own group and do nothing until it exists. The clear method
 * drops every group, so the own group is rebuilt on the next call.
 */
package com.zenranix.teacher.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.HomeworkGroupImpl;
import com.zenranix.teacher.phone.adapter.delegate.HomeworkImpl;
import com.zenranix.teacher.phone.adapter.event.EventImpl;
import com.zenranix.teacher.phone.adapter.holder.RecyclerViewHolder;
import com.github.ixretro.adapter.DataBindingAdapter;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Homework;
import com.wellero.base.model.HomeworkGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context context;
    private LayoutInflater inflater = null;

    private List<HomeworkGroupAdapter> adapters = new ArrayList<>();
    /**
     * Once created, this adapter is also adapters[0]; null means there is no own group yet, either
     * before initStudentGroup or after clear.
     */
    private HomeworkGroupAdapter myOwnAdapter = null;

    private EventImpl<String> plusFooterEvent;

    public HomeworkListAdapter(@NonNull Context context, EventImpl<String> plusFooterEvent) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.plusFooterEvent = plusFooterEvent;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RecyclerViewHolder(inflater.inflate(R.layout.layout_recycler_view_holder, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Holders come back from recycling with their decorations, so spacing is added only once
        // per holder.
        if (holder.getRecyclerView().getItemDecorationCount() == 0) {
            holder.getRecyclerView().addItemDecoration(new GridSpaceDecoration(holder.itemView.getContext(), R.dimen.margin_4));
        }
        holder.getRecyclerView().setAdapter(adapters.get(position));
    }

    @Override
    public int getItemCount() {
        return adapters.size();
    }

    public void initStudentGroup(EventImpl<String> plusFooterEvent) {
        // Repeat calls stop here, so the own group is never inserted twice.
        if (myOwnAdapter != null) {
            return;
        }
        if (!AccountManager.getInstance().isStudent()) {
            return;
        }
        final int admin_id = AccountManager.getInstance().
                getAdmin().
                admin_id;
        HomeworkGroupImpl.HomeworkGroupInfo info =
                new HomeworkGroupImpl.HomeworkGroupInfo(admin_id,
                        context.getString(R.string.text_my_homework), 0);
        myOwnAdapter = new HomeworkGroupAdapter(context, info, plusFooterEvent);
        // Both branches place the own group at position 0, because for an empty list
        // adapters.size() - 1 is 0.
        if (adapters.isEmpty()) {
            adapters.add(myOwnAdapter);
            notifyItemInserted(adapters.size() - 1);
        } else {
            adapters.add(0, myOwnAdapter);
            notifyItemInserted(0);
        }

    }

    public void addHomeworkGroup(HomeworkGroup group) {
        // The isMyOwnGroup check holds only for students, so initStudentGroup either finds
        // myOwnAdapter already set or creates it before setGroup uses it.
        if (isMyOwnGroup(group)) {
            initStudentGroup(plusFooterEvent);
            myOwnAdapter.setGroup(group);
            notifyItemChanged(0);
            return;
        }
        // Groups other than the student's own get no footer event.
        final HomeworkGroupAdapter adapter = new HomeworkGroupAdapter(context, group, null);
        adapters.add(adapter);
        notifyItemInserted(getItemCount() - 1);

        adapter.setGroup(group);
    }

    public void addToMyOwn(Homework homework) {
        if (myOwnAdapter != null) {
            myOwnAdapter.addHomework(homework);
        }
    }

    public void addToMyOwn(HomeworkImpl homeworkItem) {
        if (myOwnAdapter != null) {
            myOwnAdapter.addHomework(homeworkItem);
        }
    }

    public void replaceMyOwn(HomeworkImpl newItem) {
        if (myOwnAdapter != null) {
            myOwnAdapter.replace(newItem).autoNotify();
        }
    }

    private boolean isMyOwnGroup(HomeworkGroup group) {
        return AccountManager.getInstance().isStudent() && AccountManager.getInstance().isMe(group.user_id);
    }

    public void clear() {
        // Each nested adapter is emptied and notified before the outer list lets go of it.
        for (DataBindingAdapter adapter : adapters) {
            adapter.clear().autoNotify();
        }
        adapters.clear();
        // Reset so that the next initStudentGroup builds a fresh own group instead of returning
        // early.
        myOwnAdapter = null;
        notifyDataSetChanged();
    }

}

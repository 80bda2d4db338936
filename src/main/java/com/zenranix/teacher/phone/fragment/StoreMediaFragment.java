/*
 * Lets the user pick media items from the admin's groups and return their ids to the calling
 * activity. When the view is created, it loads either the admin's groups or, in share mode, the
 * school's groups into a spinner. Picking a group resets paging and asks the subclass's onLoadData
 * for items. Results flow through mCallback into onResultList and the adapter's footer states, and
 * reaching the list bottom requests the next page. Checked ids are kept per group_id, and the
 * finish menu item returns all of them as "data". checkT and isTChecked need a group to be
 * selected first.
 */
package com.zenranix.teacher.phone.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.lookup.FooterLookup;
import com.github.ixretro.adapter.DataBindingAdapter;
import com.github.ixretro.starter.widget.OnScrollBottomListener;
import com.wellero.base.adapter.MyOneAdapter;
import com.wellero.base.api.Api;
import com.wellero.base.fragment.PagerFragment;
import com.wellero.base.impl.ApiListCallback;
import com.wellero.base.impl.SafeApiListCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Group;
import com.wellero.base.model.Return;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class StoreMediaFragment<T extends Parcelable> extends PagerFragment {
    private static final String TAG = "StoreMediaFragment";

    private MyOneAdapter mDataAdapter;
    private GroupAdapter mGroupAdapter;

    private AppCompatTextView mAllInfoTv, mSummaryTv;

    private RecyclerView mRv;
    private AppCompatSpinner mSpinner;
    /**
     * Null until the spinner reports its first selection.
     */
    private Group mSelectedGroup;
    private boolean isSharePublic;

    // key groupId,value List of checked data
    private SparseArrayCompat<List<Integer>> mSelectedArray = new SparseArrayCompat<>();

    /**
     * A single callback serves every page request. It reads the page field when the response
     * arrives, not when the request was sent.
     */
    private SafeApiListCallback<T> mCallback = new SafeApiListCallback<T>(this, true) {
        @Override
        public void onDataList(@NonNull List<T> data, String tip) {
            // Page 0 means a first load or a newly picked group, so old items are dropped and the
            // list returns to the top before the new data is appended.
            if (page == 0) {
                mDataAdapter.clearData().autoNotify();
                mRv.scrollToPosition(0);
            }
            onResultList(data, page);
            mDataAdapter.notifySuccessFooter();
        }

        @Override
        public void onEmptyList(String tip) {
            if (page == 0) {
                mDataAdapter.clearData().autoNotify();
            }
            mDataAdapter.notifyEmptyFooter();
        }

        @Override
        public void onError(int code, @NonNull String message) {
            // This undoes the increment made by the bottom listener, so the next scroll asks for
            // the same page again. Page 0 stays 0.
            if (page > 0) {
                page--;
            }
            mDataAdapter.notifyFailedFooter();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_store, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_bar_finish) {
            // Collects the checked ids of every group, not only the group shown.
            ArrayList<Integer> selectList = getAllSelected();
            if (selectList.isEmpty()) {
                // With nothing checked, the activity is cancelled without data. In both cases it
                // finishes.
                getActivity().setResult(Activity.RESULT_CANCELED);
            } else {
                Intent i = new Intent();
                i.putIntegerArrayListExtra("data", selectList);
                getActivity().setResult(Activity.RESULT_OK, i);
            }
            getActivity().finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public ArrayList<Integer> getAllSelected() {
        // Lists are joined in the SparseArrayCompat's key order, which is ascending group_id. For
        // example, {5:[1,2], 3:[7]} gives [7,1,2].
        int size = mSelectedArray.size();
        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0;i < size;i++) {
            int key = mSelectedArray.keyAt(i);
            result.addAll(mSelectedArray.get(key));
        }

        return result;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the attachToRoot flag has no effect and the inflated layout root is
        // returned.
        return inflater.inflate(R.layout.fragment_store_media, null, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDataAdapter = new MyOneAdapter(getContext());

        mAllInfoTv = view.findViewById(R.id.store_media_select);
        mSummaryTv = view.findViewById(R.id.store_media_select_summary);

        mRv = view.findViewById(R.id.store_media_rv);
        mRv.setAdapter(mDataAdapter);
        // The cast requires the layout to declare a GridLayoutManager on store_media_rv. Any other
        // manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) mRv.getLayoutManager();
        layoutManager.setSpanSizeLookup(new FooterLookup(layoutManager));
        mRv.addItemDecoration(new GridSpaceDecoration(getContext(), R.dimen.margin_4));
        mRv.addOnScrollListener(bottomListener);

        mSpinner = view.findViewById(R.id.store_media_spinner);
        // Kept disabled until groups arrive, so no selection can fire before mGroupAdapter exists.
        mSpinner.setEnabled(false);
        mSpinner.setOnItemSelectedListener(mSelectedListener);

        // Falls back to Group.TYPE_IMAGE when the argument is missing.
        int type = getArguments().getInt("type", Group.TYPE_IMAGE);
        isSharePublic = getArguments().getBoolean("isShare");

        ApiListCallback<Group> apiListCallback = new ApiListCallback<Group>() {
            @Override
            public void onDataList(@NonNull List<Group> data, String tip) {
                mGroupAdapter = new GroupAdapter(data);
                mSpinner.setAdapter(mGroupAdapter);
                mSpinner.setEnabled(true);
                // Selecting the first group makes mSelectedListener load that group's first page.
                mSpinner.setSelection(0);
                // Resets the overall counter to 0 items in 0 groups.
                mAllInfoTv.setText(getString(R.string.text_store_select, 0, 0));
            }

            @Override
            public void onEmptyList(String tip) {
                // With no groups, a dialog is shown, and dismissing it by either button or
                // otherwise finishes the activity.
                new AlertDialog.Builder(getContext())
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                getActivity().finish();
                            }
                        })
                        .setMessage(R.string.text_dialog_empty_group)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }

            @Override
            public void onError(int code, @NonNull String message) {

            }
        };
        int adminId = AccountManager.getInstance().getAdmin().admin_id;
        // Share mode asks for school groups with the fixed arguments 0 and 1000. Otherwise it asks
        // for the admin's own groups of this type.
        if (isSharePublic) {
            Api.getService().groupsOfSchool(adminId, type, 0, 1000).
                    enqueue(apiListCallback);
        } else {
            Api.getService().getGroups(adminId, type).enqueue(apiListCallback);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scroll listener and the callback are released with the view, since both refer to the
        // adapter and RecyclerView.
        mRv.removeOnScrollListener(bottomListener);
        mCallback.clear();
    }

    /**
     * Package-private, so implementations live in this package. It receives only non-empty pages,
     * together with the page index they belong to.
     */
    abstract void onResultList(List<T> data, int page);

    /**
     * Builds the request for one page of a group. The caller enqueues it with mCallback.
     */
    public abstract Call<Return<List<T>>> onLoadData(Group group, int page);

    private OnScrollBottomListener bottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int dy) {
            // Further bottom events are ignored while a request is pending, so page is not
            // advanced twice for one load.
            if (mDataAdapter.isLoading()) {
                return;
            }
            // The page is advanced before the request is made, and onError reverts it if the
            // request fails.
            page++;
            onLoadData(mSelectedGroup, page).enqueue(mCallback);
            mDataAdapter.notifyLoadingFooter();
        }
    };

    /**
     * Shared by the bottom listener, the selection listener and mCallback.
     */
    private int page = 0;

    private AdapterView.OnItemSelectedListener mSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            mSelectedGroup = mGroupAdapter.getItem(position);
            getActivity().setTitle(mSelectedGroup.name);
            // Restarting at page 0 makes mCallback clear the previous group's items when the
            // response arrives.
            page = 0;
            onLoadData(mSelectedGroup, page).enqueue(mCallback);
            mDataAdapter.notifyLoadingFooter();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Spinner adapter over the loaded groups. Each row's id is its group_id.
     */
    private class GroupAdapter extends BaseAdapter {

        private List<Group> groups;

        GroupAdapter(List<Group> groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Group getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).group_id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Group group = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_group_for_spinner, null);
            }
            AppCompatTextView nameTv = convertView.findViewById(R.id.name_tv);
            AppCompatTextView summaryTv = convertView.findViewById(R.id.summary);
            nameTv.setText(group.name);
            // The summary shows how many items are checked in this group next to group.number.
            summaryTv.setText(getString(R.string.text_group_spinner_selected, countOfChecked(group)
            , group.number));
            // Highlights the row of the group currently shown.
            convertView.setSelected(isSelected(group));
            return convertView;
        }
    }

    public boolean isSelected (Group group) {
        return group.equals(mSelectedGroup);
    }

    /**
     * Adds or removes an id under the current group, creating its list on first use. It then
     * redraws the spinner rows and updates the overall counter. For example, checking 7 and 9 in
     * group 3 and then unchecking 7 leaves {3:[9]}.
     */
    public void checkT(Integer t, boolean isChecked) {
        List<Integer> list;
        if (mSelectedArray.indexOfKey(mSelectedGroup.group_id) >= 0) {
            list = mSelectedArray.get(mSelectedGroup.group_id);
        } else {
            list = new ArrayList<>();
            mSelectedArray.put(mSelectedGroup.group_id, list);
        }
        if (isChecked) {
            list.add(t);
        } else {
            // Because t is an Integer, this calls remove(Object) and drops one matching value, not
            // the element at that index.
            list.remove(t);
        }
        mGroupAdapter.notifyDataSetChanged();
        List<Integer> all = getAllSelected();
        // The second number counts every group with an entry, including groups whose list is now
        // empty.
        mAllInfoTv.setText(getString(R.string.text_store_select, all.size(), mSelectedArray.size()));
    }

    public boolean isTChecked (Integer t) {
        if (mSelectedArray.indexOfKey(mSelectedGroup.group_id) < 0)
            return false;
        return mSelectedArray.get(mSelectedGroup.group_id).contains(t);
    }

    /**
     * Returns 0 for groups never touched by checkT.
     */
    public int countOfChecked(Group group) {
        if (mSelectedArray.indexOfKey(group.group_id) < 0)
            return 0;
        return mSelectedArray.get(group.group_id).size();
    }

    public DataBindingAdapter getAdapter () {
        return mDataAdapter;
    }
}

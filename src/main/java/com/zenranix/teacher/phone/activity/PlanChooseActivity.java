/*
 * Lets the user pick one teaching plan from a paged, filterable list and hand it back through a
 * Messenger taken from the launching intent. Two spinners (admin and category) are filled from the
 * server, each behind a fixed "all" entry with id 0. A plan search runs only once both spinners
 * have a selection, and any filter change or a date picked from the calendar icon restarts at page
 * 0. Scrolling to the bottom asks for the next page unless a request is in flight; isLoading and
 * the disabled spinners keep loads from overlapping. The finish menu item sends the selected plan,
 * with the time and period extras the screen was started with, and then closes.
 */
package com.zenranix.teacher.phone.activity;

import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zenranix.teacher.phone.AppConfig;
import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.DividerDecoration;
import com.zenranix.teacher.phone.adapter.delegate.PlanBindingImpl;
import com.zenranix.teacher.phone.adapter.event.PlanEvent;
import com.github.ixretro.adapter.Converter;
import com.github.ixretro.adapter.DataBindingAdapter;
import com.github.ixretro.adapter.selection.SingleSelection;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.github.ixretro.selector.Selector;
import com.github.ixretro.starter.widget.OnScrollBottomListener;
import com.wellero.base.BaseActivity;
import com.wellero.base.Filterable;
import com.wellero.base.Router;
import com.wellero.base.adapter.MyOneAdapter;
import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.impl.ApiListCallback;
import com.wellero.base.impl.SafeApiListCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.FilterGroup;
import com.wellero.base.model.Period;
import com.wellero.base.model.Plan;
import com.wellero.base.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PlanChooseActivity extends BaseActivity {

    private static final String TAG = PlanChooseActivity.class.getSimpleName();

    private RecyclerView mRv = null;
    private Toolbar mTb = null;
    private MyOneAdapter mAdapter = null;
    private SingleSelection mSingleSelection = null;
    /**
     * Filled from the single selection only when finish is pressed; it is the plan that goes into
     * the reply bundle.
     */
    private Plan mCheckable = null;
    private Period mPeriod = null;
    /**
     * mTime and mPeriod are read from the intent and passed back unchanged in the reply, so the
     * caller can match the chosen plan to its own slot.
     */
    private String mTime = null;
    private SearchView mSv = null;
    private SearchManager mSearchManager = null;
    /**
     * The reply channel. The launching intent must supply a "messenger" extra whenever a plan can
     * be selected, because finish sends to it.
     */
    private Messenger mMsger = null;

    private AppCompatSpinner mAdminSpinner = null;
    private AppCompatSpinner mCategorySpinner = null;
    private AppCompatImageView mCalIv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_choose);
        mTime = getIntent().getStringExtra("time");
        mPeriod = getIntent().getParcelableExtra("period");
        mMsger = getIntent().getParcelableExtra("messenger");
        mTb = findViewById(com.aldezo.live.R.id.toolbar);
        setSupportActionBar(mTb);
        actionbarBackEnable();
        mRv = findViewById(R.id.rv);
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(mBottomListener);
        mRv.addItemDecoration(new DividerDecoration(this));
        // The adapter must exist before singleSelection() is started on it. That selection is what
        // onCheckClick writes to and what finish reads; onDestroy ends and releases it.
        mAdapter = new MyOneAdapter(this);
        mRv.setAdapter(mAdapter);
        mSingleSelection = mAdapter.singleSelection().start();

        mAdminSpinner = findViewById(R.id.admin_spinner);
        mCategorySpinner = findViewById(R.id.category_spinner);
        mCalIv = findViewById(R.id.calendar);
        mCalIv.setOnClickListener(mClickListener);

        mAdminSpinner.setOnItemSelectedListener(mAdminListener);
        // Each spinner adapter starts with only the "all" entry. The spinners can therefore report
        // a first selection and set mAdmin and mCategory before the server lists arrive.
        mAdminAdapter = new FilterAdapter();
        mAdminSpinner.setAdapter(mAdminAdapter);

        mCategorySpinner.setOnItemSelectedListener(mCategoryListener);
        mCategoryAdapter = new FilterAdapter();
        mCategorySpinner.setAdapter(mCategoryAdapter);

        // Both filter lists load at the same time. An empty or failed admin response leaves only
        // the "all" entry, and searching still works with it.
        Api.getService().getAdmins(AccountManager.getInstance().getAdmin().admin_id)
                .enqueue(new ApiListCallback<Admin>() {
                    @Override
                    public void onDataList(@NonNull List<Admin> data, String msg) {
                        mAdminAdapter.add(data);
                    }

                    @Override
                    public void onEmptyList(String msg) {

                    }

                    @Override
                    public void onError(int code, @NonNull String msg) {

                    }
                });

        Api.getService().getLocalCategories()
                .enqueue(new ApiCallback<FilterGroup>() {
                    @Override
                    public void onResult(@NonNull FilterGroup data, String msg) {
                        // items is an array, so it is wrapped as a list for FilterAdapter.add.
                        // That call first drops any earlier server entries, so a repeated response
                        // replaces the list instead of appending to it.
                        mCategoryAdapter.add(Arrays.asList(data.items));
                    }

                    @Override
                    public void onError(int code, @NonNull String msg) {

                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_plan_choose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When nothing is selected the activity still finishes, but no message is sent, so the
        // caller gets no reply.
        if (item.getItemId() == R.id.finish) {
            mCheckable = (Plan) mSingleSelection.getSelectedData();
            if (mCheckable != null) {
                Message msg = new Message();
                Bundle b = new Bundle();
                // The reply carries three keys: "plan" with the chosen Plan, "time" with the
                // original time string and "period" with the original Period.
                b.putParcelable("plan", mCheckable);
                b.putString("time", mTime);
                b.putParcelable("period", mPeriod);
                msg.setData(b);
                try {
                    // If delivery throws RemoteException, the error is only logged and the
                    // activity still finishes below.
                    mMsger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the selection mode started in onCreate and removes the scroll listener, so
        // scrolling can no longer trigger page loads once the activity is destroyed.
        mSingleSelection.end().release();
        mRv.removeOnScrollListener(mBottomListener);
    }

    /**
     * Shared by every PlanBindingImpl row. Tapping the plan opens it through Router. Tapping its
     * check control makes it the single selected item and replaces any earlier choice.
     */
    private PlanEvent planEvent = new PlanEvent() {
        @Override
        public void onPlanClick(View v, Plan data) {
            Router.checkPlan(v.getContext(), data, true);
        }

        @Override
        public void onCheckClick(View v, Plan data) {
            mSingleSelection.select(data);
        }

        @Override
        public void onPlanActionClick(View v, Plan data) {

        }
    };

    private SearchView.OnQueryTextListener mQueryListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    /**
     * isLoading is set by loadData and cleared in the request's onResponse. mPage is zero-based
     * and is raised before the next page is requested.
     */
    private boolean isLoading = false;
    private int mPage = 0;
    private OnScrollBottomListener mBottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView rv, int dy) {
            // For example, after page 0 has loaded, reaching the bottom sets mPage to 1 and calls
            // loadData, and onDataList then appends instead of clearing.
            if (!isLoading) {
                mPage++;
                loadData();
            }
        }
    };

    private FilterAdapter mAdminAdapter;
    private Filterable mAdmin;
    private AdapterView.OnItemSelectedListener mAdminListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A new admin filter restarts at page 0, so onDataList replaces the current rows
            // rather than adding to them.
            mAdmin = mAdminAdapter.getItem(position);
            mPage = 0;
            loadData();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private FilterAdapter mCategoryAdapter;
    private Filterable mCategory;
    private AdapterView.OnItemSelectedListener mCategoryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Same reset as the admin filter: the category id is sent with the next search, and
            // paging starts over.
            mCategory = mCategoryAdapter.getItem(position);
            mPage = 0;
            loadData();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * mDate stays an empty string until a date is picked and is sent as is. mCalendar keeps the
     * last picked date, so the dialog reopens on it.
     */
    private String mDate = "";
    private Calendar mCalendar = Calendar.getInstance();
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored while a request runs, so the date filter cannot change under an
            // in-flight page.
            if (isLoading) {
                return;
            }
            int curYear = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is
            // passed through without adjustment.
            int curMonth = mCalendar.get(Calendar.MONTH);
            int curDay = mCalendar.get(Calendar.DAY_OF_MONTH);

            new DatePickerDialog(PlanChooseActivity.this,
                    (view, year, month, dayOfMonth) -> {
                        // The dialog also reports a zero-based month, so it goes straight into
                        // mCalendar. The formatted day becomes the date filter, and the search
                        // restarts at page 0.
                        mCalendar.set(year, month, dayOfMonth);
                        mDate = DateFormatter.formatYearMonthDay(mCalendar.getTimeInMillis());
                        mPage = 0;
                        loadData();
                    }, curYear, curMonth, curDay).show();
        }
    };

    private void loadData() {
        // Nothing is requested until both spinners have produced a selection; a filter id of 0
        // means "all".
        if (mAdmin == null || mCategory == null) {
            return;
        }
        isLoading = true;
        mAdapter.notifyLoadingFooter();
        // The spinners are disabled for the length of the request so a filter change cannot start
        // a second, overlapping search; onResponse and onError enable them again.
        mAdminSpinner.setEnabled(false);
        mCategorySpinner.setEnabled(false);
        // The request sends the logged-in admin's id, the chosen admin and category ids, the date
        // string, the zero-based page and the page size.
        Api.getService().searchPlans(AccountManager.getInstance().getAdmin().admin_id,
                mAdmin.getId(), mCategory.getId(), mDate, mPage, AppConfig.PAGE_SIZE)
                .enqueue(new SafeApiListCallback<Plan>(PlanChooseActivity.this) {
                    @Override
                    public void onResponse() {
                        isLoading = false;
                        mAdminSpinner.setEnabled(true);
                        mCategorySpinner.setEnabled(true);
                    }

                    @Override
                    public void onDataList(@NonNull List<Plan> data, String msg) {
                        // Page 0 is a fresh search: old rows are cleared and the list scrolls to
                        // the top before the new rows are added. Any later page is appended.
                        if (mPage == 0) {
                            mAdapter.clearData().autoNotify();
                            mRv.scrollToPosition(0);
                        }
                        mAdapter.addAll(data, new Converter<Plan, PlanBindingImpl>() {
                            @Override
                            public PlanBindingImpl convert(Plan original, @NonNull DataBindingAdapter adapter) {
                                // Each Plan is wrapped with the shared planEvent so row clicks
                                // reach this activity; the two flags are passed exactly as given.
                                return new PlanBindingImpl(original, false, true, planEvent);
                            }
                        }).autoNotify();
                        mAdapter.notifySuccessFooter();
                    }

                    @Override
                    public void onEmptyList(String msg) {
                        // A first page clears the rows a former filter left; on a later page
                        // this marks the end of the results.
                        if (mPage == 0) mAdapter.clearData().autoNotify();
                        mAdapter.notifyEmptyFooter();
                    }

                    @Override
                    public void onError(int code, @NonNull String msg) {
                        mAdminSpinner.setEnabled(true);
                        mCategorySpinner.setEnabled(true);
                        if (mPage > 0) {
                            mPage--;
                        }
                        // The server message is shown in the footer so the failure is visible in
                        // place of more rows.
                        mAdapter.notifyFailedFooter(msg);
                    }
                });
    }

    /**
     * Spinner adapter over Filterable items. Position 0 always holds a built-in "all" entry with
     * id 0, and server entries follow it.
     */
    private class FilterAdapter extends BaseAdapter {

        private List<Filterable> filterables = null;

        public FilterAdapter() {
            filterables = new ArrayList<>();
            filterables.add(new Filterable() {
                @Override
                public String getName() {
                    // The label is looked up on each call, so it follows the activity's current
                    // resources.
                    return getString(R.string.text_all);
                }

                @Override
                public int getId() {
                    return 0;
                }
            });
        }

        public void add(List<? extends Filterable> data) {
            // keep only the "all" entry before adding the new items
            Selector.selector(Filterable.class, filterables)
                    .where(Path.with(Filterable.class, Integer.class).methodWith("getId"),
                            Operator.OPERATOR_NOT_EQUAL,
                            new Integer[]{0}).remove();
            filterables.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return filterables.size();
        }

        @Override
        public Filterable getItem(int position) {
            return filterables.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the Filterable id, so the "all" entry reports 0.
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as is; layout_filter is inflated only when the spinner
            // has no view to recycle.
            if (convertView == null) {
                convertView = LayoutInflater.from(PlanChooseActivity.this).inflate(R.layout.layout_filter, null);
            }
            ((AppCompatTextView)convertView.findViewById(R.id.filter_tv)).setText(getItem(position).getName());
            return convertView;
        }
    }

}

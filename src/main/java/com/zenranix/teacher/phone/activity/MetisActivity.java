/*
 * Shows a paged grid of material images or videos, narrowed by filter groups in a side drawer, and
 * returns what the user picked. The presenter, chosen from the "type" value, calls back into
 * onNewFilterGroups, onImagePrepared and onVideoPrepared. Each filter tap, and each scroll to the
 * bottom of the grid, runs loadResource, which joins the chosen filters into a query string and
 * asks the presenter for data. For videos, the chapters picked for each video in a bottom sheet
 * are kept in mSelected and returned when the user finishes.
 */
package com.zenranix.teacher.phone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.FilterGroupDelegate;
import com.zenranix.teacher.phone.adapter.delegate.ImageDelegate;
import com.zenranix.teacher.phone.adapter.delegate.SectionDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.adapter.holder.MetisFilterGroupHolder;
import com.zenranix.teacher.phone.adapter.holder.SectionHolder;
import com.zenranix.teacher.phone.adapter.lookup.EmptyLookup;
import com.zenranix.teacher.phone.fragment.BottomChapterFragment;
import com.zenranix.teacher.phone.mvp.MetisImgPresenter;
import com.zenranix.teacher.phone.mvp.MetisPresenter;
import com.zenranix.teacher.phone.mvp.MetisVidPresenter;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.adapter.extension.callback.OnScrollBottomListener;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.wellero.base.BaseActivity;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.Filter;
import com.wellero.base.model.FilterGroup;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.MaterialVideo;
import com.wellero.base.mvp.ViewImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MetisActivity extends BaseActivity implements ViewImpl<MetisPresenter>{

    private static final String TAG = MetisActivity.class.getSimpleName();

    private MetisPresenter mPresenter;

    private Toolbar mTb;

    private DrawerLayout mDl;
    private RecyclerView mRv;

    private RecyclerView mFilterRv;

    private int mType;

    private TailDelegate mTail;

    /**
     * Set to true when loadResource sends a request and cleared by onImagePrepared or
     * onVideoPrepared. Only the bottom-scroll path checks it, so filter taps still reload while a
     * request is pending.
     */
    private boolean isLoading = false;

    private OnScrollBottomListener mBtmListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int newState) {
            if (isLoading) {
                return;
            }
            loadResource();
        }
    };

    /**
     * Lets the chapter bottom sheet read and write mSelected. isSelected answers false for a video
     * that has no entry, and onChooseFinish replaces that video's whole chapter list instead of
     * merging into it.
     */
    private BottomChapterFragment.OnChapterSelectListener listener = new BottomChapterFragment.OnChapterSelectListener() {
        @Override
        public boolean isSelected(MaterialVideo video, Chapter chapter) {
            List<Chapter> chapters = mSelected.get(video);
            if (chapters == null) {
                return false;
            } else {
                return chapters.contains(chapter);
            }
        }

        @Override
        public void onChooseFinish(MaterialVideo video, List<Chapter> selected) {
            mSelected.put(video, selected);
        }
    };

    private SuperAdapter<TailDelegate, TailDelegate> mAdapter;
    private DelegateAdapter mFilterAdapter;

    /**
     * Chapters picked for each video, keyed by the MaterialVideo objects themselves, so lookups
     * depend on that model's equals and hashCode.
     */
    private Map<MaterialVideo, List<Chapter>> mSelected = new HashMap<>();

    private OnViewEventListener<MaterialVideo, SectionHolder> mVideoListener = new OnViewEventListener<MaterialVideo, SectionHolder>() {
        @Override
        public void onViewEvent(int eventCode, View v, MaterialVideo model, Bundle payload, SectionHolder holder, int position, DelegateAdapter adp) {
            // A new sheet is made for each tap and given the tapped video and the shared listener,
            // so the selection it shows comes from mSelected.
            BottomChapterFragment fragment = new BottomChapterFragment();
            fragment.setVideo(model, listener);
            fragment.show(MetisActivity.this.getSupportFragmentManager(), "");
        }
    };

    private RecyclerView.RecycledViewPool mPool = new RecyclerView.RecycledViewPool();

    private OnViewEventListener<FilterGroup, MetisFilterGroupHolder> groupListener = new OnViewEventListener<FilterGroup, MetisFilterGroupHolder>() {
        @Override
        public void onViewEvent(int eventCode, View v, FilterGroup model, Bundle payload, MetisFilterGroupHolder holder, int position, DelegateAdapter adp) {
            // A single-choice group changes the filter tree: deeper groups are dropped, groups
            // under the chosen item's category are requested, and the result grid is emptied
            // before reloading. Multi-choice taps only reload.
            if (model.isSingleChoice()) {
                List<Filter> filters = payload.getParcelableArrayList("params");
                // Drop all filter groups deeper than the one just chosen
                adp.selector(FilterGroupDelegate.class)
                        .where(Path.with(FilterGroupDelegate.class, Integer.class).methodWith("getSource")
                                .fieldWith("level"), Operator.OPERATOR_GT, model.level)
                        .remove();
                adp.notifyDataSetChanged();

                // Only the first entry of the "params" payload drives the next level, so the
                // payload must hold at least one filter. It is passed on with the tapped group's
                // own level.
                Filter f = filters.get(0);
                mPresenter.loadFilterGroups(f.category_id, model.level);

                mAdapter.clear();
                mAdapter.notifyDataSetChangedSafety();
            }
            loadResource();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metis);

        mTb = findViewById(R.id.toolbar);
        mDl = findViewById(R.id.drawer_layout);
        mRv = findViewById(R.id.metis_rv);
        mFilterRv = findViewById(R.id.metis_filter_rv);
        mFilterRv.setRecycledViewPool(mPool);

        mAdapter = new SuperAdapter<>(this);
        mFilterAdapter = new DelegateAdapter(this);

        mAdapter.multipleControl().start();

        // One TailDelegate object fills both the tail slot and the empty slot. Loading and success
        // states set through either getter therefore change the same item.
        mTail = new TailDelegate("");
        mAdapter.setTailItem(mTail);

        mAdapter.setEmptyItem(mTail);

        mRv.setAdapter(mAdapter);
        mFilterRv.setAdapter(mFilterAdapter);

        GridLayoutManager manager = (GridLayoutManager) mRv.getLayoutManager();
        // EmptyLookup is given both the adapter and the manager. The span count it works against
        // is set only at the end of onCreate, once the presenter exists.
        manager.setSpanSizeLookup(new EmptyLookup(mAdapter, manager));
        mRv.addOnScrollListener(mBtmListener);
        mRv.addItemDecoration(new GridSpaceDecoration(this));

        setSupportActionBar(mTb);
        actionbarBackEnable();

        // Saved state takes priority over the extras of the starting Intent when reading "type".
        Bundle args = null;
        if (savedInstanceState != null) {
            args = savedInstanceState;
        } else {
            args = getIntent().getExtras();
        }

        // 10: images, 20: videos
        mType = args.getInt("type", 10);
        if (mType == 10) {
            mPresenter = new MetisImgPresenter(this);
        } else if (mType == 20) {
            mPresenter = new MetisVidPresenter(this);
        }

        // This must come after the presenter is chosen above, because the column count comes from
        // the presenter.
        manager.setSpanCount(mPresenter.getSpanCount());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", mType);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The presenter is started in onPostCreate, so every view and adapter built in onCreate
        // exists before it calls back.
        mPresenter.onCreated(savedInstanceState);
    }

    private void loadResource() {
        // Collects every filter group whose hasChosen returns true. Groups with no choice add
        // nothing to the query.
        List<FilterGroupDelegate> delegates = mFilterAdapter.selector(FilterGroupDelegate.class)
                .where(Path.with(FilterGroupDelegate.class, Boolean.class).methodWith("hasChosen"), Operator.OPERATOR_EQUAL, true)
                .findAll();

        if (delegates != null) {
            // Merge chosen values sharing a key into a comma separated list
            Map<String, String> params = new HashMap<>();

            // getParamsString gives a key and a value. For example, two chosen groups that both
            // give key "tag", with values 3 and 5, become tag=3,5.
            for (FilterGroupDelegate d : delegates) {
                String[] temp = d.getParamsString();
                if (params.containsKey(temp[0])) {
                    String param = params.get(temp[0]);
                    param += "," + temp[1];
                    params.put(temp[0], param);
                } else {
                    params.put(temp[0], temp[1]);
                }
            }

            // HashMap order is unspecified, so the pairs come out in no fixed order. Each pair
            // gets a leading "&", as in "&tag=3,5&level=2", and when nothing is chosen the string
            // is empty.
            Set<String> keys = params.keySet();
            StringBuilder builder = new StringBuilder();
            for (String k : keys) {
                builder.append("&").append(k).append('=').append(params.get(k));
            }

            // The flag and both placeholder items switch to loading before the request, so
            // scroll-bottom events are ignored until a prepared callback runs.
            isLoading = true;
            mAdapter.getTailItem().notifyLoadingState();
            mAdapter.notifyTail();

            mAdapter.getEmptyItem().notifyLoadingState();
            mAdapter.notifyEmpty();

            mPresenter.loadData(builder.toString());

        }
    }

    @Override
    public void onBackPressed() {
        // When the END-side filter drawer is open, a back press closes it instead of leaving the
        // screen.
        if (mDl.isDrawerOpen(Gravity.END)) {
            mDl.closeDrawer(Gravity.END);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_metis_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.metis_filter) {
            if (mDl.isDrawerOpen(Gravity.END)) {
                mDl.closeDrawer(Gravity.END);
            } else {
                mDl.openDrawer(Gravity.END);
            }
        } else if (item.getItemId() == R.id.metis_finish) {
            // In video mode, the chapters from every video are flattened into one list, skipping
            // null or empty lists, and an empty result cancels. In image mode, the grid adapter is
            // handed to the presenter to finish.
            if (mType == 20) {
                Set<MaterialVideo> keys = mSelected.keySet();
                List<Chapter> chapters = new ArrayList<>();
                for (MaterialVideo v : keys) {
                    List<Chapter> temp = mSelected.get(v);
                    if (temp != null) {
                        if (!temp.isEmpty()) {
                            chapters.addAll(temp);
                        }
                    }
                }
                if (chapters.isEmpty()) {
                    setResult(Activity.RESULT_CANCELED, null);
                } else {
                    Intent it = new Intent();
                    it.putParcelableArrayListExtra("chapters", new ArrayList<>(chapters));
                    setResult(Activity.RESULT_OK, it);
                }
                finish();
            } else {
                mPresenter.finishChoose(mAdapter);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Appends the groups to the filter list, each wired to groupListener. Level 0 is the first
     * load: the first group's first item is chosen automatically, results are loaded for it, and
     * level-1 groups are requested under its category.
     */
    public void onNewFilterGroups(List<FilterGroup> groups, int level) {
        mFilterAdapter.addAll(groups, (adp, data) -> {
            FilterGroupDelegate delegate = new FilterGroupDelegate(data);
            delegate.setOnViewEventListener(groupListener);
            return delegate;
        }).autoNotify();

        if (level == 0) {
            // findFirst takes the first group in the whole list, which is one of the new groups
            // only when the list was empty before addAll.
            FilterGroupDelegate delegate = mFilterAdapter.selector(FilterGroupDelegate.class).findFirst();
            FilterGroup group = delegate.getSource();
            delegate.choose(group.items[0]);
            mFilterAdapter.notifyItemChanged(mFilterAdapter.indexOf(delegate));
            loadResource();
            mPresenter.loadFilterGroups(group.items[0].category_id, 1);
        }

    }

    public void onImagePrepared(List<MaterialImage> images, int page) {
        isLoading = false;
        // Page 0 starts a fresh result set, so old items are cleared before appending. Later pages
        // append to the existing grid.
        if (page == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }

        mAdapter.addAll(images, (adp, data) -> new ImageDelegate(data)).autoNotify();
        mAdapter.getTailItem().notifySuccessState();
        mAdapter.notifyTail();
    }

    public void onVideoPrepared(List<MaterialVideo> videos, int page) {
        isLoading = false;
        if (page == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Each video item gets mVideoListener, so tapping it opens the chapter sheet.
        mAdapter.addAll(videos, (adp, data) -> new SectionDelegate(data, mVideoListener)).autoNotify();
        mAdapter.getTailItem().notifySuccessState();
        mAdapter.notifyTail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops a late scroll event from calling loadResource after
        // destruction.
        mRv.removeOnScrollListener(mBtmListener);
        mPresenter.onDestroy();
    }
}

/*
 * Shows an image store page with a row of categories loaded once from the server and a grid of
 * images fetched page by page for whichever category is checked. Checking a category, or
 * confirming a sub-category and keyword in the bottom filter sheet, cancels the pending image
 * request, resets the page to zero and reloads. Scrolling to the bottom fetches the next page with
 * the last used sub-category and keyword. The fields mPage, isLoading, mCall, lastCategory and
 * lastKeyWords are shared between the request callbacks and the listeners. Images only load once
 * loadLevelOne has filled the category row and checked an item, because loadData returns early
 * while nothing is checked.
 */
package com.zenranix.teacher.phone.fragment.store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.decoration.GridSpaceDecoration;
import com.zenranix.teacher.phone.adapter.delegate.FilterItemDelegate;
import com.zenranix.teacher.phone.adapter.delegate.ImageDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.adapter.lookup.EmptyLookup;
import com.zenranix.teacher.phone.fragment.BottomFilterFragment;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.extension.Checkable;
import com.github.ixretro.adapter.extension.SingleController;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.adapter.extension.callback.OnScrollBottomListener;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.wellero.base.api.Api;
import com.wellero.base.fragment.PagerFragment;
import com.wellero.base.model.Filter;
import com.wellero.base.model.FilterGroup;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.Return;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImgStoreFragment extends PagerFragment {

    private AppCompatImageView mBtn;
    /**
     * Holds the latest image request so that a new selection can cancel it before starting
     * another.
     */
    private Call<Return<List<MaterialImage>>> mCall;
    private RecyclerView mCatRv, mRv;
    private SuperAdapter mCatAdapter;
    private SuperAdapter<TailDelegate, TailDelegate> mDataAdapter;
    private BottomFilterFragment mFilterFragment;

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_img);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, LayoutInflater ignores the attach flag, so the inflated view is
        // returned unattached and the fragment machinery adds it to the container.
        return inflater.inflate(R.layout.fragment_img_store ,null , true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCatRv = findViewById(R.id.recycler_view_level_0);
        mCatAdapter = new SuperAdapter(getContext());
        mCatRv.setAdapter(mCatAdapter);

        mRv = findViewById(R.id.recycler_view);
        mDataAdapter = new SuperAdapter<TailDelegate, TailDelegate>(getContext());
        mRv.setAdapter(mDataAdapter);

        mRv.addItemDecoration(new GridSpaceDecoration(getContext()));
        // The cast requires the layout to give this RecyclerView a GridLayoutManager, otherwise a
        // ClassCastException is thrown here.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) mRv.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new EmptyLookup(mDataAdapter, gridLayoutManager));

        // Both placeholders start with empty text; a successful load later replaces their source
        // with the server message.
        mDataAdapter.setTailItem(new TailDelegate(""));
        mDataAdapter.setEmptyItem(new TailDelegate(""));
        mRv.addOnScrollListener(mBottomListener);

        mBtn = findViewById(R.id.more_btn);
        mBtn.setOnClickListener(mClickListener);

        // The filter sheet is created once per view and reused on every button tap; its confirmed
        // choice comes back through mSelectionListener.
        mFilterFragment = new BottomFilterFragment();
        mFilterFragment.setOnSelectionListener(mSelectionListener);

        loadLevelOne();
    }

    @Override
    public void onDestroyView() {
        // The scroll listener is detached before the view goes away so no page load is started
        // from a destroyed view.
        mRv.removeOnScrollListener(mBottomListener);
        super.onDestroyView();
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The sheet is shown as a child fragment under the tag "a".
            mFilterFragment.show(getChildFragmentManager(), "a");
        }
    };

    /**
     * Fetches the category groups and turns only the first group's items into FilterItemDelegates
     * in the category row. The single-choice listener is attached before start() and check() so
     * that checking the first item can be reported to it, which is where image loading begins. On
     * failure nothing is shown and no image request is ever made.
     */
    private void loadLevelOne() {
        Api.getService().getMetisPicType(0, 0).enqueue(new Callback<Return<List<FilterGroup>>>() {
            @Override
            public void onResponse(Call<Return<List<FilterGroup>>> call, Response<Return<List<FilterGroup>>> response) {
                Return<List<FilterGroup>> listReturn = response.body();
                if (response.isSuccessful() && listReturn != null && listReturn.success) {
                    mCatAdapter.addAll(listReturn.data.get(0).items, new DelegateParser<Filter>() {
                        @Override
                        public LayoutImpl parse(DelegateAdapter adapter, Filter data) {
                            return new FilterItemDelegate(data);
                        }
                    }).autoNotify();

                    mCatAdapter.singleControl()
                            .setOnSingleCheckedListener(mSingleListener);
                    mCatAdapter.singleControl().start();
                    mCatAdapter.singleControl().check((Checkable) mCatAdapter.get(0));
                }
            }

            @Override
            public void onFailure(Call<Return<List<FilterGroup>>> call, Throwable t) {

            }
        });
    }

    /**
     * Used for scroll paging: repeats the last sub-category and keyword, with mPage already
     * advanced by the caller.
     */
    private void loadData() {
        loadData(lastCategory, lastKeyWords);
    }

    private int lastCategory;
    private String lastKeyWords;

    /**
     * Finds the checked FilterItemDelegate through the adapter's selector and stops if there is
     * none. The category argument sent to the server is the checked item's category_id and the
     * sub-category joined by a comma, so parent 12 with sub-category 0 gives "12,0"; 30 images are
     * asked for per page. Page 0 clears the grid first so a new selection shows only its own
     * results, while later pages append.
     */
    private void loadData(final int child_category_id, String keyWords) {
        FilterItemDelegate delegate = (FilterItemDelegate) mCatAdapter.selector(FilterItemDelegate.class)
                .where(Path.with(FilterItemDelegate.class, Boolean.class).methodWith("isChecked"), Operator.OPERATOR_EQUAL, new Boolean[]{true})
                .findFirst();
        if (delegate == null) {
            return;
        }
        if (mPage == 0) {
            mDataAdapter.clear();
        }
        // Both placeholders switch to the loading state before the request so the grid shows
        // progress while it runs.
        mDataAdapter.getEmptyItem().notifyLoadingState();
        mDataAdapter.getTailItem().notifyLoadingState();
        mDataAdapter.notifyDataSetChangedSafety();

        // Set before enqueueing so that scroll-bottom events during the request do not advance the
        // page again.
        isLoading = true;
        lastCategory = child_category_id;
        lastKeyWords = keyWords;
        mCall =  Api.getService().getMetisPics(delegate.getSource().category_id + "," + lastCategory, lastKeyWords, mPage, 30);
        mCall.enqueue(new Callback<Return<List<MaterialImage>>>() {
            @Override
            public void onResponse(Call<Return<List<MaterialImage>>> call, Response<Return<List<MaterialImage>>> response) {
                isLoading = false;
                Return<List<MaterialImage>> listReturn = response.body();
                if (response.isSuccessful() && listReturn != null && listReturn.success) {
                    mDataAdapter.addAll(listReturn.data, new DelegateParser<MaterialImage>() {
                        @Override
                        public LayoutImpl parse(DelegateAdapter adapter, MaterialImage data) {
                            return new ImageDelegate(data);
                        }
                    }).autoNotify();

                    // The server message becomes the text of the tail and empty items.
                    mDataAdapter.getTailItem().setSource(listReturn.message);
                    mDataAdapter.getEmptyItem().setSource(listReturn.message);

                    mDataAdapter.getTailItem().notifySuccessState();
                    mDataAdapter.getEmptyItem().notifySuccessState();
                }
                // These run even when the body is not a success, in which case the placeholders
                // keep the loading state set before the request.
                mDataAdapter.notifyTail();
                mDataAdapter.notifyEmpty();
            }

            @Override
            public void onFailure(Call<Return<List<MaterialImage>>> call, Throwable t) {
                // A request cancelled by a new selection lands here; returning early keeps
                // isLoading and mPage as the replacement request set them.
                if (call.isCanceled()) {
                    return;
                }
                isLoading = false;
                // Rolls back the page that the scroll listener advanced, so the next scroll asks
                // for it again; for example a failed page 2 leaves mPage at 1 and the next scroll
                // requests 2. Page 0 is never decremented.
                if (mPage > 0) {
                    --mPage;
                }
                mDataAdapter.getTailItem().notifyFailedState();
                mDataAdapter.getEmptyItem().notifyFailedState();
                mDataAdapter.notifyTail();
                mDataAdapter.notifyEmpty();
            }
        });
    }

    private SingleController.OnSingleCheckedListener mSingleListener = new SingleController.OnSingleCheckedListener() {
        @Override
        public void onControlStart() {

        }

        @Override
        public void onSingleChecked(Checkable newCheckable, Checkable oldCheckable) {
            // The cast relies on the category row holding only FilterItemDelegates, as
            // loadLevelOne builds it.
            FilterItemDelegate delegate = (FilterItemDelegate) newCheckable;
            mFilterFragment.setBaseFilter(delegate.getSource());
            if (mCall != null && !mCall.isCanceled()) {
                mCall.cancel();
            }
            mPage = 0;
            // A new category starts with sub-category 0 and an empty keyword.
            loadData(0, "");
        }

        @Override
        public void onControlStop() {

        }
    };

    private BottomFilterFragment.OnSelectionListener mSelectionListener = new BottomFilterFragment.OnSelectionListener() {
        @Override
        public void onSelected(int category, String key_word) {
            if (mCall != null && !mCall.isCanceled()) {
                mCall.cancel();
            }
            mPage = 0;
            loadData(category, key_word);
        }
    };

    private boolean isLoading = false;
    private OnScrollBottomListener mBottomListener = new OnScrollBottomListener() {
        @Override
        public void onScrollBottom(RecyclerView recyclerView, int newState) {
            // Ensures only one page request at a time; the page is advanced before loadData reads
            // it.
            if (!isLoading) {
                ++mPage;
                loadData();
            }
        }
    };

    private int mPage = 0;
}

/*
 * Builds the e-book store page as one list: a banner row followed by book category rows. Loading
 * is chained: loadBanner clears the adapter, adds banners if the request succeeds, then always
 * calls loadBookCats, which appends the latest section and each category. Only loadBookCats stops
 * the swipe-refresh spinner, so it spins across both requests, and a pull to refresh repeats the
 * chain.
 */
package com.zenranix.teacher.phone.fragment.store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.adapter.delegate.BannerDelegate;
import com.zenranix.teacher.phone.adapter.delegate.BookCatDelegate;
import com.zenranix.teacher.phone.adapter.delegate.TailDelegate;
import com.zenranix.teacher.phone.adapter.holder.BannerHolder;
import com.zenranix.teacher.phone.fragment.SrlRvFragment;
import com.github.ixretro.adapter.DelegateAdapter;
import com.github.ixretro.adapter.DelegateParser;
import com.github.ixretro.adapter.OnViewEventListener;
import com.github.ixretro.adapter.extension.SuperAdapter;
import com.github.ixretro.adapter.impl.LayoutImpl;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.model.Banner;
import com.wellero.base.model.Ebook;
import com.wellero.base.model.MainPage;
import com.wellero.base.model.Return;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookStoreFragment extends SrlRvFragment{

    private final static String TAG = BookStoreFragment.class.getSimpleName();


    /**
     * Holds every row; loadBanner clears it before each rebuild.
     */
    private SuperAdapter<TailDelegate, TailDelegate> mAdapter = null;
    /**
     * One view pool shared by every BookCatDelegate, so their rows reuse the same recycled views.
     */
    private RecyclerView.RecycledViewPool mPool = null;

    private OnViewEventListener<List<Banner>, BannerHolder> mListener = new OnViewEventListener<List<Banner>, BannerHolder>() {
        @Override
        public void onViewEvent(int eventCode, View view, List<Banner> banners, Bundle data, BannerHolder viewHolder, int position, DelegateAdapter adapter) {
            // The tapped banner comes from the event's Bundle under "banner", not from the banners
            // list, so the data bundle must carry it.
            Banner banner = data.getParcelable("banner");
            Router.bookInfo(getContext(), banner.course_id, banner.title);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_ebook);
    }

    /**
     * A pull restarts the whole chain from the banners.
     */
    @Override
    public void onRefresh() {
        loadBanner();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new SuperAdapter<>(getContext());
        getRecyclerView().setAdapter(mAdapter);


        mPool = new RecyclerView.RecycledViewPool();

        loadBanner();
    }

    private void loadBanner() {
        Api.getService().getEbookBanners().enqueue(new Callback<Return<List<Ebook>>>() {
            @Override
            public void onResponse(Call<Return<List<Ebook>>> call, Response<Return<List<Ebook>>> response) {
                Return<List<Ebook>> result = response.body();
                // The adapter is cleared on any HTTP reply, success or not, so stale rows never
                // stay above new categories.
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();

                // Each Ebook becomes one Banner, and all of them go into a single banner row at
                // the top.
                if (response.isSuccessful() && result != null && result.success) {
                    List<Banner> banners = new ArrayList<>();
                    for (Ebook ebook : result.data) {
                        banners.add(new Banner(ebook));
                    }
                    mAdapter.add(new BannerDelegate(banners, mListener)).autoNotify();
                }
                // Categories load even when the banners fail, on both the response and failure
                // paths.
                loadBookCats();
            }

            @Override
            public void onFailure(Call<Return<List<Ebook>>> call, Throwable t) {
                loadBookCats();
            }
        });
    }

    private void loadBookCats() {

        // Asks for page 0, with the number of books per group set by the e_book_group_size integer
        // resource.
        Api.getService().getEbookMainPage(0, getResources().getInteger(R.integer.e_book_group_size)).enqueue(new Callback<MainPage>() {
            @Override
            public void onResponse(Call<MainPage> call, Response<MainPage> response) {
                // The spinner is stopped before the null check, so an empty body still ends the
                // refresh.
                if (getSwipeRefreshLayout().isRefreshing()) {
                    getSwipeRefreshLayout().setRefreshing(false);
                }
                MainPage mainPage = response.body();
                // With no body, the list keeps only the banner row, or nothing if the banners
                // failed too.
                if (mainPage == null) {
                    return;
                }

                // The latest-books section goes first, its ebooks copied into the delegate's
                // bundle under "ebooks".
                BookCatDelegate latestDelegate = new BookCatDelegate(mainPage.latests.toBookCat(), mPool);
                latestDelegate.bundle().putParcelableArrayList("ebooks", new ArrayList<>(mainPage.latests.ebooks));
                mAdapter.add(latestDelegate).autoNotify();

                // Each category then adds one row built the same way, in server order.
                mAdapter.addAll(mainPage.categorys, new DelegateParser<MainPage.MainPageItem>() {
                    @Override
                    public LayoutImpl parse(DelegateAdapter adapter, MainPage.MainPageItem data) {
                        BookCatDelegate delegate = new BookCatDelegate(data.toBookCat(), mPool);
                        delegate.bundle().putParcelableArrayList("ebooks", new ArrayList<>(data.ebooks));
                        return delegate;
                    }
                }).autoNotify();
            }

            @Override
            public void onFailure(Call<MainPage> call, Throwable t) {
                if (getSwipeRefreshLayout().isRefreshing()) {
                    getSwipeRefreshLayout().setRefreshing(false);
                }
            }
        });
    }

    private void fillBookCat(BookCatDelegate delegate) {
    }

}

/*
 * Read-only group store list: it loads data one page at a time and appends it to the adapter, with
 * no selection or options menu. Each loadData call enqueues a new list callback, and that callback
 * stops the refresh spinner and sets the loading, success, empty or failed footer.
 */
package com.zenranix.teacher.phone.fragment.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.github.ixretro.adapter.Converter;
import com.github.ixretro.adapter.LayoutImpl;
import com.wellero.base.impl.SafeApiListCallback;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GroupDetailPublicStoreFragment<D, W, L extends LayoutImpl> extends GroupDetailFragment<D> implements Converter<D, L> {

    public GroupDetailPublicStoreFragment() {
    }

    @Override
    public void onRefresh() {
        // A refresh during a running load only stops the spinner; otherwise the page is reset
        // before loading.
        if (getAdapter().isLoading()) {
            //When loading, we can not disturb load behavior.
            if (Objects.requireNonNull(swipeRefreshLayout()).isRefreshing()) {
                Objects.requireNonNull(swipeRefreshLayout()).setRefreshing(false);
            }
            return;
        }
        pageReset();
        loadData();
    }

    @Override
    public void onScrollBottom() {
        pageIncrease();
        loadData();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();

    }

    private void loadData() {
        getAdapter().notifyLoadingFooter();
        // A new callback is built for every request instead of one being shared.
        getCall().enqueue(new SafeApiListCallback<D>(this) {
            @Override
            public void onResponse() {
                if (Objects.requireNonNull(swipeRefreshLayout()).isRefreshing()) {
                    Objects.requireNonNull(swipeRefreshLayout()).setRefreshing(false);
                }
            }

            @Override
            public void onDataList(@NonNull List<D> dataList, String msg) {
                // On page 0 the list scrolls to the top and is emptied; each page's items go
                // through this fragment's Converter and are appended.
                if (page() == 0) {
                    recyclerView().scrollToPosition(0);
                    getAdapter().clearData().autoNotify();
                }
                getAdapter().addAll(dataList, GroupDetailPublicStoreFragment.this).autoNotify();
                getAdapter().notifySuccessFooter();
            }

            @Override
            public void onEmptyList(String msg) {
                getAdapter().notifyEmptyFooter();
            }

            @Override
            public void onError(int code, @NonNull String msg) {
                getAdapter().notifyFailedFooter(msg);
            }
        });
    }

}

/*
 * Teacher version of the user card that shows expert subjects and an activation code. onCreate
 * starts a fetch of subject categories into mFilters. Tapping the subjects row opens a
 * multi-choice dialog of category names, pre-checked from the admin's comma-separated
 * expert_category. Pressing OK sends the chosen categories' category_id values joined by commas,
 * then refreshes the card. If the categories have not loaded yet, a tap only starts the fetch
 * again.
 */
package com.zenranix.teacher.phone.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zenranix.teacher.phone.R;
import com.github.ixretro.selector.Path;
import com.github.ixretro.selector.Selector;
import com.wellero.base.api.Api;
import com.wellero.base.impl.ApiCallback;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Filter;
import com.wellero.base.model.FilterGroup;

import java.util.ArrayList;
import java.util.List;

public class TeacherCardActivity extends UserCardActivity{

    public static void navToMe(Context context) {
        context.startActivity(new Intent(context, TeacherCardActivity.class));
    }

    /**
     * Splits expert_category on commas and trims each piece before an exact comparison; for
     * example, "Math, Art" matches "Art" but not "art". A null expert_category means no subject
     * matches.
     */
    private boolean isMySubject(final String category) {
        final Admin admin = AccountManager.getInstance().getAdmin();
        if (admin.expert_category != null) {
            for (String item : admin.expert_category.split(",")) {
                if (item.trim().equals(category)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private AppCompatTextView mSubjectsTv;
    private AppCompatTextView mActiveCodeTv;

    /**
     * Stays null until the category fetch succeeds, and remains null after a failed fetch.
     */
    private Filter[] mFilters = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCategories();
    }

    private void loadCategories() {
        Api.getService().getLocalCategories().enqueue(new ApiCallback<FilterGroup>() {
            @Override
            public void onError(int code, @NonNull String msg) {
                Toast.makeText(TeacherCardActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(@NonNull FilterGroup result, String msg) {
                // Cached for the click handler, which builds the dialog from these items.
                mFilters = result.items;
            }
        });
    }

    @Override
    public void onRefreshMe(Admin admin) {
        mSubjectsTv.setText(admin.expert_category);
        mActiveCodeTv.setText(admin.code_number);
    }

    @Override
    public View getExtensionView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_teacher_card, null);
    }

    @Override
    public void onExtensionViewAttach(View extensionView) {
        mSubjectsTv = extensionView.findViewById(R.id.subjects);
        mActiveCodeTv = extensionView.findViewById(R.id.active_code);
        // Looked up through the activity's findViewById, not extensionView, so the extension view
        // must already be part of the activity's view hierarchy when this runs.
        findViewById(R.id.subjects_item).setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.subjects_item) {
                // A tap before the categories arrive only retries the fetch; the user has to tap
                // again once mFilters is set.
                if (mFilters == null) {
                    loadCategories();
                    return;
                }
                // categories and checks are indexed like mFilters, so the dialog's `which` maps
                // straight back to a Filter.
                String[] categories = new String[mFilters.length];
                final boolean[] checks = new boolean[mFilters.length];
                // Starts with the pre-checked filters, and the listener below adds or removes
                // items as the boxes change. For example, with two pre-checked filters, unchecking
                // one and checking a third leaves two entries.
                final List<Filter> checkIds = new ArrayList<>();
                for (int i = 0; i < mFilters.length; i++) {
                    categories[i] = mFilters[i].name;
                    checks[i] = isMySubject(categories[i]);
                    if (checks[i]) {
                        checkIds.add(mFilters[i]);
                    }
                }

                new AlertDialog.Builder(v.getContext())
                        .setMultiChoiceItems(categories, checks, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    checkIds.add(mFilters[which]);
                                } else {
                                    checkIds.remove(mFilters[which]);
                                }
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unchecking everything sends no update, so the server keeps the
                                // previous subjects.
                                if (!checkIds.isEmpty()) {
                                    // Joins the category_id of each selected Filter with commas,
                                    // in the order the filters entered checkIds: pre-checked
                                    // filters first, then newly checked ones.
                                    String category = Selector.selector(Filter.class, checkIds)
                                            .stringConnect(Path.with(Filter.class, String.class)
                                                    .fieldWith("category_id"), ",");
                                    AccountManager.getInstance()
                                            .updateMyInfo("expert_category", category,
                                                    new ApiCallback<Admin>() {
                                                        @Override
                                                        public void onError(int code, @NonNull String msg) {
                                                            Toast.makeText(TeacherCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onResult(@NonNull Admin result, String msg) {
                                                            // Reloads the card through the inherited refreshMe
                                                            // instead of using the returned Admin directly.
                                                            refreshMe();
                                                        }
                                                    });
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        }
    };
}

/*
 * Shows a lesson plan's text description as Markdown and, for admins allowed to edit it, opens an
 * editor and uploads the result. The plan arrives as a parcelable argument. onViewCreated wires
 * the Markdown view, fetches the description by plan id, and decides whether the editor button is
 * visible. Edits come back through onActivityResult, which updates the local copy and the view
 * before sending the text to the server. The scroll position is saved with the instance state and
 * reapplied by the WebViewClient once a page finishes loading.
 */
package com.zenranix.teacher.phone.fragment.plan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenranix.teacher.phone.R;
import com.github.ixretro.markdown.MarkdownView;
import com.github.ixretro.starter.fragment.BaseFragment;
import com.wellero.base.Router;
import com.wellero.base.api.Api;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.PlanWrapper;
import com.wellero.base.model.Return;
import com.nulldreams.notify.toast.ToastCenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonTxtFragment extends BaseFragment {

    private static final String TAG = "LessonTxtFragment";

    private PlanWrapper mMaterial;
    private MarkdownView mMdView;
    private View mEditorBtn;

    public LessonTxtFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step dereferences mMaterial, so the arguments must carry a plan under the
        // key "plan"; it is read from the arguments, not from savedInstanceState.
        mMaterial = getArguments().getParcelable("plan");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lesson_txt, null, true);
    }

    /**
     * Scroll offset to restore; it stays 0 on first creation and is set from the saved state in
     * onViewCreated.
     */
    private int mPosition;
    private WebViewClient mClient = new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every load, so reloads after an edit also scroll to mPosition.
            mMdView.setScrollY(mPosition);
        }
    };
    private WebChromeClient mChromeClient = new WebChromeClient();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMdView = view.findViewById(R.id.txt_md_view);
        // The clients are attached before any loadData call so that onPageFinished sees the first
        // load.
        mMdView.setWebViewClient(mClient);
        mMdView.setWebChromeClient(mChromeClient);
        mMdView.setImageClickListener(new MarkdownView.ImageClickListener() {
            @Override
            public void onImageClick(String src, String alt) {
                // Tapping an image in the rendered text opens its src in the image viewer route.
                Router.viewImage(getContext(), src);
            }
        });
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt("position");
        }
        // The description is fetched on every view creation; a null response body leaves the view
        // unloaded and mMaterial.depict unchanged.
        Api.getService().getMaterialDepict(mMaterial.id).enqueue(new Callback<Return<String>>() {
            @Override
            public void onResponse(Call<Return<String>> call, Response<Return<String>> response) {
                Return<String> ret = response.body();
                if (ret == null) {
                    return;
                }
                // The server text is stored unmodified, so the editor receives it as is; only the
                // rendered copy is unescaped below.
                mMaterial.depict = ret.data;
                String str = "";
                if (mMaterial.depict != null) {
                    // The regex matches a backslash, an optional literal s, then a double quote,
                    // so src=\"a.png\" renders as src="a.png".
                    str = mMaterial.depict.replaceAll("\\\\s?\"", "\"");
                }
                mMdView.loadData(str);
            }

            @Override
            public void onFailure(Call<Return<String>> call, Throwable t) {

            }
        });
        mEditorBtn = view.findViewById(R.id.txt_editor_btn);
        View editorContainer = view.findViewById(R.id.txt_editor_container);
        // The edit button's container is shown only when the signed-in admin may edit content
        // owned by this plan's admin_id.
        editorContainer.setVisibility(
                AccountManager.getInstance().getAdmin().canEdit(
                        mMaterial.admin_id
                ) ? View.VISIBLE : View.GONE
        );
        mEditorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Router.makeAction(getContext(), "EDITOR"));
                intent.putExtra("html", mMaterial.depict);
                // The editor receives the stored, still-escaped description, and request code 120
                // tags the launch.
                startActivityForResult(intent, 120);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the new HTML is stored and shown locally first, then uploaded with the
        // current admin's id; the server reply is only reported in a toast, so the view keeps the
        // edit whatever the upload result.
        if (resultCode == Activity.RESULT_OK) {
            String html = data.getStringExtra("html");
            mMaterial.depict = html;
            mMdView.loadData(html);
            Api.getService().updateMaterialDepict(mMaterial.id, html,
                    AccountManager.getInstance().getAdmin().admin_id).enqueue(new Callback<Return>() {
                @Override
                public void onResponse(Call<Return> call, Response<Return> response) {
                    Return ret = response.body();
                    // Falls back to the HTTP status message when the body is null.
                    ToastCenter.with(getContext()).text(ret != null ? ret.message : response.message()).showShort();
                }

                @Override
                public void onFailure(Call<Return> call, Throwable t) {
                    // String.valueOf turns a null exception message into the text "null".
                    ToastCenter.with(getContext()).text(String.valueOf(t.getMessage())).showShort();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("plan", mMaterial);
        // This value is read back into mPosition in onViewCreated.
        outState.putInt("position", mMdView.getScrollY());
        super.onSaveInstanceState(outState);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.title_pager_txt);
    }
}

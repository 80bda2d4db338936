/*
 * Lets a user edit HTML in a rich-text editor and sends the result back to the caller. The
 * starting HTML comes from the saved state if there is one, and otherwise from the "html" intent
 * extra. The finish menu item returns the current HTML under that same key with RESULT_OK. The
 * toolbar methods that take a View apply a style to the editor. The decoration listener works the
 * other way: it reads the styles at the cursor and updates the toolbar icons and the heading
 * spinner to match.
 */
package com.zenranix.teacher.phone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zenranix.teacher.phone.R;
import com.wellero.base.BaseActivity;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class LessonEditorActivity extends BaseActivity {

    private static final String TAG = "LessonEditorActivity";

    /**
     * Holds the document; every format action and the final result go through this one view.
     */
    private RichEditor mEditor;
    private AppCompatImageView mClearIv, mBoldIv, mItalicIv, mUnderlineIv, mStrikeThroughIv;
    private AppCompatImageView mAlignLeftIv, mAlignCenterIv, mAlignRightIv;

    private AppCompatSpinner mSpinner;

    /**
     * Parent whose direct children clearFormat() deselects before the decoration listener marks
     * the active styles.
     */
    private LinearLayout mFormatContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_editor);
        actionbarBackEnable(com.aldezo.live.R.id.toolbar);

        // Saved state wins over the intent extra, so edits made before a rotation are not replaced
        // by the caller's original HTML.
        String html;
        if (savedInstanceState != null) {
            html = savedInstanceState.getString("html");
        } else {
            html = getIntent().getStringExtra("html");
        }

        mFormatContainer = findViewById(R.id.format_container);

        mClearIv         = findViewById(R.id.format_clear);
        mBoldIv          = findViewById(R.id.format_bold);
        mStrikeThroughIv = findViewById(R.id.format_strike_through);
        mUnderlineIv     = findViewById(R.id.format_underline);
        mItalicIv        = findViewById(R.id.format_italic);

        mAlignLeftIv     = findViewById(R.id.format_align_left);
        mAlignCenterIv   = findViewById(R.id.format_align_center);
        mAlignRightIv    = findViewById(R.id.format_align_right);

        mEditor = findViewById(R.id.rich_editor);
        mEditor.setPadding(16, 8, 16, 8);
        mEditor.setHtml(html);

        // From here on, cursor moves that change the active styles update the toolbar highlight
        // through mDecorationListener.
        mEditor.setOnDecorationChangeListener(mDecorationListener);

        mEditor.setOnTextChangeListener(mTextChangedListener);

        mSpinner = findViewById(R.id.format_heading_spinner);
        mSpinner.setAdapter(new HeadingAdapter());
        mSpinner.setOnItemSelectedListener(mSelectedListener);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the edit_finish item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_editor_bar, menu);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the live editor contents under the key that onCreate reads first when the
        // activity is recreated.
        outState.putString("html", mEditor.getHtml());
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.edit_finish) {
            // Other callers read this HTML back from the "html" extra of the result Intent.
            String html = mEditor.getHtml();

            Intent data = new Intent();
            data.putExtra("html", html);
            setResult(Activity.RESULT_OK, data);
            finish();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each public method taking a View forwards one formatting command to the editor; the View
     * argument is ignored.
     */
    public void undo(View v) {
        mEditor.undo();
    }

    public void redo(View v) {
        mEditor.redo();
    }

    public void bold(View v) {
        mEditor.setBold();
    }

    public void underline(View v) {
        mEditor.setUnderline();
    }

    public void strikeThrough(View v) {
        mEditor.setStrikeThrough();
    }

    public void italic(View v) {
        mEditor.setItalic();
    }

    public void clearFormat(View v) {
        mEditor.removeFormat();
        mClearIv.setEnabled(false);
        clearFormat();
    }

    public void alignLeft(View v) {
        mEditor.setAlignLeft();
    }

    public void alignCenter(View v) {
        mEditor.setAlignCenter();
    }

    public void alignRight(View v) {
        mEditor.setAlignRight();
    }

    /**
     * Only resets the selected state of direct children of the format container; the style of the
     * text is left unchanged.
     */
    private void clearFormat()  {
        for (int i = 0; i < mFormatContainer.getChildCount(); i++) {
            mFormatContainer.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Maps spinner position to heading level by adding one: position 0 applies H1, and position 2
     * applies H3.
     */
    private AdapterView.OnItemSelectedListener mSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
            // Calling mSpinner.setSelection from the decoration listener also ends up here
            // whenever the position changes, so the same heading is applied to the editor again.
            mEditor.setHeading(position + 1);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Runs on each style change in the editor and redraws the toolbar from scratch rather than
     * toggling single icons.
     */
    private RichEditor.OnDecorationStateListener mDecorationListener = new RichEditor.OnDecorationStateListener() {
        @Override
        public void onStateChange(String text, List<RichEditor.Type> types) {
            // The clear button is enabled only when at least one style is active; a null list and
            // an empty list both disable it.
            boolean isEnabled = types != null && !types.isEmpty();
            mClearIv.setEnabled(isEnabled);
            // Deselects everything first so a style that is no longer active loses its highlight,
            // then marks only the types listed.
            clearFormat();
            if (types == null) {
                return;
            }
            for (RichEditor.Type type : types) {
                switch (type) {
                    case BOLD:
                        mBoldIv.setSelected(true);
                        break;
                    case ITALIC:
                        mItalicIv.setSelected(true);
                        break;
                    case UNDERLINE:
                        mUnderlineIv.setSelected(true);
                        break;
                    case STRIKETHROUGH:
                        mStrikeThroughIv.setSelected(true);
                        break;
                    case JUSTIFYLEFT:
                        mAlignLeftIv.setSelected(true);
                        break;
                    case JUSTIFYCENTER:
                        mAlignCenterIv.setSelected(true);
                        break;
                    case JUSTIFYRIGHT:
                        mAlignRightIv.setSelected(true);
                        break;
                    // Heading types map to spinner positions one below their level, which is the
                    // reverse of mSelectedListener; for example, H4 selects position 3.
                    case H1:
                        mSpinner.setSelection(0);
                        break;
                    case H2:
                        mSpinner.setSelection(1);
                        break;
                    case H3:
                        mSpinner.setSelection(2);
                        break;
                    case H4:
                        mSpinner.setSelection(3);
                        break;
                    case H5:
                        mSpinner.setSelection(4);
                        break;
                    case H6:
                        mSpinner.setSelection(5);
                        break;
                    // Types without a matching toolbar control are ignored.
                    default:
                        break;
                }
            }
        }
    };

    private RichEditor.OnTextChangeListener mTextChangedListener = new RichEditor.OnTextChangeListener() {
        @Override
        public void onTextChange(String text) {

        }
    };

    /**
     * Supplies one heading icon per spinner row; the array order must match the H1–H6 positions
     * used by both listeners.
     */
    private class HeadingAdapter extends BaseAdapter {

        private final int[] HEADING_IMGS = new int[] {
                R.drawable.ic_format_header_1, R.drawable.ic_format_header_2,
                R.drawable.ic_format_header_3, R.drawable.ic_format_header_4,
                R.drawable.ic_format_header_5, R.drawable.ic_format_header_6,
        };

        @Override
        public int getCount() {
            return HEADING_IMGS.length;
        }

        @Override
        public Integer getItem(int i) {
            // Returns a drawable resource id rather than a heading level, and getView loads its
            // image from it.
            return HEADING_IMGS[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the row view it is given and inflates layout_heading only when there is none,
            // then always sets the image for this position.
            if (view == null) {
                view = LayoutInflater.from(LessonEditorActivity.this).inflate(R.layout.layout_heading, null);
            }
            AppCompatImageView headingH = view.findViewById(R.id.heading_h);
            headingH.setImageResource(getItem(i));
            return view;
        }
    }
}

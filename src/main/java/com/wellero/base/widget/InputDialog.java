/*
 * Builds and shows a one-field text input dialog whose OK button stays disabled while the field is
 * empty. Pressing OK closes the dialog and passes the entered text to a listener. It can be set up
 * fluently through newInstance, the chained setters and show(listener), or through the static show
 * overloads; every path ends in the six-argument static show that does the work. The instance only
 * stores settings, and nothing appears until show is called.
 */
package com.wellero.base.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.wellero.base.R;

public class InputDialog {

    public interface OnInputListener {
        void onInputCommit(CharSequence value);
    }

    public static InputDialog newInstance(Context context) {
        return new InputDialog(context);
    }

    /**
     * Used to resolve string resources in the setters and to build the dialog.
     */
    private Context context;
    private CharSequence title;
    private CharSequence text;
    private CharSequence hint;
    /**
     * Plain single-line text unless changed through inputType or multipleLines.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private boolean multipleLines = false;

    private InputDialog(Context context) {
        this.context = context;
    }

    public InputDialog title(CharSequence title) {
        this.title = title;
        return this;
    }

    public InputDialog title(@StringRes int title) {
        // Resolved at once, so the string is fixed when the setter is called.
        this.title = context.getString(title);
        return this;
    }

    public InputDialog text(CharSequence text) {
        this.text = text;
        return this;
    }

    public InputDialog text(@StringRes int text) {
        this.text = context.getString(text);
        return this;
    }

    public InputDialog hint(CharSequence hint) {
        this.hint = hint;
        return this;
    }

    public InputDialog hint(@StringRes int hint) {
        this.hint = context.getString(hint);
        return this;
    }

    public InputDialog inputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public InputDialog multipleLines(boolean multipleLines) {
        this.multipleLines = multipleLines;
        return this;
    }

    public void show(final OnInputListener listener) {
        if (multipleLines) {
            // The flag is OR'ed into the stored field, so it stays set if this builder is shown
            // again.
            this.inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }
        show(context
                , title
                , text, hint, inputType, listener);
    }

    public static void show(Context context, @StringRes int title, int inputType, final OnInputListener listener) {
        show(context, context.getString(title), inputType, listener);
    }

    public static void show(Context context, String title, int inputType, final OnInputListener listener) {
        show(context, title, null, null, inputType, listener);
    }

    public static void show(Context context, @StringRes int title, CharSequence text, CharSequence hint, int inputType, final OnInputListener listener) {
        show(context, context.getString(title), text, hint, inputType, listener);
    }

    public static void show(Context context, CharSequence title, CharSequence text, CharSequence hint, int inputType, final OnInputListener listener) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        // No handler is given for OK here; its click is handled by a listener attached to the
        // button after the dialog is shown. Cancel keeps the default behaviour of closing the
        // dialog.
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        dialogBuilder.setNegativeButton(android.R.string.cancel, null);

        // The layout must contain an input_et field; it is inflated with no parent because the
        // dialog takes the view through setView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final AppCompatEditText editText = dialogView.findViewById(R.id.input_et);
        editText.setHint(hint);
        editText.setText(text);
        editText.setInputType(inputType);

        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.show();
        // The button exists only once the dialog is shown, so it is fetched after show().
        final Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Null or empty starting text leaves OK disabled until the user types.
        positiveBtn.setEnabled(text != null && text.length() > 0);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after each edit, so deleting all the text disables OK again.
                positiveBtn.setEnabled(s.length() > 0);
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the current text is sent as a String; it is never
                // empty, because OK is enabled only for non-empty text.
                dialog.dismiss();
                if (listener != null) {
                    listener.onInputCommit(editText.getText().toString());
                }
            }
        });

    }
}

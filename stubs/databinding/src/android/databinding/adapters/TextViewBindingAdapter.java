// Working replacement of the Android data-binding runtime (pre-AndroidX) surface this app calls.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it is already shown, so a rebind does not disturb the cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text, oldText) && text.getClass() == oldText.getClass()) {
            return;
        }
        view.setText(text);
    }
}

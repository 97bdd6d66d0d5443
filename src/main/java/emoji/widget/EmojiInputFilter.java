package emoji.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

/**
 * Input filter of a text view that puts emoji spans on the typed text once the emoji data is
 * loaded (load state 1, as {@link EmojiTextWatcher} reads it); before that the text goes in as
 * typed.
 */
final class EmojiInputFilter implements InputFilter {
    private final TextView textView;

    EmojiInputFilter(@NonNull final TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(final CharSequence source, final int sourceStart, final int sourceEnd,
            final Spanned dest, final int destStart, final int destEnd) {
        if (textView.isInEditMode() || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != 1) {
            return null;
        }
        final CharSequence text = source.subSequence(sourceStart, sourceEnd);
        return EmojiCompat.get().process(text, 0, text.length());
    }

    /**
     * Puts back a selection that processing the text may have moved.
     */
    static void updateSelection(final Spannable spannable, final int start, final int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }
}

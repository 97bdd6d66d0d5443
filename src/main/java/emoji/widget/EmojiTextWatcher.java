/*
 * TextWatcher that runs EmojiCompat processing over characters an EditText has just gained. When
 * emoji data is loaded, onTextChanged processes only the inserted range. While loading, it
 * registers one lazily created callback that holds the EditText weakly and later reprocesses the
 * whole editable. setEnabled unregisters that callback on every state change, and turning
 * processing on processes the full text at once. Nothing is processed while disabled, or while
 * EmojiCompat is unconfigured unless forceEnabled was set.
 */
package emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Watches an {@link EditText} and processes emojis in the changed text.
 */
final class EmojiTextWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * When true, processing runs even while EmojiCompat.isConfigured() is false.
     */
    private final boolean forceEnabled;
    private boolean enabled;
    private EmojiCompat.InitCallback callback;

    /**
     * These limits are passed unchanged as the last two arguments of every ranged process call.
     */
    private int maxLength = Integer.MAX_VALUE;

    private int minLength = 0;

    EmojiTextWatcher(final EditText editText, final boolean forceEnabled) {
        this.editText = editText;
        this.forceEnabled = forceEnabled;
        this.enabled = true;
    }

    private EmojiCompat.InitCallback getCallback() {
        // One callback per watcher, so the instance setEnabled unregisters is the same one
        // onTextChanged registered, however many times it was registered.
        if (callback == null) {
            callback = new WeakEditTextCallback(this.editText);
        }
        return callback;
    }

    /**
     * Static so the weakly held callback can call it without holding the watcher; it does nothing
     * unless the state is loaded and the view is non-null and still attached.
     */
    static void processText(final EditText editText, final int emojiCompatState) {
        // state 1: emoji data loaded
        if (emojiCompatState == 1
                && editText != null  && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            // The selection is read before processing and written back afterwards so the cursor
            // stays where the user left it.
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);
            EmojiCompat.get().process(editable);
            EmojiInputFilter.updateSelection(editable, selectionStart, selectionEnd);
        }
    }

    public void setEnabled(final boolean enabled) {
        // Setting the current state again does nothing, including no reprocessing.
        if (this.enabled != enabled) {
            if (callback != null) {
                // Dropping a pending callback keeps a later load from processing text after the
                // state has changed.
                EmojiCompat.get().unregisterInitCallback(callback);
            }
            this.enabled = enabled;
            if (enabled) {
                processText(editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start,
            final int before, final int count) {
        // do nothing
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start,
            final int before, final int count) {
        // Skips layout previews, disabled or unconfigured states, non-Spannable text that cannot
        // carry spans, and net deletions such as replacing 3 characters with 1, since those add no
        // new characters.
        if (editText.isInEditMode() || shouldSkip() || before > count
                || !(charSequence instanceof Spannable)) {
            return;
        }

        final int emojiCompatState = EmojiCompat.get().getLoadState();

        switch (emojiCompatState) {
            // not loaded yet: process once initialization completes
            case 0:
            case 3:
                // Once initialization finishes, the callback processes the whole editable, which
                // covers every change made while loading.
                EmojiCompat.get().registerInitCallback(getCallback());
                break;
            // loaded
            case 1:
                final Spannable spannable = (Spannable) charSequence;

                // Limit processing to the changed range.
                final int start2 = start;
                // Typing 2 characters at offset 5 gives start 5 and count 2, so only 5 to 7 is
                // processed.
                final int end2 = start + count;

                EmojiCompat.get().process(spannable, start2, end2,
                        maxLength, minLength);
                break;
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // do nothing
    }

    private boolean shouldSkip() {
        // forceEnabled ignoring the EmojiCompat state.
        return !enabled || (!forceEnabled && !EmojiCompat.isConfigured());
    }

    /**
     * Holds the EditText through a WeakReference so a pending registration does not keep the view
     * alive; after collection processText receives null and does nothing.
     */
    private static class WeakEditTextCallback extends EmojiCompat.InitCallback {

        private final Reference<EditText> editTextRef;

        /**
         * Default constructor.
         *
         * @param editText text view that will be processed
         */
        WeakEditTextCallback(final EditText editText) {
            super();
            this.editTextRef = new WeakReference<EditText>(editText);
        }

        @Override
        public void b() {
            super.b();
            // Passes the loaded state directly instead of querying EmojiCompat again.
            processText(editTextRef.get(), 1);
        }
    }
}

package emoji.widget;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;

import androidx.core.util.Preconditions;

/**
 * Utility class to attach emoji processing features to an {@link EditText}.
 */
public final class EmojiEditTextHelper {
    private int maxLength = Integer.MAX_VALUE;

    private int minLength = 0;

    private final EditTextHelperBase helper;

    /**
     * Attaches an {@link EmojiTextWatcher} and an {@link EmojiEditableFactory} to the given
     * {@link EditText}.
     *
     * @param editText EditText instance, cannot be {@code null}
     * @param expectInitializedEmojiCompat if {@code true}, the text watcher processes text even
     *                                     when emoji support is not configured
     */
    public EmojiEditTextHelper(@NonNull final EditText editText,
            boolean expectInitializedEmojiCompat) {
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.helper = new EnabledEditTextHelper(editText, expectInitializedEmojiCompat);
    }

    /**
     * To process text for emoji spans, set a key listener by wrapping the existing key listener.
     * If the key listener does not exist, pass null.
     *
     * @param keyListener to be wrapped
     * @return wrapped key listener or same instance if given {@code keyListener} is an instance of
     * {@link EmojiKeyListener} or an instance of {@link android.text.method.NumberKeyListener}
     */
    public KeyListener getKeyListener(KeyListener keyListener) {
        return helper.getKeyListener(keyListener);
    }

    /**
     * Call this method from {@link EditText#onCreateInputConnection(EditorInfo)}.
     *
     * @param inputConnection InputConnection instance created by
     *                        {@link EditText#onCreateInputConnection(EditorInfo)}.
     * @param outAttrs EditorInfo instance created by
     *                 {@link EditText#onCreateInputConnection(EditorInfo)}
     *
     * @return an instance of {@link EmojiInputConnection} wrapping the original inputConnection,
     * the same instance if inputConnection is already an {@link EmojiInputConnection}, or
     * <code>null</code> if the given {@code inputConnection} is <code>null</code>
     */
    public InputConnection onCreateInputConnection(final InputConnection inputConnection,
            @NonNull EditorInfo outAttrs) {
        if (inputConnection == null) return null;
        return helper.onCreateInputConnection(inputConnection, outAttrs);
    }

    /**
     * Enables or disables emoji processing of the text watcher. Has no effect if the state does
     * not change; when enabled, the current text is processed.
     *
     * @param enabled {@code true} if the processing should be done for future inputs, {@code false}
     *                            if it should stop.
     */
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    /**
     * @return {@code true} if the text watcher processes emojis, {@code false} otherwise.
     */
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Base type for the helper implementation.
     */
    static class EditTextHelperBase {
        KeyListener getKeyListener(KeyListener keyListener) {
            throw null;
        }

        InputConnection onCreateInputConnection(@NonNull InputConnection inputConnection,
                @NonNull EditorInfo outAttrs) {
            throw null;
        }

        void setEnabled(boolean enabled) {
            throw null;
        }

        boolean isEnabled() {
            throw null;
        }
    }

    /**
     * Helper that processes the EditText for emoji spans.
     */
    private static class EnabledEditTextHelper extends EditTextHelperBase {
        private final EditText editText;
        private final EmojiTextWatcher emojiTextWatcher;

        EnabledEditTextHelper(@NonNull EditText editText, boolean expectInitializedEmojiCompat) {
            this.editText = editText;
            this.emojiTextWatcher = new EmojiTextWatcher(editText, expectInitializedEmojiCompat);
            this.editText.addTextChangedListener(emojiTextWatcher);
            // use a dynamic layout to re-flow emojis as the user types
            this.editText.setEditableFactory(EmojiEditableFactory.getInstance());
        }

        @Override
        KeyListener getKeyListener(KeyListener keyListener) {
            if (keyListener instanceof EmojiKeyListener) {
                return keyListener;
            } else if (keyListener == null) {
                return null;
            } else if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            } else {
                return new EmojiKeyListener(keyListener);
            }
        }

        @Override
        InputConnection onCreateInputConnection(
                @NonNull InputConnection inputConnection,
                @NonNull EditorInfo outAttrs) {

            if (!(inputConnection instanceof EmojiInputConnection)) {
                return new EmojiInputConnection(editText, inputConnection,
                        outAttrs);

            }
            return inputConnection;
        }

        @Override
        void setEnabled(boolean enabled) {
            this.emojiTextWatcher.setEnabled(enabled);
        }

        @Override
        boolean isEnabled() {
            return this.emojiTextWatcher.isEnabled();
        }
    }
}

package emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

/**
 * This class is an utility class to apply emoji features to
 * {@link TextView} and the subclasses of {@link TextView}.
 */
public final class EmojiTextViewHelper {

    private final TextViewHelperBase helper;

    /**
     * Default constructor.
     *
     * @param textView TextView instance, cannot be {@code null}
     * @param expectInitializedEmojiCompat if {@code false}, emoji features are skipped while emoji
     *                                     support is not configured
     */
    public EmojiTextViewHelper(@NonNull final TextView textView, boolean expectInitializedEmojiCompat) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        if (!expectInitializedEmojiCompat) {
            this.helper = new SkippingTextViewHelper(textView);
        } else {
            this.helper = new EnabledTextViewHelper(textView);
        }
    }

    /**
     * Set the flag to enable/disable emojis in the target {@link TextView}. Updates the
     * transformation method and the input filters of the {@link TextView}.
     *
     * @param enabled if {@code false}, emojis are disabled
     */
    public void setEmojiEnabled(boolean enabled) {
        helper.setEmojiEnabled(enabled);
    }

    /**
     * @return returns {@code false} if the emoji state is disabled.
     * @see #setEmojiEnabled(boolean)
     */
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Appends an emoji filter to the {@code filters} when emojis are enabled, or removes emoji
     * filters when they are disabled. The same {@link InputFilter} instance is used every time
     * for the same {@link TextView}.
     *
     * @param filters the current InputFilters set on the TextView
     * @return the updated array of input filters
     *
     * @see TextView#setFilters(InputFilter[])
     * @see TextView#getFilters()
     */
    @NonNull
    public InputFilter[] getFilters(@NonNull final InputFilter[] filters) {
        return helper.getFilters(filters);
    }

    /**
     * Updates the transformation method of the {@link TextView} when {@code enabled} is
     * {@code true}.
     *
     * @see #setEmojiEnabled(boolean)
     */
    public void setEnabled(final boolean enabled) {
        helper.setEnabled(enabled);
    }

    /**
     * Wraps {@code transformationMethod} in an {@link EmojiTransformationMethod} when emojis are
     * enabled, unless it already is one or is a {@link PasswordTransformationMethod}; when emojis
     * are disabled, unwraps an {@link EmojiTransformationMethod}.
     *
     * @param transformationMethod the {@link TransformationMethod} to wrap or unwrap
     * @return the resulting transformation method
     *
     * @see TextView#setTransformationMethod(TransformationMethod)
     * @see EmojiTransformationMethod
     */
    public TransformationMethod getTransformationMethod(
            TransformationMethod transformationMethod) {
        return helper.getTransformationMethod(transformationMethod);
    }

    /**
     * Base type for the helper implementations.
     */
    static class TextViewHelperBase {

        @NonNull
        InputFilter[] getFilters(@NonNull final InputFilter[] filters) {
            throw null;
        }

        void setEmojiEnabled(boolean enabled) {
            throw null;
        }

        void setEnabled(boolean enabled) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        TransformationMethod getTransformationMethod(final TransformationMethod transformationMethod) {
            throw null;
        }

    }

    /**
     * Helper that skips emoji features while emoji support is not configured.
     */
    private static class SkippingTextViewHelper extends TextViewHelperBase {

        private final EnabledTextViewHelper enabledHelper;

        SkippingTextViewHelper(TextView textView) {
            enabledHelper = new EnabledTextViewHelper(textView);
        }

        private boolean shouldSkip() {
            return !EmojiCompat.isConfigured();
        }

        @Override
        @NonNull
        InputFilter[] getFilters(@NonNull final InputFilter[] filters) {
            if (shouldSkip()) {
                return filters;
            }
            return enabledHelper.getFilters(filters);
        }

        @Override
        public boolean isEnabled() {
            return enabledHelper.isEnabled();
        }

        @Override
        void setEnabled(boolean enabled) {
            if (shouldSkip()) {
                return;
            }
            enabledHelper.setEnabled(enabled);
        }

        @Override
        void setEmojiEnabled(boolean enabled) {
            if (shouldSkip()) {
                // only remember the state until emoji support is configured
                enabledHelper.setEmojiEnabledWithoutUpdate(enabled);
            } else {
                enabledHelper.setEmojiEnabled(enabled);
            }
        }

        @Override
        TransformationMethod getTransformationMethod(final TransformationMethod transformationMethod) {
            if (shouldSkip()) {
                return transformationMethod;
            }
            return enabledHelper.getTransformationMethod(transformationMethod);
        }
    }

    /**
     * Helper to apply transformation method and filters if emojis are enabled.
     */
    private static class EnabledTextViewHelper extends TextViewHelperBase {

        private final TextView textView;
        private boolean enabled;
        private final EmojiInputFilter emojiFilter;

        EnabledTextViewHelper(final TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        @Override
        @NonNull
        InputFilter[] getFilters(@NonNull final InputFilter[] filter) {
            if (!enabled) {
                return removeEmojiFilters(filter);
            }
            return addEmojiFilter(filter);
        }

        @NonNull
        private InputFilter[] addEmojiFilter(final @NonNull InputFilter[] filter) {
            final int w = filter.length;
            for (int i = 0; i < w; i++) {
                // emoji filter is already added, return same array
                if (filter[i] == emojiFilter) {
                    return filter;
                }
            }
            final InputFilter[] newFilter = new InputFilter[filter.length + 1];
            System.arraycopy(filter, 0, newFilter, 0, w);
            newFilter[w] = emojiFilter;
            return newFilter;
        }

        private SparseArray<InputFilter> findEmojiFilters(@NonNull final InputFilter[] filters) {
            SparseArray<InputFilter> inputFilters = new SparseArray<InputFilter>(1);
            for (int i = 0; i < filters.length; i++) {
                final InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    inputFilters.put(i, filter);
                }
            }
            return inputFilters;
        }

        @NonNull
        private InputFilter[] removeEmojiFilters(final @NonNull InputFilter[] filter) {
            SparseArray<InputFilter> emojiInputFilters = findEmojiFilters(filter);
            if (emojiInputFilters.size() == 0) {
                // nothing to process
                return filter;
            }
            // emoji filter exists in given InputFilter array
            final int start = filter.length;
            final InputFilter[] newFilter = new InputFilter[filter.length - emojiInputFilters.size()];
            int index = 0;
            for (int i = 0; i < start; i++) {
                if (emojiInputFilters.indexOfKey(i) < 0) {
                    // emoji filter was not found in this index, add the filter to new location
                    newFilter[index] = filter[i];
                    index ++;
                }
            }
            return newFilter;
        }

        @Override
        void setEnabled(final boolean enabled) {
            if (enabled) {
                updateTransformationMethod();
            }
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        void setEmojiEnabled(boolean enabled) {
            this.enabled = enabled;
            updateTransformationMethod();
            updateFilters();
        }

        @Override
        TransformationMethod getTransformationMethod(
                final TransformationMethod transformationMethod) {
            if (enabled) {
                return wrapTransformationMethod(transformationMethod);
            } else {
                return unwrapTransformationMethod(transformationMethod);
            }
        }

        void setEmojiEnabledWithoutUpdate(boolean enabled) {
            this.enabled = enabled;
        }

        void updateTransformationMethod() {
            // update transformation method to emoji enabled or disabled
            final TransformationMethod transformationMethod = getTransformationMethod(
                    textView.getTransformationMethod());
            textView.setTransformationMethod(transformationMethod);
        }

        private void updateFilters() {
            final InputFilter[] filters = textView.getFilters();
            textView.setFilters(getFilters(filters));
        }

        /**
         * Wrap the {@code transformationMethod}. Returns the same instance if given
         * transformationMethod is an instance of {@link EmojiTransformationMethod} or
         * {@link PasswordTransformationMethod}, otherwise a new {@link EmojiTransformationMethod}.
         *
         * @param transformationMethod to be wrapped
         * @return wrapped transformationMethod
         */
        @NonNull
        private TransformationMethod wrapTransformationMethod(
                final TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            } else if(transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }

        /**
         * Unwrap the {@code transformationMethod}. If the {@code transformationMethod} is an
         * instance of {@link EmojiTransformationMethod} returns it's wrapped transformation method.
         *
         * @param transformationMethod to be unwrapped
         * @return unwrapped transformationMethod
         */
        private TransformationMethod unwrapTransformationMethod(
                final TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).getOriginalTransformationMethod();
            }
            return transformationMethod;
        }
    }
}

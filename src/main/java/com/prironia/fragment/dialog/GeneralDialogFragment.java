/*
 * Builds and runs a dialog whose title, body and up to three buttons come either from string
 * resource ids or from literal strings. Static factories fill a Parcelable config through its
 * nested builder and store it in the fragment arguments under "BUNDLE"; onCreate reads and
 * validates it, and createContentView turns it into a title, a body TextView and buttons. Every
 * button press goes through notifyResult, which reports the result with the config's fragment tag
 * to an optional listener and to the host activity, then dismisses. The host activity must
 * implement ResultListener, and onAttach throws if it does not.
 */
package com.prironia.fragment.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;

import java.beans.ConstructorProperties;

/**
 * General purpose dialog class supporting one, two or three buttons.
 * It can be provided with String resource or a plain String. The Dialog can present a scrollable
 * body. The result is reported to the caller Activity.
 */
public class GeneralDialogFragment extends BaseDialogFragment {

    /**
     * Restored from the arguments in onCreate; the view, button and dismiss callbacks all read it
     * after that point.
     */
    private GeneralDialogBuilder builder;

    public enum DialogResult {POSITIVE, NEUTRAL, NEGATIVE, DISMISS}

    /**
     * Receives the fragment tag of the dialog that produced the result, so one activity can tell
     * several dialogs apart.
     */
    public interface ResultListener {
        void onDialogResult(String dialogTag, DialogResult result);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createDialogView(inflater, container, savedInstanceState);
    }

    /**
     * No listener is set, so results reach only the host activity, tagged
     * "TAG_INCOMPLETE_ACCOUNT".
     */
    public static GeneralDialogFragment createIncompleteAccountDialog() {
        GeneralDialogBuilder dialogBuilder = GeneralDialogBuilder.builder()
                .setTitleId(R.string.incomplete_account_dialog_title)
                .setBodyId(R.string.incomplete_account_dialog_message)
                .setPositiveButtonId(R.string.incomplete_account_dialog_go_to_profile)
                .setNegativeButtonId(android.R.string.cancel)
                .setFragmentTag("TAG_INCOMPLETE_ACCOUNT")
                .build();

        return GeneralDialogFragment.newInstance(dialogBuilder);
    }

    /**
     * The only factory here that takes a listener; it is called alongside the host activity for
     * each button and also on dismiss.
     */
    public static GeneralDialogFragment createRevalidationDialog(ResultListener buttonClickListener) {
        GeneralDialogBuilder dialogBuilder = GeneralDialogBuilder.builder()
                .setTitleId(R.string.revalidation_info_dialog_title)
                .setBodyId(R.string.revalidation_info_dialog_msg)
                .setPositiveButtonId(R.string.incomplete_account_dialog_go_to_profile)
                .setNegativeButtonId(R.string.onboarding_skip)
                .setButtonClickListener(buttonClickListener)
                .setFragmentTag("TAG_LICENCE_REVALIDATION")
                .build();

        return GeneralDialogFragment.newInstance(dialogBuilder);
    }

    public static GeneralDialogFragment createLocationPermissionDialog() {
        GeneralDialogBuilder dialogBuilder = GeneralDialogBuilder.builder()
                .setTitleId(R.string.location_permission_denied)
                .setBodyId(R.string.location_permission_denied_message)
                .setPositiveButtonId(R.string.map_storage_location_permission_disabled_settings)
                .setNegativeButtonId(android.R.string.cancel)
                .setFragmentTag("TAG_GO_PERMISSIONS_SETTINGS")
                .build();

        return GeneralDialogFragment.newInstance(dialogBuilder);
    }

    /**
     * No title is set, so resolveText yields null for it and setDialogTitle receives null.
     */
    public static GeneralDialogFragment createRegionChangeLogoutDialog() {
        GeneralDialogBuilder dialogBuilder = GeneralDialogBuilder.builder()
                .setBodyId(R.string.location_chooser_logout_msg)
                .setPositiveButtonId(android.R.string.yes)
                .setNegativeButtonId(android.R.string.no)
                .setFragmentTag("TAG_REGION_CHANGE_LOGOUT")
                .build();

        return GeneralDialogFragment.newInstance(dialogBuilder);
    }

    /**
     * The config travels in the arguments, so it is saved with the fragment state and rebuilt
     * through CREATOR when the fragment is recreated.
     */
    private static GeneralDialogFragment newInstance(GeneralDialogBuilder dialogBuilder) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE", dialogBuilder);

        GeneralDialogFragment dialogFragment = new GeneralDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Validation runs before hasScrollBody is read, so a missing or conflicting config fails
        // here with IllegalStateException.
        builder = getArguments().getParcelable("BUNDLE");

        validateArguments();

        if (builder.hasScrollBody) {
            enableScrollableBody();
        }
    }

    protected TextView createDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setDialogTitle(resolveText(builder.title, builder.titleId));
        TextView scrollableText = (TextView) inflater.inflate(R.layout.view_dialog_message, container, false);
        scrollableText.setText(resolveText(builder.body, builder.bodyId));

        // A positive button is always added: with no text or id configured it falls back to the
        // platform OK label. Neutral and negative buttons appear only when their text resolves to
        // non-null.
        String positiveText = resolveText(builder.positiveButton, builder.positiveButtonId);
        if (positiveText == null) {
            setPositiveButton(android.R.string.ok, this::onPositiveButtonConfirmed);
        } else {
            setPositiveButton(positiveText, this::onPositiveButtonClicked);
        }

        String neutralText = resolveText(builder.neutralButton, builder.neutralButtonId);
        if (neutralText != null) {
            setNeutralButton(neutralText, this::onNeutralButtonClicked);
        }

        String negativeText = resolveText(builder.negativeButton, builder.negativeButtonId);
        if (negativeText != null) {
            setNegativeButton(negativeText, this::onNegativeButtonClicked);
        }

        return scrollableText;
    }

    /**
     * Both positive handlers report POSITIVE; this one is bound to the fallback OK button, the
     * next to a configured label.
     */
    void onPositiveButtonConfirmed(DialogInterface dialog, int which) {
        notifyResult(DialogResult.POSITIVE);
    }

    void onPositiveButtonClicked(DialogInterface dialog, int which) {
        notifyResult(DialogResult.POSITIVE);
    }

    void onNeutralButtonClicked(DialogInterface dialog, int which) {
        notifyResult(DialogResult.NEUTRAL);
    }

    void onNegativeButtonClicked(DialogInterface dialog, int which) {
        notifyResult(DialogResult.NEGATIVE);
    }

    /**
     * Runs for any dismissal, including the one notifyResult starts after a button, so a listener
     * sees the button's result followed by DISMISS; the host activity is not told about dismissals
     * here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder.buttonClickListener != null) {
            builder.buttonClickListener.onDialogResult(builder.fragmentTag, DialogResult.DISMISS);
        }
    }

    /**
     * Order is listener, then activity, then dismissal; when getActivity() is null only the
     * listener hears the result and the dialog is not dismissed here. The cast relies on onAttach
     * having rejected activities that do not implement ResultListener, and
     * dismissAllowingStateLoss lets this run after the activity has saved its state.
     */
    private void notifyResult(DialogResult result) {
        if (builder.buttonClickListener != null) {
            builder.buttonClickListener.onDialogResult(builder.fragmentTag, result);
        }
        if (getActivity() != null) {
            ((ResultListener) getActivity()).onDialogResult(builder.fragmentTag, result);
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ResultListener)) {
            throw new ClassCastException("Activity must implement " + ResultListener.class.getSimpleName());
        }
    }

    /**
     * A nonzero id wins over the literal text; with id 0 the text is returned as is, possibly
     * null. Example: id 0 with text "Later" gives "Later", while a set id gives that resource's
     * string whatever the text.
     */
    private String resolveText(String text, @StringRes int idres) {
        return idres != 0 ? getString(idres) : text;
    }

    /**
     * Each of the five text slots may hold a string, an id or neither, but setting both throws.
     */
    private void validateArguments() {
        if (builder == null) {
            throw new IllegalStateException("GeneralDialogBuilder should be passed in the fragment as an argument");
        }

        checkTextAndIdNotBothSet(builder.title, builder.titleId);
        checkTextAndIdNotBothSet(builder.body, builder.bodyId);
        checkTextAndIdNotBothSet(builder.positiveButton, builder.positiveButtonId);
        checkTextAndIdNotBothSet(builder.negativeButton, builder.negativeButtonId);
        checkTextAndIdNotBothSet(builder.neutralButton, builder.neutralButtonId);
    }

    private void checkTextAndIdNotBothSet(String text, @StringRes int idres) {
        if (text != null && idres != 0) {
            throw new IllegalStateException("You can only set a string or string id but not both");
        }
    }

    /**
     * Holds the dialog configuration; every field except the listener goes through the Parcel.
     */
    private static class GeneralDialogBuilder implements Parcelable {
        public static final Parcelable.Creator<GeneralDialogBuilder> CREATOR = new Parcelable.Creator<GeneralDialogBuilder>() {
            @Override
            public GeneralDialogBuilder createFromParcel(Parcel parcel) {
                return new GeneralDialogBuilder(parcel);
            }

            @Override
            public GeneralDialogBuilder[] newArray(int size) {
                return new GeneralDialogBuilder[size];
            }
        };
        private String fragmentTag;
        private String title;
        private String body;
        private String positiveButton;
        private String negativeButton;
        private String neutralButton;
        @StringRes private int titleId;
        @StringRes private int bodyId;
        @StringRes private int positiveButtonId;
        @StringRes private int negativeButtonId;
        @StringRes private int neutralButtonId;
        private boolean hasScrollBody;
        // not parcelled, lost when the fragment is recreated
        private ResultListener buttonClickListener;

        public static GeneralDialogBuilderBuilder builder() {
            return new GeneralDialogBuilderBuilder();
        }

        /**
         * The annotation names the parameters in order for java.beans tooling; the constructor
         * copies each value without checks and leaves validation to the fragment.
         */
        @ConstructorProperties({"fragmentTag", "title", "body", "positiveButton", "negativeButton", "neutralButton",
                "titleId", "bodyId", "positiveButtonId", "negativeButtonId", "neutralButtonId", "hasScrollBody",
                "buttonClickListener"})
        public GeneralDialogBuilder(String fragmentTag, String title, String body, String positiveButton,
                String negativeButton, String neutralButton, int titleId, int bodyId, int positiveButtonId,
                int negativeButtonId, int neutralButtonId, boolean hasScrollBody,
                ResultListener buttonClickListener) {
            this.fragmentTag = fragmentTag;
            this.title = title;
            this.body = body;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.neutralButton = neutralButton;
            this.titleId = titleId;
            this.bodyId = bodyId;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.neutralButtonId = neutralButtonId;
            this.hasScrollBody = hasScrollBody;
            this.buttonClickListener = buttonClickListener;
        }

        /**
         * Reads fields in the exact order writeToParcel writes them: six strings, five ints, then
         * the scroll flag as a byte; any mismatch would shift every later value. The listener is
         * left null.
         */
        protected GeneralDialogBuilder(Parcel parcel) {
            fragmentTag = parcel.readString();
            title = parcel.readString();
            body = parcel.readString();
            positiveButton = parcel.readString();
            negativeButton = parcel.readString();
            neutralButton = parcel.readString();
            titleId = parcel.readInt();
            bodyId = parcel.readInt();
            positiveButtonId = parcel.readInt();
            negativeButtonId = parcel.readInt();
            neutralButtonId = parcel.readInt();
            hasScrollBody = parcel.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(fragmentTag);
            parcel.writeString(title);
            parcel.writeString(body);
            parcel.writeString(positiveButton);
            parcel.writeString(negativeButton);
            parcel.writeString(neutralButton);
            parcel.writeInt(titleId);
            parcel.writeInt(bodyId);
            parcel.writeInt(positiveButtonId);
            parcel.writeInt(negativeButtonId);
            parcel.writeInt(neutralButtonId);
            // The flag is stored as one byte, 1 for true, which the reading constructor turns back
            // with != 0.
            parcel.writeByte((byte) (hasScrollBody ? 1 : 0));
        }

        /**
         * Fluent setters return the same instance for chaining; anything not set stays null, 0 or
         * false, which resolveText and the button logic treat as absent.
         */
        public static class GeneralDialogBuilderBuilder {
            private String fragmentTag;
            private String title;
            private String body;
            private String positiveButton;
            private String negativeButton;
            private String neutralButton;
            private int titleId;
            private int bodyId;
            private int positiveButtonId;
            private int negativeButtonId;
            private int neutralButtonId;
            private boolean hasScrollBody;
            private ResultListener buttonClickListener;

            GeneralDialogBuilderBuilder() {}

            public GeneralDialogBuilderBuilder setTitleId(int titleId) {
                this.titleId = titleId;
                return this;
            }

            public GeneralDialogBuilderBuilder setButtonClickListener(ResultListener buttonClickListener) {
                this.buttonClickListener = buttonClickListener;
                return this;
            }

            public GeneralDialogBuilderBuilder setFragmentTag(String fragmentTag) {
                this.fragmentTag = fragmentTag;
                return this;
            }

            /**
             * Each call creates a new config from the current values, so one builder can produce
             * several configs.
             */
            public GeneralDialogBuilder build() {
                return new GeneralDialogBuilder(fragmentTag, title, body, positiveButton, negativeButton,
                        neutralButton, titleId, bodyId, positiveButtonId, negativeButtonId, neutralButtonId,
                        hasScrollBody, buttonClickListener);
            }

            public GeneralDialogBuilderBuilder setBodyId(int bodyId) {
                this.bodyId = bodyId;
                return this;
            }

            public GeneralDialogBuilderBuilder setPositiveButtonId(int positiveButtonId) {
                this.positiveButtonId = positiveButtonId;
                return this;
            }

            public GeneralDialogBuilderBuilder setNegativeButtonId(int negativeButtonId) {
                this.negativeButtonId = negativeButtonId;
                return this;
            }

            @Override
            public String toString() {
                // Includes the listener reference, which the Parcel form does not carry.
                return "GeneralDialogFragment.GeneralDialogBuilder.GeneralDialogBuilderBuilder(fragmentTag=" + fragmentTag
                        + ", title=" + title + ", body=" + body + ", positiveButton=" + positiveButton
                        + ", negativeButton=" + negativeButton + ", neutralButton=" + neutralButton
                        + ", titleId=" + titleId + ", bodyId=" + bodyId + ", positiveButtonId=" + positiveButtonId
                        + ", negativeButtonId=" + negativeButtonId + ", neutralButtonId=" + neutralButtonId
                        + ", hasScrollBody=" + hasScrollBody + ", buttonClickListener=" + buttonClickListener + ")";
            }
        }
    }
}

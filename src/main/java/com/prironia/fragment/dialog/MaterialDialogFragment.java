/*
 * Supplies a shared dialog frame. onCreateView inflates a fixed layout, finds the content
 * container, optionally swaps it for a scrolling one, asks the subclass for its content through
 * onCreateContentView, then applies the stored title and button settings. The title and button
 * setters write fields and redraw only when getView() is not null, so calls made before or during
 * view creation are held and applied by onCreateView. A button click goes to its listener or, with
 * none, dismisses the dialog. Dismiss and cancel events reach optional listeners after the base
 * handling.
 */
package com.prironia.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.q;
import android.support.v4.app.v;
import android.support.v4.app.z;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatia.tutorialoverlay.R;

/**
 * Subclasses should implement {@link #onCreateContentView(LayoutInflater, ViewGroup, Bundle)} method to provide the
 * content view of the dialog.
 */
public abstract class MaterialDialogFragment extends q {

    /**
     * Assigned in onCreateView before onCreateContentView runs, and replaced by the scrolling
     * container when hasScrollView is true; it is null before that.
     */
    private ViewGroup contentContainer;
    /**
     * This is read only in onCreateView, so useScrollView has an effect only if called before the
     * view is created.
     */
    private boolean hasScrollView;
    private CharSequence title;
    private CharSequence positiveButtonTitle;
    private CharSequence negativeButtonTitle;
    private CharSequence neutralButtonTitle;
    private DialogInterface.OnClickListener positiveClickListener;
    private DialogInterface.OnClickListener neutralClickListener;
    private DialogInterface.OnClickListener negativeClickListener;
    private OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;
    private OnShowListener showListener;

    /**
     * Create view that is the content of the dialog. This view will be put into the center, between header and buttons.
     *
     * @param inflater      inflater for this view can be used
     * @param contentView container the content view will be added to
     * @param savedState saved state of the view
     * @return the content view of the dialog
     */
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup contentView, Bundle savedState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (showListener != null) {
            getDialog().setOnShowListener(showListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameless style (STYLE_NO_FRAME) with the material dialog theme
        setStyle(2, 2131427575);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the dialog cancels it, which reaches onCancel below and so cancelListener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This view is inflated without attaching. getView() stays null until this method returns,
        // which is why setters called from onCreateContentView only store their values.
        View view = inflater.inflate(2130903164, container, false);
        contentContainer = (ViewGroup) view.findViewById(com.prironia.R.id.dialog_container);

        // The swap happens before onCreateContentView so the subclass receives the container that
        // is actually in the layout.
        if (hasScrollView) {
            replaceContentView(inflater);
        }

        // A null content is allowed and leaves the container empty.
        View content = onCreateContentView(inflater, contentContainer, savedInstanceState);
        if (content != null) {
            contentContainer.addView(content);
        }
        // These run after onCreateContentView so any title and buttons the subclass set there are
        // drawn.
        updateHeader(view);
        updateButtons(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base handling runs first, then the listener is called with the same dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    protected void setContentPadding(int selectedLeft, int selectedTop, int selectedRight, int selectedBottom) {
        // The container is only set from onCreateView onward, so onCreateContentView is the
        // earliest place this call works.
        if (contentContainer == null) {
            throw new IllegalStateException("View is not yet initialized. Call this method from onCreateContentView");
        }
        contentContainer.setPadding(selectedLeft, selectedTop, selectedRight, selectedBottom);
    }

    private void updateHeader(View dialogLayout) {
        // getView() is null before the view exists; the title then stays in its field and
        // onCreateView applies it.
        if (dialogLayout == null) {
            return;
        }
        final TextView titleView = (TextView) dialogLayout.findViewById(R.id.title);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    private void updateButtons(View dialogLayout) {
        if (dialogLayout == null) {
            return;
        }

        // Each of the three updates is its own statement, so every button is refreshed even when
        // an earlier one is hidden.
        boolean showNegative = updateButton(dialogLayout, DialogInterface.BUTTON_NEGATIVE, negativeButtonTitle, negativeClickListener);

        boolean showNeutral = updateButton(dialogLayout, DialogInterface.BUTTON_NEUTRAL, neutralButtonTitle, neutralClickListener);

        boolean showPositive = updateButton(dialogLayout, DialogInterface.BUTTON_POSITIVE, positiveButtonTitle, positiveClickListener);

        // The footer is hidden only when all three titles are null; a dialog with just a positive
        // title, for example, keeps it.
        if (!(showPositive || showNeutral || showNegative)) {
            // no need to hold footer space when there is no content
            dialogLayout.findViewById(com.prironia.R.id.button_area).setVisibility(View.GONE);
        }
    }

    protected void setButtonEnabled(int whichButton, boolean enable) {
        // The enabled state is not stored in a field, so calling this before the view exists has
        // no lasting effect.
        if (getView() == null) {
            return;
        }
        final TextView button = (TextView) getView().findViewById(idForButton(whichButton));
        button.setEnabled(enable);
    }

    /**
     * Update following button in the dialog
     * @param dialogLayout dialog view
     * @param whichButton which button to update, one of {@link DialogInterface#BUTTON_NEGATIVE}, {@link DialogInterface#BUTTON_POSITIVE}
     *                    {@link DialogInterface#BUTTON_NEUTRAL}
     * @param buttonTitle title to set for this button
     * @param onClickListener listener to trigger when this button is clicked, can be null to dismiss the dialog
     * @return true if this button is visible
     */
    private boolean updateButton(final View dialogLayout, final int whichButton, CharSequence buttonTitle, final DialogInterface.OnClickListener onClickListener) {
        final TextView button = (TextView) dialogLayout.findViewById(idForButton(whichButton));
        // Only a null title hides a button; an empty string still shows it.
        if (buttonTitle == null) {
            button.setVisibility(View.GONE);
            return false;
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(buttonTitle);
            // When a listener is given, dismissing is left to that listener. Without one, the
            // click dismisses the dialog, but only while isAdded() is true.
            button.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick(getDialog(), whichButton);
                } else if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            });
        }
        return true;
    }

    protected void setTitle(CharSequence title) {
        this.title = title;
        // This redraws at once when the view exists; otherwise onCreateView picks up the field
        // later.
        updateHeader(getView());
    }

    protected final void setTitle(int title) {
        setTitle(getString(title));
    }

    /**
     * Set negative button title that should dismiss the dialog onClick.
     *
     * @param negativeButtonTitle as described above
     */
    protected final void setDismissingNegativeButton(int negativeButtonTitle) {
        // A null listener makes updateButton dismiss the dialog on click.
        setNegativeButton(getString(negativeButtonTitle), null);
    }

    protected void setNegativeButton(CharSequence negativeButtonTitle, DialogInterface.OnClickListener negativeClickListener) {
        this.negativeButtonTitle = negativeButtonTitle;
        this.negativeClickListener = negativeClickListener;
        updateButtons(getView());
    }

    protected final void setNegativeButton(int negativeButton, DialogInterface.OnClickListener listener) {
        setNegativeButton(getString(negativeButton), listener);
    }

    protected void setNeutralButton(CharSequence neutralButtonTitle, DialogInterface.OnClickListener neutralClickListener) {
        this.neutralButtonTitle = neutralButtonTitle;
        this.neutralClickListener = neutralClickListener;
        updateButtons(getView());
    }

    protected final void setNeutralButton(int neutralButton, DialogInterface.OnClickListener listener) {
        setNeutralButton(getString(neutralButton), listener);
    }

    protected void setPositiveButton(CharSequence positiveButtonTitle, DialogInterface.OnClickListener positiveClickListener) {
        this.positiveButtonTitle = positiveButtonTitle;
        this.positiveClickListener = positiveClickListener;
        updateButtons(getView());
    }

    protected final void setPositiveButton(int positiveButton, DialogInterface.OnClickListener listener) {
        setPositiveButton(getString(positiveButton), listener);
    }

    /**
     * This must be called before onCreateView runs, because the flag is read only there.
     */
    protected final void useScrollView() {
        hasScrollView = true;
    }

    private void replaceContentView(LayoutInflater inflater) {
        // The new container takes the old one's place at the same child index, so the order of
        // siblings in the frame is kept. It is inflated against the parent for its layout
        // parameters, but added by hand.
        final ViewGroup parent = (ViewGroup) contentContainer.getParent();
        final int index = parent.indexOfChild(contentContainer);
        contentContainer = (ViewGroup) inflater.inflate(2130903165, parent, false);
        parent.removeViewAt(index);
        parent.addView(contentContainer, index);
    }

    public void showAllowingStateLoss(v manager, String tag) {
        // ignore if in stateloss
        if (manager.c()) {
            return;
        }

        z ft = manager.a();
        ft.a(this, tag);
        ft.b();
    }

    public final void showIfNotShown(v manager, String tag) {
        if (manager.a(tag) == null) {
            showAllowingStateLoss(manager, tag);
        }
    }

    public void dismissAllowingStateLossWithListener(OnDismissListener dismissListener) {
        // This replaces any listener set earlier; the new one runs from onDismiss.
        setDismissListener(dismissListener);
        dismissAllowingStateLoss();
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Maps a DialogInterface button constant to its view id. Any other value, such as 0, throws
     * UnsupportedOperationException.
     */
    protected static int idForButton(int button) {
        switch (button) {
            case DialogInterface.BUTTON_NEGATIVE:
                return com.prironia.R.id.button_negative;
            case DialogInterface.BUTTON_NEUTRAL:
                return com.prironia.R.id.button_neutral;
            case DialogInterface.BUTTON_POSITIVE:
                return com.prironia.R.id.button_positive;
        }
        throw new UnsupportedOperationException("There is no button with such param: " + button);
    }

    public interface OnDismissListener {

        void onDismiss(DialogInterface dialogInterface);
    }

    public interface OnShowListener extends DialogInterface.OnShowListener {}

}

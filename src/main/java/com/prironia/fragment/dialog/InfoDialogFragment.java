/*
 * Shows a dialog with an optional image, title and body text, all carried in the fragment
 * arguments. newInstance stores only the values that are not null. onCreateContentView inflates
 * the body through the overridable inflateLayout, and each setup method then reads its argument
 * and either fills its view or hides it with GONE. An OK button dismisses the dialog.
 */
package com.prironia.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.R;

public class InfoDialogFragment extends MaterialDialogFragment {

    public static InfoDialogFragment newInstance(Integer image, CharSequence title, CharSequence text) {
        Bundle args = new Bundle();
        if (image != null) {
            args.putInt("ARGS_IMAGE", image);
        }
        if (title != null) {
            args.putCharSequence("ARGS_TITLE", title);
        }
        if (text != null) {
            args.putCharSequence("ARGS_TEXT", text);
        }
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subclasses override this to swap the layout. It must inflate with attachToRoot false because
     * the base class adds the returned view to the container itself; attaching it here too would
     * give the view two parents.
     */
    protected View inflateLayout(LayoutInflater inflater, ViewGroup contentContainer) {
        return inflater.inflate(2130903136, contentContainer, false);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup contentContainer, Bundle savedInstanceState) {
        View view = inflateLayout(inflater, contentContainer);
        setupImage(view);
        setupTitle(view);
        setupText(view);
        // This runs while the view is still being built, so getView() is null and the base class
        // only stores the button; onCreateView draws it after this method returns.
        setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dismissAllowingStateLoss());
        return view;
    }

    protected void setupImage(View view) {
        // getInt returns 0 for a missing key, so a null image passed to newInstance hides the
        // image view just as an explicit 0 would.
        Integer image = getArguments().getInt("ARGS_IMAGE");
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        if (imageView != null) {
            if (image != 0) {
                imageView.setImageResource(image);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    protected void setupTitle(View view) {
        CharSequence title = getArguments().getCharSequence("ARGS_TITLE", null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    protected void setupText(View view) {
        CharSequence text = getArguments().getCharSequence("ARGS_TEXT", null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        if (text != null) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

}

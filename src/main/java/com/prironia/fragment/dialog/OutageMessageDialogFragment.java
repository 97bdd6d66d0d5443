/*
 * Shows an outage notice as an info dialog with its own layout and a fixed image, adding the
 * message id and city to the arguments for analytics. URLs in the body become tappable links that
 * are logged and opened in a browser. Each dismissal through dismissAllowingStateLoss reports how
 * long the dialog was open. replace dismisses the current dialog before showing the next message.
 */
package com.prironia.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.v;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.OutageMessage;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.IntentUtils;
import com.f.a.a.a_2;
import com.f.a.a.b_2;

import java.util.Date;

public class OutageMessageDialogFragment extends InfoDialogFragment {

    private long timestampOpen;

    public static void show(v fragmentManager, OutageMessage message) {
        newInstance(message.id, message.city, 2130837726, message.title, message.message)
                .showAllowingStateLoss(fragmentManager, "TAG_OUTAGE_MESSAGE");
    }

    private static OutageMessageDialogFragment newInstance(String id, String cityName, Integer image, CharSequence title, CharSequence text) {
        Bundle args = new Bundle();
        if (id != null) {
            args.putString("ARGS_ID", id);
        }
        if (cityName != null) {
            args.putCharSequence("ARGS_CITY", cityName);
        }
        if (image != null) {
            args.putInt("ARGS_IMAGE", image);
        }
        if (title != null) {
            args.putCharSequence("ARGS_TITLE", title);
        }
        if (text != null) {
            args.putCharSequence("ARGS_TEXT", text);
        }
        OutageMessageDialogFragment fragment = new OutageMessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The open time is taken in each onCreate, so after recreation the duration is counted
        // from the new onCreate.
        timestampOpen = new Date().getTime();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup contentContainer) {
        return inflater.inflate(2130903137, contentContainer, false);
    }

    @Override
    protected void setupText(View view) {
        // This runs after the base setup so the text is already in place before b_2.a(textView) is
        // applied.
        super.setupText(view);

        // Making urls clickable
        TextView textView = (TextView) view.findViewById(R.id.text);
        // The handler logs the tapped link, then opens it with the current activity, which is read
        // at tap time.
        a_2 linkifyHandler = new a_2(Patterns.WEB_URL).a(link -> {
            AnalyticsUtil.trackOutageLinkClicked(link);
            IntentUtils.showInBrowser(getActivity(), link);
        });
        b_2.a(textView).a(linkifyHandler).a();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The duration is in milliseconds: opened at 1000 and dismissed at 4500 gives 3500. The OK
        // button, dismissIfVisible and replace all pass through here.
        AnalyticsUtil.trackOutageMessageDismissed(getArguments().getString("ARGS_ID"), getArguments().getString("ARGS_CITY"), new Date().getTime() - timestampOpen);
        super.dismissAllowingStateLoss();
    }

    public void dismissIfVisible() {
        if (isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    public void replace(OutageMessage outageMessage) {
        // The next message is shown from the dismiss listener, so the new dialog appears only
        // after this one is dismissed, using getFragmentManager() as read at that moment.
        dismissAllowingStateLossWithListener(d -> show(getFragmentManager(), outageMessage));
    }

}

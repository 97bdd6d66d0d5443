/*
 * Lists account descriptions from an array held in the argument bundle and reports the tapped
 * account to the host activity, which must implement the listener; a cancel calls its onCancel
 * instead. getItems both builds the row labels and fills the accounts field, so onItemClicked
 * depends on onCreateContentView having run first. Row position i matches accounts[i] because both
 * come from the same loop.
 */
package com.prironia.fragment.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prironia.R;
import com.prironia.android.alvarix.model.AccountParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountsDialogFragment extends MaterialDialogFragment {

    public interface AccountSelectionListener {
        void onAccountSelected(AccountParcelable account);
        void onCancel();
    }

    private AccountSelectionListener listener;
    /**
     * Filled by getItems, in the same order as the list rows.
     */
    private AccountParcelable[] accounts;

    public static AccountsDialogFragment newInstance(AccountParcelable[] array) {
        AccountsDialogFragment fragment = new AccountsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("ARG_ACCOUNTS", array);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast is rethrown with a message that names the required interface.
            listener = ((AccountSelectionListener) activity);
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity has to implement AccountSelectionListener");
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(R.string.dialog_title_select_account);
        // Content padding is set to zero for this dialog's list.
        setContentPadding(0, 0, 0, 0);

        ListView view = (ListView) inflater.inflate(R.layout.content_view_modal_selection, container, false);
        int itemLayout = R.layout.list_item_account_selection;
        ArrayAdapter<? extends CharSequence> adapter = new ArrayAdapter<>(getActivity(), itemLayout, getItems());
        view.setAdapter(adapter);
        view.setOnItemClickListener((parent, itemView, position, id) -> {
            onItemClicked(position);
            // Dismissing is not a cancel, so onCancel is not also reported after a selection.
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancel();
    }

    private List<? extends CharSequence> getItems() {
        Parcelable[] parcelables = getArguments().getParcelableArray("ARG_ACCOUNTS");
        // The bundle returns a Parcelable[], which cannot be cast to AccountParcelable[]; copyOf
        // with a target class copies into a typed array and throws ArrayStoreException for any
        // element of another type.
        this.accounts = Arrays.copyOf(parcelables, parcelables.length, AccountParcelable[].class);
        List<CharSequence> accountStrings = new ArrayList<>();
        for (AccountParcelable account : accounts) {
            accountStrings.add(account.getDescription());
        }
        return accountStrings;
    }

    private void onItemClicked(int position) {
        listener.onAccountSelected(accounts[position]);
    }
}

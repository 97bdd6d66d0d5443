/*
 * Holds the views of one account row in a RecyclerView. The static create method inflates the item
 * layout, and the private constructor looks up the profile text views and the show-PIN and logout
 * actions once. Binding code can then read these package-private fields instead of searching the
 * view tree again.
 */
package com.prironia.account;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;

public class AccountViewHolder extends RecyclerView.ViewHolder {

    final TextView showPin;
    final TextView logout;

    final TextView userName;
    final TextView userAlias;
    final TextView userAddress;
    final TextView userEmail;
    final TextView userPhone;

    public static RecyclerView.ViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = layoutInflater.inflate(R.layout.item_account, parent, false);
        return new AccountViewHolder(view);
    }

    private AccountViewHolder(View itemView) {
        super(itemView);

        userName = (TextView) itemView.findViewById(R.id.account_user_name);
        userAlias = (TextView) itemView.findViewById(R.id.account_user_alias);
        userAddress = (TextView) itemView.findViewById(R.id.account_user_address);
        userEmail = (TextView) itemView.findViewById(R.id.account_user_email);
        userPhone = (TextView) itemView.findViewById(R.id.account_user_phone);

        showPin = (TextView) itemView.findViewById(R.id.account_show_pin);
        logout = (TextView) itemView.findViewById(R.id.account_logout);
    }
}

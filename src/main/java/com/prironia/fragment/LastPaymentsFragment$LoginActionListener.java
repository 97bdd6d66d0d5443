/*
 * Callback the host activity implements to start the login flow.
 */
package com.prironia.fragment;

public interface LastPaymentsFragment$LoginActionListener {
        void onLoginRequired();
    }

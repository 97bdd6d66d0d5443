package com.prironia.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder that keeps its item view and returns it from getView.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    private final View view;

    public SimpleViewHolder(View v) {
        super(v);
        this.view = v;
    }

    public View getView() {
        return view;
    }

}

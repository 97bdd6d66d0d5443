/*
 * Wraps a vehicle item view as a RecyclerView row, gives it the list-item background and sends
 * every click on the row to the VehicleClickListener passed in at construction.
 */
package com.prironia.any2go.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prironia.R;

public class Any2GoListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final Any2GoVehicleItemView view;

    private final VehicleClickListener listener;

    public Any2GoListItemViewHolder(Any2GoVehicleItemView view, VehicleClickListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        view.setBackgroundResource(R.drawable.bg_list_item);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener receives the clicked view itself, not an adapter position or a vehicle.
        listener.onVehicleClick(v);
    }

    public interface VehicleClickListener {
        void onVehicleClick(View view);
    }

}

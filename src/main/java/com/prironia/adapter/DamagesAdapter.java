/*
 * Shows a header row in a RecyclerView, followed either by one placeholder row or by the damage
 * rows. isLoading starts true and setDamages clears it while replacing the whole list, so the
 * loading row appears only before the first setDamages call. getItemViewType picks each position's
 * row from its position and the adapter state. onCreateViewHolder maps that type back to a layout,
 * and onBindViewHolder fills the text rows, shifting damage indexes by one for the header.
 */
package com.prironia.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.android.cow.model.DamageParcelable;
import com.prironia.utils.StringUtil;
import com.prironia.view.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for list of {@link DamageParcelable} items. Always shows a header first, followed by
 * - a loading row until damages have been set
 * - a "no damages" row when the damages list is empty
 * - otherwise one row per damage
 */
public class DamagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types are the ordinals of this enum; the mapping stays consistent because
     * getItemViewType uses ordinal() and the other methods use values() to turn it back.
     */
    private enum ItemType {
        HEADER, DAMAGE, NO_DAMAGES, LOADING
    }

    /**
     * Damage rows and the no-damages row share this holder, whose view is the inflated TextView
     * itself.
     */
    private class DamagesViewHolder extends RecyclerView.ViewHolder {
        public final TextView damageText;

        public DamagesViewHolder(TextView itemView) {
            super(itemView);
            this.damageText = itemView;
        }
    }

    /**
     * Owned by the adapter; setDamages copies entries into it instead of keeping the caller's
     * list.
     */
    private List<DamageParcelable> damages = new ArrayList<>();
    private boolean isLoading = true;
    private Context context;

    public DamagesAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Passing an empty list switches the placeholder from loading to no damages.
     */
    public void setDamages(@NonNull List<DamageParcelable> newDamages) {
        isLoading = false;
        damages.clear();
        damages.addAll(newDamages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ItemType.HEADER.ordinal();
        } else if (isLoading && position == 1) {
            return ItemType.LOADING.ordinal();
        } else if (damages.size() == 0 && position == 1) {
            return ItemType.NO_DAMAGES.ordinal();
        }
        // Position 1 with a non-empty list, and every later position, is a damage row.
        return ItemType.DAMAGE.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;
        // viewType is an ItemType ordinal produced by getItemViewType.
        switch (ItemType.values()[viewType]) {
            case HEADER:
                View headerView = inflater.inflate(R.layout.damages_header, parent, false);
                holder = new SimpleViewHolder(headerView);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.damages_loading, parent, false);
                holder = new SimpleViewHolder(loadingView);
                break;
            case NO_DAMAGES:
            case DAMAGE:
                TextView damageTextView =
                    (TextView) inflater.inflate(R.layout.damage_view, parent, false);
                holder = new DamagesViewHolder(damageTextView);
                break;
            default:
                throw new IllegalStateException("Damages list contains invalid item");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (ItemType.values()[getItemViewType(position)]) {
            case HEADER:
            case LOADING:
                // no op
                break;
            case NO_DAMAGES:
                DamagesViewHolder noDamageHolder = (DamagesViewHolder) holder;
                noDamageHolder.damageText.setText(context.getString(R.string.no_known_damages));
                noDamageHolder.damageText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.bt_info_24), null, null, null);
                break;
            case DAMAGE:
                DamagesViewHolder damageViewHolder = (DamagesViewHolder) holder;
                // The header takes position 0, so position 3 shows damages.get(2).
                DamageParcelable damage = damages.get(position - 1);
                damageViewHolder.damageText.setText(StringUtil.format(context.getResources(), damage));
                damageViewHolder.damageText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_warning_small), null, null, null);
                break;
            default:
                throw new IllegalStateException("Damages list contains invalid item");
        }
    }

    /**
     * Three damages give 4 rows, the header plus one per damage; an empty list always gives 2.
     */
    @Override
    public int getItemCount() {
        // Empty list shows loading progress or "no damages" message
        return damages.size() == 0 ? 2 : damages.size() + 1;
    }
}

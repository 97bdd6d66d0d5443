/*
 * Shows the details of one FreeMinutes entry, passed as a Parcelable extra, as a list of cards,
 * each with a remaining-minutes progress bar. onCreate sets up the RecyclerView with spacing and a
 * card item animator, then hands the details list to the adapter 100 ms later. The adapter sorts
 * the details with DetailsComparator and animates each bar down from full only on its first bind
 * after setDetails; a record of animated positions makes later rebinds set the progress directly.
 */
package com.prironia.freeminutes;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.activity.BaseActivity2;
import com.prironia.model.freeminutes.Details;
import com.prironia.model.freeminutes.FreeMinutes;
import com.prironia.utils.CardItemAnimator;
import com.prironia.utils.DetailsComparator;
import com.prironia.utils.NameFormatter;
import com.prironia.utils.SpacingItemDecoration;
import com.prironia.utils.TimeFormatter;
import com.prironia.view.CardViewItem;
import com.prironia.view.GardaNia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FreeMinutesDetailsActivity extends BaseActivity2 {

    private DetailsAdapter adapter;

    /**
     * The platform's medium animation duration, used both as the progress animation's length and
     * as the base of its start delay.
     */
    private int mediumAnimTime;

    public static Intent newIntent(Context c, FreeMinutes freeMinutes) {
        Intent intent = new Intent(c, FreeMinutesDetailsActivity.class);
        // The entry travels as a Parcelable extra under the key read back in onCreate.
        intent.putExtra("EXTRA_FREE_MINUTES", freeMinutes);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeminutes_details);
        setGardaNia((GardaNia) findViewById(R.id.sticky_message));

        // The entry is expected in the intent; setTitle dereferences its location straight away.
        FreeMinutes freeMinutes = getIntent().getParcelableExtra("EXTRA_FREE_MINUTES");
        setTitle(NameFormatter.format(freeMinutes.location.name));

        mediumAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.content_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        recyclerView.setItemAnimator(new CardItemAnimator(this));

        adapter = new DetailsAdapter();
        recyclerView.setAdapter(adapter);

        // A Handler created here posts to the main thread's looper, so after 100 ms the details
        // reach the adapter as an insertion into a list that is already attached and empty.
        new Handler().postDelayed(() -> showDetails(freeMinutes), 100);
    }

    void showDetails(FreeMinutes minutes) {
        adapter.setDetails(minutes.detailsList);
    }

    private void setMinutesText(TextView textView, int amount, int textRes) {
        // The amount comes first through the explicit argument index %2$s, and the resource text
        // is appended after it, so the string can refer to the minutes label as %1$s.
        String format = "%2$s ".concat(getString(textRes));
        textView.setText(String.format(format, getString(R.string.free_minutes_min), amount), TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        // Only the leading digits turn black. For example, amount 45 gives a span over characters
        // 0 to 2; the text must be set as SPANNABLE for the cast to work.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, Integer.toString(amount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private class DetailsAdapter extends RecyclerView.Adapter<DetailsViewHolder> {

        private final List<Details> details = new ArrayList<>();
        /**
         * Positions whose bar has already been animated since the last setDetails; this stops
         * scrolling from replaying the animation on rebound rows.
         */
        private final Set<Integer> animatedPositions = new HashSet<>();

        public void setDetails(List<Details> details) {
            // Clearing the record lets every card animate again for a new list.
            animatedPositions.clear();
            this.details.clear();
            this.details.addAll(details);
            // The adapter sorts its own copy, so the order of the caller's list does not change.
            Collections.sort(this.details, new DetailsComparator());

            // Announced as an insertion from position 0, so the item animator can play add
            // animations for the new cards.
            notifyItemRangeInserted(0, details.size());
        }

        @Override
        public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardViewItem item = new CardViewItem(parent.getContext(), R.layout.card_view_minutes_details);
            return new DetailsViewHolder(item);
        }

        @Override
        public void onBindViewHolder(DetailsViewHolder viewHolder, int position) {
            final Details details = this.details.get(position);

            // The title uses total minus used, while the bar below uses minutesLeft; both are read
            // from the same Details object.
            int titleAmount = details.minutesTotal - details.minutesUsed;
            // The bar's maximum is 10 000, so the fraction of minutes left is scaled to that
            // range. For example, 30 of 120 left gives 0.25 × 10 000 = 2 500.
            int progress = (int) (((float) details.minutesLeft / details.minutesTotal) * 10_000f);

            if (animatedPositions.contains(position)) {
                viewHolder.progressBar.setProgress(progress);
            } else {
                // Starts from a full bar and animates down to the target value, after a delay of
                // the medium duration plus 100 ms, easing out with the decelerate interpolator.
                viewHolder.progressBar.setProgress(viewHolder.progressBar.getMax());

                ObjectAnimator animation = ObjectAnimator.ofInt(viewHolder.progressBar, "progress", progress);
                animation.setDuration(mediumAnimTime);
                animation.setStartDelay(mediumAnimTime + 100);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
                // Recorded as soon as the animation starts, so a rebind while it is still running
                // sets the final value directly.
                animatedPositions.add(position);
            }

            viewHolder.titleView.setText(String.format(getString(R.string.remaining_free_min), titleAmount));
            setMinutesText(viewHolder.totalView, details.minutesTotal, R.string.min_total);
            setMinutesText(viewHolder.usedView, details.minutesUsed, R.string.min_used);
            viewHolder.descriptionView.setText(details.description);

            // Both dates are formatted with the card's own context.
            viewHolder.validFromView.setText(TimeFormatter.format(viewHolder.itemView.getContext(), details.validFrom));
            viewHolder.validUntilView.setText(TimeFormatter.format(viewHolder.itemView.getContext(), details.validTo));
        }

        @Override
        public int getItemCount() {
            return details.size();
        }
    }

    public static class DetailsViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ProgressBar progressBar;
        private final TextView totalView;
        private final TextView usedView;
        private final TextView descriptionView;
        private final TextView validFromView;
        private final TextView validUntilView;

        public DetailsViewHolder(CardViewItem itemView) {
            super(itemView);

            this.titleView = (TextView) itemView.findViewById(android.R.id.title);
            this.progressBar = (ProgressBar) itemView.findViewById(android.R.id.progress);
            // A maximum of 10 000 instead of the default 100 gives the progress calculation finer
            // steps.
            progressBar.setMax(10_000);
            this.totalView = (TextView) itemView.findViewById(R.id.minutes_details_total);
            this.usedView = (TextView) itemView.findViewById(R.id.minutes_details_used);
            this.descriptionView = (TextView) itemView.findViewById(R.id.minutes_details_description);
            this.validFromView = (TextView) itemView.findViewById(R.id.minutes_date_from);
            this.validUntilView = (TextView) itemView.findViewById(R.id.minutes_date_until);
        }
    }
}

/*
 * Shows the free-minutes details of one location as a vertical list of cards, each with a progress
 * bar that drains once from full to the share of minutes left. newInstance stores the FreeMinutes
 * in the arguments, and onCreate reads it back, sets the activity title from the location name and
 * reads the medium animation time. onViewCreated builds the RecyclerView with an empty adapter and
 * then posts setData, so the items arrive as an insertion into a list that is already attached.
 * The adapter remembers which positions have started their animation, so rebinding while scrolling
 * does not replay it.
 */
package com.prironia.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.b_2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.freeminutes.Details;
import com.prironia.model.freeminutes.FreeMinutes;
import com.prironia.utils.CardViewItemAnimator;
import com.prironia.utils.ChongqingUtil;
import com.prironia.utils.DateFormatter;
import com.prironia.utils.FreeMinutesComparator;
import com.prironia.utils.PaddingItemDecoration;
import com.prironia.view.CardViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FreeMinutesDetailsFragment extends HomeAsUpFragment {

    private static final String TAG = FreeMinutesDetailsFragment.class.getName();

    private static final String ARG_FREE_MINUTES = "ARG_FREE_MINUTES";

    private FreeMinutes freeMinutes;

    private FreeMinutesDetailsAdapter adapter;

    private int progressAnimationDuration;

    public static FreeMinutesDetailsFragment newInstance(FreeMinutes freeMinutes) {
        FreeMinutesDetailsFragment fragment = new FreeMinutesDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_FREE_MINUTES, freeMinutes);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments() returns null and this line throws.
        freeMinutes = getArguments().getParcelable(ARG_FREE_MINUTES);
        getActivity().setTitle(ChongqingUtil.replaceChongqing(freeMinutes.location.name));
        // Used in onBindViewHolder both as the progress animation length and, plus 100 ms, as its
        // start delay.
        progressAnimationDuration = getActivity().getResources().getInteger(
                android.R.integer.config_mediumAnimTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_freeminutes_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setBackgroundColor(b_2.getColor(getContext(), R.color.section_background));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddingItemDecoration(getActivity()));
        recyclerView.setItemAnimator(new CardViewItemAnimator(getActivity()));

        adapter = new FreeMinutesDetailsAdapter();
        recyclerView.setAdapter(adapter);
        // Posting defers filling the list to a later pass of the main looper, after the adapter is
        // attached, so the rows are reported as inserted and the item animator can play their add
        // animations.
        new Handler().post(() -> adapter.setData(freeMinutes.detailsList));
    }

    private class FreeMinutesDetailsAdapter extends RecyclerView.Adapter<FreeMinutesViewHolder> {
        private final List<Details> detailsList;
        /**
         * Holds adapter positions, not items, whose drain animation has started; setData clears it
         * so a new list animates again.
         */
        private final Set<Integer> animated;

        public FreeMinutesDetailsAdapter() {
            detailsList = new ArrayList<>();
            animated = new HashSet<>();
        }

        public void setData(List<Details> data) {
            animated.clear();
            detailsList.clear();
            detailsList.addAll(data);
            Collections.sort(detailsList, new FreeMinutesComparator());
            // Reports the whole sorted list as new rows starting at position 0, which matches the
            // adapter being empty before the first call.
            notifyItemRangeInserted(0, data.size());
        }

        @Override
        public FreeMinutesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FreeMinutesViewHolder(new CardViewItem(parent.getContext(),
                    R.layout.card_freeminutes_details));
        }

        @Override
        public void onBindViewHolder(FreeMinutesViewHolder holder, int position) {
            Details details = detailsList.get(position);
            // The title's count is total minus used, while the bar below is driven by the separate
            // minutesLeft field.
            final int remainingMinutes = details.minutesTotal - details.minutesUsed;
            final int progressMax = 10000;
            // Scales the share left to the bar's 0..10000 range, which must match setMax in the
            // view holder; for example 30 left of 120 gives 0.25 * 10000 = 2500. With 0 left of 0
            // the float result is NaN, which the cast turns into 0.
            final int progress = (int) ((float) details.minutesLeft / (float) details.minutesTotal * progressMax);//float math avoids integer division
            if (animated.contains(position)) {
                // Positions that have already animated jump straight to their value, so scrolling
                // back does not replay the drain.
                holder.progressBar.setProgress(progress);
            } else {
                // The bar starts full and, after waiting one animation duration plus 100 ms,
                // decelerates down to the target over one duration.
                holder.progressBar.setProgress(progressMax);
                ObjectAnimator progressAnimator = ObjectAnimator.ofInt(holder.progressBar, "progress", progress);
                progressAnimator.setDuration(progressAnimationDuration);
                progressAnimator.setStartDelay(progressAnimationDuration + 100);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.start();
                // Marked as soon as the animation starts, so a rebind during the delay sets the
                // final value directly.
                animated.add(position);
            }

            // The less_rentals string is filled with remainingMinutes.
            holder.title.setText(String.format(getString(R.string.less_rentals), remainingMinutes));

            setSpannableText(holder.minutesTotal, details.minutesTotal, R.string.free_minutes);
            setSpannableText(holder.minutesUsed, details.minutesUsed, R.string.free_minutes_used);

            holder.minutesDescription.setText(details.description);
            holder.minutesFrom.setText(DateFormatter.formatDateWithMediumFormat(holder.itemView.getContext(), details.validFrom));
            holder.minutesUntil.setText(DateFormatter.formatDateWithMediumFormat(holder.itemView.getContext(), details.validTo));
        }

        @Override
        public int getItemCount() {
            return detailsList.size();
        }

        private void setSpannableText(TextView textView, int minutes, int labelId) {
            // The pattern puts argument 2, the minutes, first and appends the label, which may
            // refer to label_freeminutes as argument 1; for minutes 45 the text begins "45 ".
            // BufferType.SPANNABLE makes getText() return a Spannable, which the cast below relies
            // on.
            textView.setText(String.format("%2$s ".concat(getString(labelId)), getString(R.string.label_freeminutes), minutes), TextView.BufferType.SPANNABLE);
            Spannable spannableText = (Spannable) textView.getText();
            // Colours only the leading number: for 45 the span covers characters 0 to 2, and for
            // -5 the minus sign is counted too, since both format and toString write it. With
            // INCLUSIVE_EXCLUSIVE, text inserted at the start would join the span but text added
            // at its end would not.
            spannableText.setSpan(new ForegroundColorSpan(b_2.getColor(getContext(), R.color.text_secondary)), 0, Integer.toString(minutes).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The fields are private but still readable by the adapter, because both are nested in the
     * same top-level class.
     */
    public static class FreeMinutesViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ProgressBar progressBar;
        private final TextView minutesTotal;
        private final TextView minutesUsed;
        private final TextView minutesDescription;
        private final TextView minutesFrom;
        private final TextView minutesUntil;

        public FreeMinutesViewHolder(CardViewItem view) {
            super(view);

            title = (TextView) view.findViewById(android.R.id.title);
            progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
            // 10000 steps match progressMax in onBindViewHolder and give the drain animation fine
            // steps.
            progressBar.setMax(10000);
            minutesTotal = (TextView) view.findViewById(R.id.minutes_total);
            minutesUsed = (TextView) view.findViewById(R.id.minutes_used);
            minutesDescription = (TextView) view.findViewById(R.id.minutes_description);
            minutesFrom = (TextView) view.findViewById(R.id.minutes_from);
            minutesUntil = (TextView) view.findViewById(R.id.minutes_until);
        }
    }

}

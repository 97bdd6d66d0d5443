/*
 * Shows search results in a RecyclerView whose first row is a fixed header and whose other rows
 * each map to one SearchResult, so adapter position p reads list index p - 1 throughout. Each
 * result row binds a title, a subtitle, an empty or filled star, and a divider under the last
 * favorite of a run. Clicks come back through the row holder. A tap on the star runs a short
 * animation and, only when that ends, reports the add or removal to the listener and refreshes the
 * row. A tap elsewhere reports the result's coordinates. updateSearchResults swaps in a new list
 * and redraws every row.
 */
package com.prironia.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.b_2;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.listener.OneTimeAnimatorListener;
import com.prironia.search.SearchResult;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.StringUtil;
import com.prironia.view.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These interpolators hold no state, so every animation in every adapter instance shares them.
     */
    private static final Interpolator decelerate = new DecelerateInterpolator();
    private static final Interpolator accelerate = new AccelerateInterpolator();

    private final OnSearchResultClickListener listener;
    private final Drawable starFilledDrawable;
    private final Drawable starDrawable;

    /**
     * Starts empty, so getItemCount is 1 and only the header shows until the first
     * updateSearchResults.
     */
    private List<SearchResult> searchResults = new ArrayList<>();
    private Context context;

    public SearchResultAdapter(Context context, OnSearchResultClickListener listener) {
        this.context = context;
        this.listener = listener;

        // Both star drawables are fetched once here and reused for every row, so binding only
        // swaps these two instances into the icon.
        starFilledDrawable = b_2.getDrawable(context, 2130837829);
        starDrawable = b_2.getDrawable(context, 2130837828);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 is the header and gets a plain holder that is never bound, and type 1 is a
        // result row. Any other value throws, and getItemViewType never produces one.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(2130903201, parent, false);
                holder = new SimpleViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(2130903162, parent, false);
                holder = new ListItemViewHolder(view);
                break;
            default:
                throw new RuntimeException("No matching view type found for type " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header holder fails this check, so only result rows are bound.
        if (viewHolder instanceof ListItemViewHolder) {
            ListItemViewHolder holder = (ListItemViewHolder) viewHolder;
            SearchResult searchResult = getSearchResult(position);

            // When a result has no title, its subtitle moves up into the title line and the
            // subtitle line is cleared, so a recycled row keeps no stale text.
            if (StringUtil.isNullOrEmpty(searchResult.title)) {
                holder.title.setText(searchResult.subtitle);
                holder.subtitle.setText("");
            } else {
                holder.title.setText(searchResult.title);
                holder.subtitle.setText(searchResult.subtitle);
            }

            // The ring behind the star is hidden at scale 0 and alpha 0 on every bind, because a
            // recycled holder may still carry state left by an earlier favorite animation.
            holder.favoriteBackground.setScaleX(0f);
            holder.favoriteBackground.setScaleY(0f);
            holder.favoriteBackground.setAlpha(0f);

            // The divider is hidden by default and shown only below a favorite whose next row is
            // not a favorite, which marks the end of a block of favorites.
            holder.divider.setVisibility(View.GONE);

            if (searchResult.favorite) {
                holder.iconFavorite.setImageDrawable(starFilledDrawable);

                // Example: with favorites at positions 1 and 2 and a normal row at 3, position 1
                // gets no divider and position 2 does.
                if (!isNextEntryFavorite(position)) {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } else {
                holder.iconFavorite.setImageDrawable(starDrawable);
            }
        }
    }

    @Override
    public int getItemCount() {
        return searchResults.size() + 1; // add dummy header element
    }

    /**
     * Return the right viewtype for the item at the current position
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    private SearchResult getSearchResult(int position) {
        // Converts an adapter position to a list index. Position 0 would give -1, so callers must
        // pass only result rows.
        return searchResults.get(position - 1);
    }

    private boolean isNextEntryFavorite(int position) {
        int nextPosition = position + 1;
        // The bound check works in adapter positions. With 3 results the last row is position 3,
        // nextPosition 4 is greater than 3, and the method returns false without reading past the
        // list.
        return nextPosition <= searchResults.size() && getSearchResult(nextPosition).favorite;
    }

    private void onSearchResultClicked(int position) {
        // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) for a holder that is no longer
        // laid out, which becomes -2 here. The header's 0 becomes -1, and the check below ignores
        // both.
        position = position - 1;

        if (position >= 0) {
            SearchResult result = searchResults.get(position);
            listener.onSearchResultClick(result.latitude, result.longitude);
        }
    }

    private void onFavoriteClicked(final ListItemViewHolder holder, int position) {
        // Captured as a final list index, together with the result below, so the animation
        // callbacks that run about 400 ms later refer to the entry that was tapped.
        final int finalPosition = position - 1;

        if (finalPosition >= 0) {
            final SearchResult result = searchResults.get(finalPosition);

            if (result.favorite) {
                // The listener is told about the change only after the star has finished
                // animating, then the row is notified as removed at its adapter position.
                unfavoriteAnimation(holder.iconFavorite, new OneTimeAnimatorListener() {

                    @Override
                    public void onOneTimeAnimationEnd(Animator animation) {
                        listener.onFavoriteDeleted(result);
                        // The header row sits in front of the list, so the adapter position is
                        // one more than the list index.
                        notifyItemRemoved(finalPosition + 1);
                    }
                });
            } else {
                favoriteAnimation(holder.iconFavorite, holder.favoriteBackground, new OneTimeAnimatorListener() {

                    @Override
                    public void onOneTimeAnimationEnd(Animator animation) {
                        listener.onFavoriteInserted(result);
                        // Rebinding through notifyItemChanged hides the ring again and picks the
                        // star drawable from the result's favorite flag.
                        notifyItemChanged(finalPosition + 1);
                    }
                });
            }
        }
    }

    public void updateSearchResults(List<SearchResult> results) {
        // The list is stored by reference, not copied. A null list fails at the size call below
        // before anything is notified.
        searchResults = results;
        LogWrapper.d("SearchActivity", "updating adapter with size: " + results.size());
        // notifyDataSetChanged rebinds every row, and that includes the divider choices that
        // depend on neighbouring entries.
        notifyDataSetChanged();
    }

    /**
     * Row holder for view type 1. It looks up its child views once and handles clicks on both the
     * whole row and the star.
     */
    private class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View container;
        public final TextView title;
        public final TextView subtitle;
        public final ImageView iconFavorite;
        public final ImageView favoriteBackground;
        public final View divider;

        public ListItemViewHolder(View container) {
            super(container);
            this.container = container;

            title = (TextView) container.findViewById(android.R.id.text1);
            subtitle = (TextView) container.findViewById(android.R.id.text2);
            iconFavorite = (ImageView) container.findViewById(R.id.icon);
            favoriteBackground = (ImageView) container.findViewById(R.id.background);
            divider = container.findViewById(R.id.divider);

            this.container.setOnClickListener(this);
            // The row and the star both send clicks to onClick, which tells them apart by view id.
            iconFavorite.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.icon:
                    // The position is read at click time, so it reflects inserts and removals made
                    // since the row was bound.
                    SearchResultAdapter.this.onFavoriteClicked(this, getAdapterPosition());
                    break;
                default:
                    SearchResultAdapter.this.onSearchResultClicked(getAdapterPosition());
                    break;
            }
        }
    }

    public interface OnSearchResultClickListener {

        /**
         * Called when an item is clicked
         */
        void onSearchResultClick(double latitude, double longitude);

        /**
         * Called when the favorite was removed from the list
         */
        void onFavoriteDeleted(SearchResult searchResult);

        /**
         * Called when the favorite has been added to the list
         */
        void onFavoriteInserted(SearchResult searchResult);
    }

    /**
     * Runs two chained 200 ms steps: the star shrinks to 0.8 on the accelerate curve, then grows
     * back to 1 on the decelerate curve. The caller's callback is attached only to the second
     * step, so it fires about 400 ms after the tap.
     */
    private void unfavoriteAnimation(final ImageView star, final OneTimeAnimatorListener callback) {
        // shrink the star, then swap in the empty star and scale it back
        star.animate()
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setInterpolator(accelerate)
                .setListener(new OneTimeAnimatorListener() {
                    @Override
                    public void onOneTimeAnimationEnd(Animator animation) {
                        star.setImageDrawable(starDrawable);
                        star.animate().scaleX(1f).scaleY(1f)
                                .setInterpolator(decelerate)
                                .setDuration(200L)
                                .setListener(callback)
                                .start();
                    }
                })
                .setDuration(200L)
                .start();
    }

    /**
     * Starts the ring and star animations together. The ring grows to 1.25 over 200 ms. It also
     * fades in over 50 ms, and when that ends it fades out over 100 ms after a 50 ms delay. Only
     * the star chain carries the caller's callback: the star grows to 1.2 in 200 ms, gets the
     * filled drawable, then scales back to 1 in another 200 ms, so the callback fires about 400 ms
     * after the tap.
     */
    private void favoriteAnimation(final ImageView star, final View ring, final OneTimeAnimatorListener callback) {
        // blow up our ring to 1.25
        ring.animate()
                .scaleX(1.25f)
                .scaleY(1.25f)
                .setInterpolator(decelerate)
                .setDuration(200L)
                .start();

        // fade in our ring
        ring.animate()
                .alpha(1f)
                .setInterpolator(accelerate)
                .setDuration(50L)
                .setListener(new OneTimeAnimatorListener() {
                    @Override
                    public void onOneTimeAnimationEnd(Animator animation) {
                        ring.animate()
                                .alpha(0f)
                                .setInterpolator(accelerate)
                                .setStartDelay(50L)
                                .setDuration(100L)
                                .start();
                    }
                })
                .start();

        // blow up our star to 1.2
        star.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setInterpolator(accelerate)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        star.setImageDrawable(starFilledDrawable);
                        star.animate().scaleX(1f).scaleY(1f)
                                .setInterpolator(accelerate)
                                .setDuration(200L)
                                .setListener(callback)
                                .start();
                    }
                })
                .setDuration(200L)
                .start();
    }
}

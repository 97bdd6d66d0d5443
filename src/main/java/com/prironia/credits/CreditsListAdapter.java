/*
 * Shows a RecyclerView list of credits: an optional overview card at position 0, then section
 * headers and credit package rows, or a single loading or error row in place of the packages. All
 * rows live in allItems as GeneralCreditListItemModel wrappers whose type field drives
 * getItemViewType, onCreateViewHolder and onBindViewHolder, so the view type numbers here must
 * match those set in CreditsListDataBuilder. The public setters rebuild or patch allItems through
 * CreditsListDataBuilder, which keeps an existing overview at index 0, and each setter then calls
 * notifyDataSetChanged to redraw. Three view holders bind the overview, header and package rows;
 * loading and error rows are static layouts.
 */
package com.prironia.credits;

import android.content.Context;
import android.support.v4.content.b_2;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.CreditPackage;
import com.prironia.model.rentals.Cost;
import com.prironia.utils.DateFormatter;
import com.prironia.view.SimpleViewHolder;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class CreditsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Display state of the overview card; setOverview sets visibility from it, and only NORMAL
     * fills in the figures.
     */
    public enum OverviewMode {
        NORMAL, ERROR_MESSAGE, LOADING;
    }

    /**
     * Backing rows for the adapter; index 0 holds the overview once one has been set, and every
     * public mutation below ends with notifyDataSetChanged.
     */
    private final List<CreditsListDataBuilder.GeneralCreditListItemModel> allItems = new ArrayList<>();
    private final Context context;

    public CreditsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper fixed its type at construction from the class of its item, so this type
        // always agrees with the cast made in onBindViewHolder.
        return allItems.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        // GeneralCreditListItemModel does not override hashCode, so the id comes from the wrapper
        // object's identity hash rather than from the item it holds.
        return allItems.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types as assigned in CreditsListDataBuilder.GeneralCreditListItemModel
        switch (viewType) {
            case 135: return new PackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_list_package, parent, false));
            case 136: return new OverviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_list_overview, parent, false));
            case 137: return new SectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.android_common_item_section_header_with_nothing_found, parent, false));
            case 138: return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_list_package_loading, parent, false));
            // Any type other than 135 to 138 gets the error layout; the builder only produces 139
            // for that, from PackagesErrorItemModel.
            default: return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_list_package_error, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading (138) and error (139) rows have static layouts and need no binding, so they
        // match no case.
        switch (holder.getItemViewType()) {
            case 135: ((PackageViewHolder) holder).setPackage((CreditPackage) allItems.get(position).item);
                break;
            case 136: ((OverviewViewHolder) holder).setOverview(context, (CreditsListDataBuilder.CreditListOverview) allItems.get(position).item);
                break;
            case 137: ((SectionHeaderViewHolder) holder).setSectionHeader((CreditsListDataBuilder.SectionHeaderItemModel) allItems.get(position).item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return allItems.size();
    }

    public void setPackages(List<CreditPackage> mValues) {
        // buildAllItemsList clears every row except an overview at index 0, then appends headers
        // and sorted packages; an empty package list leaves only the overview, if any.
        CreditsListDataBuilder.buildAllItemsList(context, allItems, mValues);
        notifyDataSetChanged();
    }

    public void setPackagesToLoadingState() {
        // Keeps the overview card, so only the package area switches to the single loading row.
        CreditsListDataBuilder.clearAllItemsListExceptForOverview(allItems);
        allItems.add(new CreditsListDataBuilder.GeneralCreditListItemModel(new CreditsListDataBuilder.PackagesLoadingItemModel()));
        notifyDataSetChanged();
    }

    public void setPackagesToErrorState() {
        CreditsListDataBuilder.clearAllItemsListExceptForOverview(allItems);
        allItems.add(new CreditsListDataBuilder.GeneralCreditListItemModel(new CreditsListDataBuilder.PackagesErrorItemModel()));
        notifyDataSetChanged();
    }

    public void setCreditOverview(CreditsListDataBuilder.CreditListOverview creditListOverview) {
        // An existing overview at index 0 is dropped first so the list never holds two, and the
        // new one is inserted ahead of any package rows.
        if (!allItems.isEmpty() && allItems.get(0).type == 136) {
            allItems.remove(0);
        }
        allItems.add(0, new CreditsListDataBuilder.GeneralCreditListItemModel(creditListOverview));
        notifyDataSetChanged();
    }

    public void updateCreditOverviewExpirationMessage(String overviewExpirationMessage) {
        // Null messages and an empty list are ignored; index 0 may hold a non-overview row, so its
        // type is checked before the cast.
        if(allItems.isEmpty() || overviewExpirationMessage == null) return;
        if(allItems.get(0).type == 136
                && ((CreditsListDataBuilder.CreditListOverview) allItems.get(0).item).mode == OverviewMode.NORMAL
                ) {
            // only an overview in normal mode shows the expiration message
            ((CreditsListDataBuilder.CreditListOverview) allItems.get(0).item).overviewExpirationMessage = overviewExpirationMessage;
            // The overview object was changed in place, so no other path triggers a rebind of the
            // card.
            notifyDataSetChanged();
        }
    }

    private static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView sectionHeaderTitle;
        View nothingFoundContainer;
        private SectionHeaderViewHolder(View v) {
            super(v);
            this.sectionHeaderTitle = (TextView) v.findViewById(R.id.section_header_title);
            this.nothingFoundContainer = v.findViewById(R.id.adapter_item_nothing_found_container);
        }

        private void setSectionHeader(CreditsListDataBuilder.SectionHeaderItemModel sectionHeaderItemModel) {
            this.sectionHeaderTitle.setText(sectionHeaderItemModel.title);
            // A header row built here always carries a title, so the nothing-found part of the
            // shared layout is kept hidden.
            nothingFoundContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a CreditListOverview; each mode that changes the card sets the visibility of the data,
     * progress and error views itself, since a recycled holder keeps the visibility from its
     * previous bind.
     */
    static class OverviewViewHolder extends RecyclerView.ViewHolder {
        private final View overviewData;
        private final View overviewProgress;
        private final TextView overviewPrice;
        private final TextView overviewSubline;
        private final TextView overviewExpirationWarning;
        private final View overviewExpirationWarningWrapper;
        private final Button overviewHowToEarn;
        private final View creditsOverviewErrorMessage;

        private OverviewViewHolder(View view) {
            super(view);
            overviewData = view.findViewById(R.id.overview_data);
            overviewProgress = view.findViewById(R.id.overview_progress);
            overviewPrice = (TextView) view.findViewById(R.id.credit_overview_price_total);
            overviewSubline = (TextView) view.findViewById(R.id.credit_overview_subline);
            overviewExpirationWarning = (TextView) view.findViewById(R.id.credit_overview_expiration_warning);
            overviewExpirationWarningWrapper = view.findViewById(R.id.credit_overview_expiration_warning_wrapper);
            overviewHowToEarn = (Button) view.findViewById(R.id.credit_overview_how_to_earn_credits);
            creditsOverviewErrorMessage = view.findViewById(R.id.credits_overview_error_message);
        }

        /**
         * In LOADING mode no view is touched, so whatever the inflated layout or the last bind
         * showed stays on screen.
         */
        private void setOverview(Context context, CreditsListDataBuilder.CreditListOverview overview) {
            switch (overview.mode) {
                case LOADING:
                    // nothing to do
                    break;
                case ERROR_MESSAGE:
                    // INVISIBLE rather than GONE keeps the data block taking up its space while
                    // the error message is shown.
                    overviewData.setVisibility(View.INVISIBLE);
                    overviewProgress.setVisibility(View.GONE);
                    creditsOverviewErrorMessage.setVisibility(View.VISIBLE);
                    break;
                case NORMAL:
                    overviewData.setVisibility(View.VISIBLE);
                    overviewProgress.setVisibility(View.GONE);
                    creditsOverviewErrorMessage.setVisibility(View.GONE);
                    overviewPrice.setText(overview.overviewPrice);
                    overviewSubline.setText(overview.overviewSubline);
                    // The listener captures this overview's countryCode and is set again on each
                    // bind, so a recycled holder opens the screen for the overview it now shows.
                    overviewHowToEarn.setOnClickListener(v -> context.startActivity(HowToEarnCreditsActivity.createIntent(context, overview.countryCode)));
                    // overviewExpirationMessage must be non-null in NORMAL mode; an empty string
                    // hides the whole warning wrapper, any other text shows it.
                    if (overview.overviewExpirationMessage.isEmpty()) {
                        overviewExpirationWarningWrapper.setVisibility(View.GONE);
                    } else {
                        overviewExpirationWarningWrapper.setVisibility(View.VISIBLE);
                        overviewExpirationWarning.setText(overview.overviewExpirationMessage);
                    }
                    break;
            }
        }
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        View badge;
        TextView textType;
        TextView textRemaining;
        TextView textValidFrom;
        TextView textValidTo;
        TextView textTotal;
        View expirationBadge;

        /**
         * Colours are resolved once per holder in the constructor rather than on every setPackage
         * call.
         */
        private final int error_color;
        private final int active_color;
        private final int inactive_color;

        public PackageViewHolder(View itemView) {
            super(itemView);
            this.badge = itemView.findViewById(R.id.badge);
            this.expirationBadge = itemView.findViewById(R.id.expiration_badge);
            this.textType = (TextView) itemView.findViewById(R.id.text_type);
            this.textRemaining = (TextView) itemView.findViewById(R.id.text_remaining);
            this.textValidFrom = (TextView) itemView.findViewById(R.id.text_valid_from);
            this.textValidTo = (TextView) itemView.findViewById(R.id.text_valid_to);
            this.textTotal = (TextView) itemView.findViewById(R.id.text_total);
            
            error_color = b_2.getColor(itemView.getContext(), R.color.error_primary);
            active_color = b_2.getColor(itemView.getContext(), R.color.acitve_primary);
            inactive_color = b_2.getColor(itemView.getContext(), R.color.inactive_primary);
        }

        public void setPackage(CreditPackage model) {
            textType.setText(model.description);
            // A null currency code is passed on as a null Currency to Cost.getFormattedAmount; a
            // code that Currency.getInstance does not recognise throws IllegalArgumentException.
            Currency currency = model.currency != null ? Currency.getInstance(model.currency) : null;
            textRemaining.setText(Cost.getFormattedAmount((float) model.balance, currency));
            textTotal.setText(Cost.getFormattedAmount((float) model.value, currency));
            textValidFrom.setText(DateFormatter.formatDateWithShortFormat(model.validFrom));
            textValidTo.setText(DateFormatter.formatDateWithShortFormat(model.validTo));
            // Active and expiring gives the error colour plus the expiration badge, active alone
            // gives the active colour, and any inactive package gets the inactive colour whatever
            // isExpiring returns.
            if (model.isActive() && model.isExpiring()) {
                badge.setBackgroundColor(error_color);
                expirationBadge.setVisibility(View.VISIBLE);
            } else if (model.isActive()) {
                badge.setBackgroundColor(active_color);
                expirationBadge.setVisibility(View.GONE);
            } else {
                badge.setBackgroundColor(inactive_color);
                expirationBadge.setVisibility(View.GONE);
            }
        }
    }
}

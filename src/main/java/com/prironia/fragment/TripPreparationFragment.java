/*
 * Walks the user through trip preparation: rating interior and exterior cleanness, seeing known
 * damages, then finishing or contacting support to report a damage. Each rating view writes its
 * choice into an Optional field, and updateViews enables the finish button once both ratings are
 * present. While resumed, the fragment is registered as the API damages observer and requests the
 * damage list, which onUpdate renders as one line of text. Both button actions are forwarded to
 * the host activity as TripPreparationListener calls.
 */
package com.prironia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.android.cow.model.CleannessParcelable;
import com.prironia.android.cow.model.DamageParcelable;
import com.prironia.communication.service.ApiService;
import com.prironia.communication.service.ApiServiceImpl;
import com.prironia.utils.StringUtil;
import com.prironia.view.CleannessRatingView;
import com.prironia.view.compat.L.RippleDrawable;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import java.util.List;

public class TripPreparationFragment extends Fragment implements View.OnClickListener,
                                                                 ApiService.Observer<List<DamageParcelable>> {

    /**
     * Implemented by the host activity; onClick casts getActivity to this type, so the host must
     * implement it.
     */
    public interface TripPreparationListener {

        void onFinishTripPreparation();

        void onContactSupportRequest();

    }


    /**
     * Absent until the user picks a rating in the matching view; each new selection replaces the
     * value, and updateViews reads both fields.
     */
    private Optional<CleannessParcelable> interiorCleanness = Optional.absent();
    private Optional<CleannessParcelable> exteriorCleanness = Optional.absent();

    /**
     * Fetched in onResume and used again in onPause to unregister the same observer.
     */
    private ApiService api;


    public static TripPreparationFragment newInstance() {
        return new TripPreparationFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_trip_preparation, container, false);

        getActivity().setTitle(R.string.damages_title);

        final CleannessRatingView interiorRatingView = (CleannessRatingView) view.findViewById(R.id.trippreparation_cleanness_interior);
        interiorRatingView.setOnConditionSelectedListener(new CleannessRatingView.OnConditionSelectedListener() {
            @Override
            public void onConditionSelected(CleannessParcelable cleanness) {
                TripPreparationFragment.this.interiorCleanness = Optional.of(cleanness);
                updateViews();
            }
        });

        final CleannessRatingView exteriorRatingView = (CleannessRatingView) view.findViewById(R.id.trippreparation_cleanness_exterior);
        exteriorRatingView.setOnConditionSelectedListener(new CleannessRatingView.OnConditionSelectedListener() {
            @Override
            public void onConditionSelected(CleannessParcelable cleanness) {
                TripPreparationFragment.this.exteriorCleanness = Optional.of(cleanness);
                updateViews();
            }
        });

        View finishTripPreparation = view.findViewById(R.id.trippreparation_finish);
        RippleDrawable.attach(R.color.grey, finishTripPreparation);
        // Both buttons route clicks through the ripple wrapper into onClick, which dispatches on
        // the view id.
        finishTripPreparation.setOnClickListener(new RippleDrawable.RippleOnClickListener(this));

        View reportDamages = view.findViewById(R.id.trippreparation_report_damage);
        RippleDrawable.attach(R.color.grey, reportDamages);
        reportDamages.setOnClickListener(new RippleDrawable.RippleOnClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.api = ApiServiceImpl.get();
        // Registering before requesting lets onUpdate receive the reply to requestDamages; onPause
        // removes the registration, so the fragment is registered only between resume and pause.
        this.api.registerDamagesObserver(this);
        this.api.requestDamages();
    }

    @Override
    public void onPause() {
        this.api.unregisterDamagesObserver(this);
        super.onPause();
    }

    private void updateViews() {
        // Enables the button once both ratings are present; a later change to either rating leaves
        // both present, so the button stays enabled.
        if (interiorCleanness.isPresent() && exteriorCleanness.isPresent()) {
            getView().findViewById(R.id.trippreparation_finish).setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trippreparation_finish:
                ((TripPreparationListener)getActivity()).onFinishTripPreparation();
                break;

            case R.id.trippreparation_report_damage:
                ((TripPreparationListener)getActivity()).onContactSupportRequest();
                break;
        }
    }

    @Override
    public void onUpdate(List<DamageParcelable> damages) {
        // The damages container is made visible on the first update, whether the list is empty or
        // not.
        getView().findViewById(R.id.trippreparation_damages_container).setVisibility(View.VISIBLE);
        TextView damagesText = (TextView) getView().findViewById(R.id.trippreparation_damages);
        if (damages.isEmpty()) {
            damagesText.setText(R.string.no_damages);
        } else {
            // Iterables.transform returns a lazy view, so each damage is formatted by
            // StringUtil.format only when TextUtils.join walks the list. For two damages formatted
            // as "A" and "B", the text becomes "A; B".
            Iterable<String> s = Iterables.transform(damages, new Function<DamageParcelable, String>() {
                @Override
                public String apply(DamageParcelable damage) {
                    return StringUtil.format(getResources(), damage);
                }
            });
            String joinedStr = TextUtils.join("; ", s);
            damagesText.setText(joinedStr);
        }
    }
}

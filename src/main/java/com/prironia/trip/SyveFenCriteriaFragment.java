/*
 * Shows the conditions that still block ending a rental, and lets the user end it once none
 * remain. onStart subscribes to a continuous stream of criteria arrays from the client. Each array
 * is copied into the criteria field, and updateViewsFromStatus diffs it against the rows of the
 * criteria list, then switches between a red state and a green state that shows the end-rental
 * button and checkmark. Both of those call the host's onSyveFen, which onAttach requires the host
 * to implement. KEY and BUSINESSAREA rows get an info link that opens a key-return tutorial picked
 * by vehicle series, or a home-area dialog.
 */
package com.prironia.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.activity.MainActivity;
import com.prironia.android.cow.workflow.SyveFenCriteria;
import com.prironia.cow.client.CowClient;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.fragment.dialog.HomeAreaInfoDialogFragment;
import com.prironia.fragment.dialog.InfoDialogFragment;
import com.prironia.model.DialogContent;
import com.prironia.model.Vehicle;
import com.prironia.persist.Settings;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.StringUtil;
import com.prironia.utils.SupportLog;
import com.prironia.view.CriteriaView;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Fragment that displays criteria for ending rental
 */
public class SyveFenCriteriaFragment extends Fragment implements View.OnClickListener, HomeAreaInfoDialogFragment.HomeAreaInfoListener, CriteriaView.CriteriaInfoClickListener {

	/**
	 * Maps each vehicle series to the image and text of the key-return tutorial; a series missing
	 * from this map gets no tutorial dialog, and UNKNOWN reuses the SMART_451 content.
	 */
	static final Map<Vehicle.Series, DialogContent> VEHICLE_SERIES_KEY_TUTORIAL_MAP = new HashMap<>();

	static {
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.UNKNOWN, new DialogContent(R.drawable.syvefen_smart_451, R.string.how_to_put_keys_back_smart));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.SMART_451, new DialogContent(R.drawable.syvefen_smart_451, R.string.how_to_put_keys_back_smart));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.SMART_453, new DialogContent(R.drawable.syvefen_smart_453, R.string.how_to_put_keys_back_smart));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.SMART_FORFOUR_453, new DialogContent(R.drawable.syvefen_smart_forfour_453, R.string.how_to_put_keys_back_other));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.A_CLASS, new DialogContent(R.drawable.syvefen_other_cars, R.string.how_to_put_keys_back_other));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.B_CLASS, new DialogContent(R.drawable.syvefen_other_cars, R.string.how_to_put_keys_back_other));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.B_CLASS_ELECTRIC, new DialogContent(R.drawable.syvefen_other_cars, R.string.how_to_put_keys_back_other));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.CLA, new DialogContent(R.drawable.syvefen_other_cars, R.string.how_to_put_keys_back_other));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.CLA_SHOOTING_BRAKE, new DialogContent(R.drawable.syvefen_other_cars, R.string.how_to_put_keys_back_other));
		VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.GLA, new DialogContent(R.drawable.syvefen_other_cars, R.string.how_to_put_keys_back_other));
	}

	public interface OnSyveFenListener {
		void onSyveFen();
	}

	/**
	 * Package-private so the members injector can assign it; it is set in onCreateView, before
	 * onStart subscribes to it.
	 */
	CowClient cowClient;

	SharedPreferenceWrapper sharedPreferenceWrapper;

	private View bigCheckmark;

	/**
	 * Latest criteria as a mutable list; updateViewsFromStatus removes the entries that already
	 * have a row, so after an update it holds only the criteria whose rows were just added.
	 */
	private List<SyveFenCriteria> criteria;

	private Subscription syveFenCriteriaSubscription;

	/**
	 * Set on the first update, so the screen-open event is sent once per fragment instance,
	 * carrying the criteria of that first update.
	 */
	private boolean syveFenCriteriaAlreadyTracked;

	private Vehicle.Series vehicleSeries;

	public SyveFenCriteriaFragment() {
	}

	public static SyveFenCriteriaFragment newInstance(final Vehicle.Series vehicleSeries) {
		final Bundle args = new Bundle();
		args.putSerializable("EXTRA_VEHICLE_BUILD_SERIES", vehicleSeries);
		SyveFenCriteriaFragment f = new SyveFenCriteriaFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Fails fast at attach time so the cast in onClick can rely on the host implementing
		// OnSyveFenListener.
		if (!(context instanceof OnSyveFenListener)) {
			throw new ClassCastException("The Activity needs to implement OnSyveFenListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the argument is absent this is null, and showPutBackKeyInfo then finds no tutorial.
		this.vehicleSeries = (Vehicle.Series) getArguments().getSerializable("EXTRA_VEHICLE_BUILD_SERIES");
	}

	/**
	 * Injection happens here through the host's activity component, so the host must implement
	 * ActivityComponentProvider, and cowClient is ready before onStart uses it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((ActivityComponentProvider) getActivity()).getActivityComponent().inject(this);

		final View root = inflater.inflate(R.layout.fragment_syvefen_criteria, container, false);
		getActivity().setTitle(R.string.text_syvefen);

		bigCheckmark = root.findViewById(R.id.big_checkmark_image);
		bigCheckmark.setOnClickListener(this);

		root.findViewById(R.id.btn_syvefen).setOnClickListener(this);

		return root;
	}

	@Override
	public void onStart() {
		super.onStart();

		// A new subscription is made on each start and released in onStop, so updates reach the
		// views only while started; an error is logged and ends the stream until the next start.
		syveFenCriteriaSubscription = cowClient.getContinuousSyveFenCriteria()
				.subscribe(this::handleSyveFenCriteria, LogWrapper::e);
	}

	@Override
	public void onStop() {
		syveFenCriteriaSubscription.unsubscribe();

		super.onStop();
	}

	final void handleSyveFenCriteria(SyveFenCriteria[] criteria) {
		if (getView() != null) {
			// Copied into a LinkedList because Arrays.asList is fixed-size and
			// updateViewsFromStatus removes entries from this list.
			this.criteria = new LinkedList<>(Arrays.asList(criteria));

			StringBuilder builder = new StringBuilder();
			for (SyveFenCriteria syveFenCriteria : this.criteria) {
				// Each criterion is followed by a comma, so criteria A and B log as "ERC updated:
				// A,B,".
				builder.append(String.format("%s,", syveFenCriteria));
			}

			SupportLog.log(SupportLog.Scope.COW, String.format("ERC updated: %s", builder.toString()));

			updateViewsFromStatus();
		}
	}

	private void track() {
		if (!syveFenCriteriaAlreadyTracked) {
			syveFenCriteriaAlreadyTracked = true;
			// Sent before the diff in updateViewsFromStatus shrinks the criteria list, so it
			// reports the full set from the first update.
			AnalyticsUtil.trackOpenScreen(
					"end_rental",
					Pair.create("rental.criteria.end", StringUtil.join(",", Collections3.transform(criteria, AnalyticsUtil::mapSyveFenCriteriaToString))));
		}
	}

	@Override
	public void onClick(View view) {
		if (getContext() == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.btn_syvefen:
			case R.id.big_checkmark_image:
				SupportLog.log(SupportLog.Scope.COW, "End rental button is pressed");
				// Relies on the instanceof check in onAttach for this cast.
				final OnSyveFenListener activity = (OnSyveFenListener) getActivity();
				if (activity != null) {
					activity.onSyveFen();
				}
				break;
			default:
				break;
		}
	}

	private void updateViewsFromStatus() {
		if (getView() != null) {

			// Track
			track();

			final ViewGroup criteriaList = (ViewGroup) getView().findViewById(R.id.criteria_list);

			// Keep the views of criteria that are still unmet; only new criteria get a view added below
			List<View> viewsToRemove = new ArrayList<>();

			// Each child's tag is read as its criterion. A criterion still present keeps its row
			// and is dropped from the list so no second row is added; one no longer present marks
			// its row for removal. Example: rows A,B and update A,C keep A, remove B and add C.
			for (int i = 0; i < criteriaList.getChildCount(); i++) {
				SyveFenCriteria criteria = (SyveFenCriteria) criteriaList.getChildAt(i).getTag();

				if (this.criteria.contains(criteria)) {
					this.criteria.remove(criteria);
				} else {
					viewsToRemove.add(criteriaList.getChildAt(i));
				}
			}

			// Removed after the scan so that deleting children does not shift the indices the loop
			// walks.
			for (View view : viewsToRemove) {
				criteriaList.removeView(view);
			}

			for (SyveFenCriteria criteria : this.criteria) {
				CriteriaView criteriaView = new CriteriaView(getActivity());
				// Only criteria with a how-to get this fragment as info listener; all others get
				// null.
				criteriaView.setCriteria(criteria, criteriaHasHowTo(criteria) ? this : null);
				criteriaList.addView(criteriaView);
			}

			View syveFenButton = getView().findViewById(R.id.btn_syvefen);
			View bookingButton = getView().findViewById(R.id.btn_rebook);
			TextView statusText = (TextView) getView().findViewById(R.id.end_rental_status);

			// Any remaining row means criteria still block ending, so both buttons and the
			// checkmark are hidden and the red title is shown; an empty list shows them with the
			// green title.
			if (criteriaList.getChildCount() > 0) {
				criteriaList.setVisibility(View.VISIBLE);
				syveFenButton.setVisibility(View.GONE);
				bookingButton.setVisibility(View.GONE);
				statusText.setText(R.string.end_rental_title_red);
				bigCheckmark.setVisibility(View.GONE);
			} else {
				criteriaList.setVisibility(View.GONE);
				syveFenButton.setVisibility(View.VISIBLE);
				bookingButton.setVisibility(View.VISIBLE);
				statusText.setText(R.string.end_rental_title_green);
				bigCheckmark.setVisibility(View.VISIBLE);
			}
		}
	}

	private boolean criteriaHasHowTo(@NonNull  SyveFenCriteria criteria){
		return  SyveFenCriteria.BUSINESSAREA.equals(criteria)||SyveFenCriteria.KEY.equals(criteria);
	}

	@Override
	public void onCriteriaInfoClick(SyveFenCriteria criteria) {
		if (!isAdded()) {
			return;
		}
		// Handles the two criteria that criteriaHasHowTo enables; any other value throws.
		switch (criteria) {
			case KEY:
				showPutBackKeyInfo();
				break;
			case BUSINESSAREA:
				showHomeAreaInfo();
				AnalyticsUtil.trackInfoHomeAreaSyveFenClicked();
				break;
			default:
				throw new UnsupportedOperationException("Info not available for syvefen criteria: " + criteria);
		}
	}

	private void showHomeAreaInfo() {
		final HomeAreaInfoDialogFragment dialogFragment = HomeAreaInfoDialogFragment.newInstance(this);
		dialogFragment.showIfNotShown(getChildFragmentManager(), "TAG_HOME_AREA_INFO_FRAGMENT_DIALOG");
	}

	@Override
	public void onViewMap() {
		final Intent intent = new Intent(getContext(), MainActivity.class);
		// The intent is passed to ae.b, and then the home-area layer preference is switched on.
		ae.b(getActivity(), intent);
		sharedPreferenceWrapper.setBoolean(Settings.BooleanPreference.LAYERS_HOMEAREA.key, true);
	}

	private void showPutBackKeyInfo() {
		// A series absent from the map, or a null series, shows nothing and records no analytics
		// event.
		final DialogContent dialogContent = VEHICLE_SERIES_KEY_TUTORIAL_MAP.get(vehicleSeries);
		if (dialogContent != null) {
			AnalyticsUtil.trackHowToReturnKeysClicked();
			final InfoDialogFragment dialogFragment = InfoDialogFragment.newInstance(dialogContent.heroImageResId, null, getText(dialogContent.descriptionTextResId));
			dialogFragment.showIfNotShown(getChildFragmentManager(), "TAG_PUT_BACK_KEY_INFO_DIALOG");
		}
	}

}

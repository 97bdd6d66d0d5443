/*
 * Card view for one radar in a list: the constructor inflates the layout, caches the child views,
 * two icons and a looping rotation animator, and styles the card. setRadar stores the radar and
 * refreshes the texts. The header shows one of three states, unsaved, scheduled or active, and
 * only the active state starts the icon spinning. Detaching from the window cancels the spin.
 */
package com.prironia.radar.list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.Radar;
import com.prironia.utils.DistanceUtils;
import com.prironia.utils.TimeFormatter;

import org.threeten.bp.d;
import org.threeten.bp.p;

import java.util.List;
import java.util.Locale;

public class RadarItemView extends CardView {

	private final TextView scheduledDate;
	private final TextView scheduledTime;
	private final TextView addressView;
	private final TextView radius;
	private final ImageView icon;

	private final ObjectAnimator rotationAnimation;

	private final Drawable activeRadarDrawable;
	private final Drawable scheduledRadarDrawable;

	private Radar radar;

	public RadarItemView(Context context) {
		super(context);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the parent's width and
		// wraps its content's height.
		setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
		LayoutInflater.from(context).inflate(R.layout.card_view_radar, this, true);
		this.scheduledDate = (TextView) findViewById(R.id.date);
		this.scheduledTime = (TextView) findViewById(R.id.time);
		this.addressView = (TextView) findViewById(R.id.address);
		this.radius = (TextView) findViewById(R.id.radius);
		this.icon = (ImageView) findViewById(R.id.icon);

		activeRadarDrawable = getResources().getDrawable(R.drawable.ic_radar_small);
		scheduledRadarDrawable = getResources().getDrawable(R.drawable.ic_list_radar_scheduled);

		// Turns the icon a full circle and repeats forever at constant speed, so it runs until
		// cancel is called.
		rotationAnimation = ObjectAnimator.ofFloat(icon, "rotation", 0, 360);
		rotationAnimation.setRepeatCount(ObjectAnimator.INFINITE);
		rotationAnimation.setInterpolator(new LinearInterpolator());
		rotationAnimation.setDuration(getResources().getInteger(R.integer.radar_animation_duration));

		// This is CardView's corner radius, not the radius TextView field.
		setRadius(getResources().getDimensionPixelSize(R.dimen.cardview_default_radius));
		setCardElevation(getResources().getDimensionPixelSize(R.dimen.cardview_default_elevation));
		setUseCompatPadding(true);
		final int space = getResources().getDimensionPixelSize(R.dimen.space_small);
		setContentPadding(space, space, space, space);
		setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setBackgroundResource(R.drawable.background_card_white);
		}
		setClickable(true);
	}

	public Radar getRadar() {
		return radar;
	}

	/**
	 * A null radar is stored but leaves the current texts untouched, since update returns early.
	 */
	public void setRadar(Radar radar) {
		this.radar = radar;
		update();
	}

	private void update() {

		if (radar == null) {
			return;
		}

		updateUi(radar);

		final String address = radar.address;

		this.addressView.setText(address == null ? "" : address);

		// The radius is truncated to int before formatting, so 250.9 becomes 250.
		final String radiusDistance = DistanceUtils.formatDistance(getContext(), (int) radar.radius);
		// Gives the title, a colon and the distance; a title "Radius" and a distance "250 m" would
		// give "Radius: 250 m".
		final String radiusText = String.format(Locale.US, "%s: %s", getResources().getString(R.string.title_radius), radiusDistance);
		radius.setText(radiusText);
	}

	private void updateUi(Radar radar) {
		// Unsaved (local) or editing radars take this branch ahead of the scheduled check, showing
		// the not-saved label, the validFrom time and a still scheduled icon.
		if (radar.local || radar.editing) {
			this.scheduledDate.setText(getResources().getString(R.string.list_not_saved_radar));
			this.scheduledTime.setText(TimeFormatter.formatTime(getContext(), radar.validFrom));
			rotationAnimation.cancel();
			icon.setRotation(0);
			icon.setImageDrawable(scheduledRadarDrawable);
		} else if (radar.isScheduled()) {
			updateFromScheduledRadar(radar);
		} else {
			updateNonScheduledRadar(radar);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (rotationAnimation != null) {
			rotationAnimation.cancel();
		}
	}

	private void updateFromScheduledRadar(Radar radar) {
		if (radar.validFrom != null) {
			final List<String> dateTimePair = TimeFormatter.getDateAndTime(getContext(), radar.validFrom);
			// When the list is not empty, its first entry becomes the date text and its second the
			// time text; otherwise both keep their earlier values.
			if (!dateTimePair.isEmpty()) {
				this.scheduledDate.setText(dateTimePair.get(0));
				this.scheduledTime.setText(dateTimePair.get(1));
			}
		}
		// Stops the animator and resets any rotation left from when this view showed an active
		// radar.
		rotationAnimation.cancel();
		icon.setRotation(0);
		icon.setImageDrawable(scheduledRadarDrawable);
	}

	private void updateNonScheduledRadar(Radar radar) {
		scheduledDate.setText(getResources().getString(R.string.now_active));
		final long minutes = d.a(p.a(), radar.validUntil).b();
		// A value of 12 would show as the remaining title, a colon, 12 and the minute unit.
		scheduledTime.setText(String.format(Locale.US, "%s: %d %s", getResources().getString(R.string.title_remaining), minutes, getResources().getString(R.string.global_min)));
		icon.setImageDrawable(activeRadarDrawable);
		rotationAnimation.start();
	}
}

/*
 * Immutable radar record whose fields are set once through a package-private constructor, so
 * outside the package it is made through the nested builder. Gson's SerializedName maps the JSON
 * key "_id" onto uuid, while the other fields keep their own names. Both classes print every field
 * in toString.
 */
package com.prironia.radar.api;

import com.prironia.utils.proguard.KeepNames;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.p;

@KeepNames
public class RadarDto {

	@SerializedName("_id")
	public final String uuid;
	public final double latitude;
	public final double longitude;
	public final double radius;
	public final String platform;
	public final int duration;
	public final p validFrom;
	public final p validUntil;

	/**
	 * Takes the values as given with no checks, so null strings or zero coordinates pass through
	 * unchanged.
	 */
	RadarDto(String uuid, double latitude, double longitude, double radius, String platform, int duration,
			p validFrom, p validUntil) {
		this.uuid = uuid;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.platform = platform;
		this.duration = duration;
		this.validFrom = validFrom;
		this.validUntil = validUntil;
	}

	public static RadarDtoBuilder builder() {
		return new RadarDtoBuilder();
	}

	@Override
	public String toString() {
		return "RadarDto(uuid=" + uuid + ", latitude=" + latitude + ", longitude=" + longitude
				+ ", radius=" + radius + ", platform=" + platform + ", duration=" + duration
				+ ", validFrom=" + validFrom + ", validUntil=" + validUntil + ")";
	}

	/**
	 * Mutable collector for the same eight fields; each setter returns this so calls chain, and a
	 * field never set keeps its Java default, null for references and 0 for numbers.
	 */
	public static class RadarDtoBuilder {

		private String uuid;
		private double latitude;
		private double longitude;
		private double radius;
		private String platform;
		private int duration;
		private p validFrom;
		private p validUntil;

		/**
		 * Package-private, so outside code gets a builder only through RadarDto.builder().
		 */
		RadarDtoBuilder() {
		}

		public RadarDtoBuilder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public RadarDtoBuilder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public RadarDtoBuilder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public RadarDtoBuilder radius(double radius) {
			this.radius = radius;
			return this;
		}

		public RadarDtoBuilder platform(String platform) {
			this.platform = platform;
			return this;
		}

		public RadarDtoBuilder duration(int duration) {
			this.duration = duration;
			return this;
		}

		public RadarDtoBuilder validFrom(p validFrom) {
			this.validFrom = validFrom;
			return this;
		}

		public RadarDtoBuilder validUntil(p validUntil) {
			this.validUntil = validUntil;
			return this;
		}

		/**
		 * Each call makes a new RadarDto from the current values, so one builder can yield several
		 * instances, for example by changing only radius between two build calls.
		 */
		public RadarDto build() {
			return new RadarDto(uuid, latitude, longitude, radius, platform, duration, validFrom, validUntil);
		}

		@Override
		public String toString() {
			return "RadarDto.RadarDtoBuilder(uuid=" + uuid + ", latitude=" + latitude + ", longitude=" + longitude
					+ ", radius=" + radius + ", platform=" + platform + ", duration=" + duration
					+ ", validFrom=" + validFrom + ", validUntil=" + validUntil + ")";
		}
	}
}

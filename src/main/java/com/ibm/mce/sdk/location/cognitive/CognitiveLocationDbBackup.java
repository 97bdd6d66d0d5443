/*
 * Saves the place, visit and daily-visit tables of the cognitive location database as one JSON
 * object in a text file, and reads such a file back by adding every entry through the same table
 * accessors. Three nested templates turn each row type into a JSONObject and back, and backup and
 * restore share the three top-level keys and each template's field names, so a change in one
 * direction must be matched in the other. Coordinates and durations are stored as decimal strings
 * and dates as epoch milliseconds. I/O and JSON errors are logged, not thrown.
 */
package com.ibm.mce.sdk.location.cognitive;

import android.content.Context;
import android.util.Log;

import com.ibm.mce.sdk.util.db.DatabaseHelper;
import com.ibm.mce.sdk.util.json.JsonTemplate;
import com.ibm.mce.sdk.util.json.JsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves and restores db data.
 */
public class CognitiveLocationDbBackup {

	public static final String TAG = "CognitiveBackup";

	/**
	 * Top-level array keys written by backupDatabase and required by restoreDatabase; a file
	 * written under other key names fails to restore with a JSONException.
	 */
	public static final String PLACES = "places";
	public static final String VISITS = "visits";
	public static final String DAILY_VISITS = "dailyVisits";

	/**
	 * Loads every row of each table with getAll(null), converts each list with its template, and
	 * prints the whole object as a single line.
	 */
	public static void backupDatabase(Context context, File outputFile) {
		CognitiveLocationDatabaseHelper helper = CognitiveLocationDatabaseHelper.getInstance(context);
		try {
			JSONObject json = new JSONObject();
			// A FileWriter opened this way replaces any earlier backup contents rather than
			// appending to them.
			PrintWriter writer = new PrintWriter(new FileWriter(outputFile));

			DatabaseHelper.ClassAccess<Place> placeAccess = helper.getPlaceAccess();
			List<Place> placeList = placeAccess.getAll(null);
			json.put(PLACES, new JsonUtil.ListTemplate<Place>().toJsonArray(placeList, new PlaceJsonTemplate()));

			DatabaseHelper.ClassAccess<Visit> visitAccess = helper.getVisitAccess();
			List<Visit> visitList = visitAccess.getAll(null);
			json.put(VISITS, new JsonUtil.ListTemplate<Visit>().toJsonArray(visitList, new VisitJsonTemplate()));

			DatabaseHelper.ClassAccess<DailyVisit> dailyVisitAccess = helper.getDailyVisitAccess();
			List<DailyVisit> dailyVisitList = dailyVisitAccess.getAll(null);
			json.put(DAILY_VISITS, new JsonUtil.ListTemplate<DailyVisit>().toJsonArray(dailyVisitList, new DailyVisitJsonTemplate()));
			writer.println(json.toString());
			writer.flush();
			writer.close();
		} catch (IOException | JSONException e) {
			Log.e(TAG, "Failed to backup db", e);
		}
	}

	/**
	 * Joins the file's lines, parses them as one JSON object and adds places, then visits, then
	 * daily visits. Existing rows are not cleared first. If a later key is missing, getJSONArray
	 * throws after the earlier tables have already been added, and those rows stay.
	 */
	public static void restoreDatabase(Context context, File inputFile) {
		CognitiveLocationDatabaseHelper helper = CognitiveLocationDatabaseHelper.getInstance(context);
		try {
			StringBuilder jsonBuilder = new StringBuilder();
			BufferedReader reader = new BufferedReader(new FileReader(inputFile));
			// Reading continues only while the reader reports ready input; a null line at end of
			// stream is skipped rather than appended.
			while (reader.ready()) {
				String line = reader.readLine();
				if (line != null) {
					jsonBuilder.append(line).append("\n");
				}
			}
			reader.close();
			// trim drops the newline added after the last line before parsing.
			JSONObject json = new JSONObject(jsonBuilder.toString().trim());

			DatabaseHelper.ClassAccess<Place> placeAccess = helper.getPlaceAccess();
			List<Place> places = new JsonUtil.ListTemplate<Place>().fromJSONArray(json.getJSONArray(PLACES),
					new PlaceJsonTemplate());
			for (Place place : places) {
				placeAccess.add(place);
			}

			DatabaseHelper.ClassAccess<Visit> visitAccess = helper.getVisitAccess();
			List<Visit> visits = new JsonUtil.ListTemplate<Visit>().fromJSONArray(json.getJSONArray(VISITS),
					new VisitJsonTemplate());
			for (Visit visit : visits) {
				visitAccess.add(visit);
			}

			DatabaseHelper.ClassAccess<DailyVisit> dailyVisitAccess = helper.getDailyVisitAccess();
			List<DailyVisit> dailyVisits = new JsonUtil.ListTemplate<DailyVisit>().fromJSONArray(json.getJSONArray(DAILY_VISITS),
					new DailyVisitJsonTemplate());
			for (DailyVisit dailyVisit : dailyVisits) {
				dailyVisitAccess.add(dailyVisit);
			}
		} catch (IOException | JSONException e) {
			Log.e(TAG, "Failed to restore db", e);
		}
	}

	/**
	 * Writes the id, the centre point, the bounding box (min/max latitude and longitude) and
	 * lastUpdated. Floats go through String.valueOf and Float.parseFloat, which give back the same
	 * float value, for example 52.5f becomes "52.5" and then 52.5f. lastUpdated must not be null,
	 * because getTime is called on it directly.
	 */
	static class PlaceJsonTemplate implements JsonTemplate<Place> {

		@Override
		public JSONObject toJSON(Place p) throws JSONException {
			JSONObject json = new JSONObject();
			json.put("id", p.getId());
			json.put("centerLat", String.valueOf(p.getCenterLatitude()));
			json.put("centerLng", String.valueOf(p.getCenterLongitude()));

			json.put("minLat", String.valueOf(p.getMinLatitude()));
			json.put("minLng", String.valueOf(p.getMinLongitude()));
			json.put("maxLat", String.valueOf(p.getMaxLatitude()));
			json.put("maxLng", String.valueOf(p.getMaxLongitude()));

			json.put("lastUpdated", p.getLastUpdated().getTime());

			return json;
		}

		@Override
		public Place fromJSON(JSONObject json) throws JSONException {
			String id = json.getString("id");
			float centerLat =  Float.parseFloat(json.getString("centerLat"));
			float centerLng = Float.parseFloat(json.getString("centerLng"));

			float minLat = Float.parseFloat(json.getString("minLat"));
			float minLng = Float.parseFloat(json.getString("minLng"));
			float maxLat = Float.parseFloat(json.getString("maxLat"));
			float maxLng = Float.parseFloat(json.getString("maxLng"));

			Date lastUpdated = new Date(json.getLong("lastUpdated"));

			return new Place(id, centerLat, centerLng, minLat, minLng, maxLat, maxLng, lastUpdated);
		}
	}

	/**
	 * A visit with a departure date stores only that date. A visit without one stores its duration
	 * in hours instead. fromJSON uses json.has("departureDate") to pick the same branch, so on
	 * restore a departed visit gets only setDepartureDate and an open visit gets only
	 * setDurationInHours.
	 */
	static class VisitJsonTemplate implements JsonTemplate<Visit> {

		@Override
		public JSONObject toJSON(Visit v) throws JSONException {
			JSONObject json = new JSONObject();
			json.put("placeId", v.getPlaceId());
			json.put("arrivalDate", v.getArrivalDate().getTime());
			if (v.getDepartureDate() != null) {
				json.put("departureDate", v.getDepartureDate().getTime());
			} else {
				json.put("duration", String.valueOf(v.getDurationInHours()));
			}
			return json;
		}

		@Override
		public Visit fromJSON(JSONObject json) throws JSONException {
			String placeId = json.getString("placeId");
			Date arrivalDate = new Date(json.getLong("arrivalDate"));
			Date departureDate = null;
			if (json.has("departureDate")) {
				departureDate = new Date(json.getLong("departureDate"));
			}

			Visit visit = new Visit(placeId, arrivalDate);
			if (departureDate != null) {
				visit.setDepartureDate(departureDate);
			}  else {
				visit.setDurationInHours(Float.parseFloat(json.getString("duration")));
			}
			return visit;
		}
	}

	/**
	 * Every field is required on read: a missing placeId, visitStartTime or duration throws
	 * JSONException, which ends the whole restore.
	 */
	static class DailyVisitJsonTemplate implements JsonTemplate<DailyVisit> {

		@Override
		public JSONObject toJSON(DailyVisit dv) throws JSONException {
			JSONObject json = new JSONObject();
			json.put("placeId", dv.getPlaceId());
			json.put("visitStartTime", dv.getVisitStartTime().getTime());
			json.put("duration", String.valueOf(dv.getDurationInHours()));
			return json;
		}

		@Override
		public DailyVisit fromJSON(JSONObject json) throws JSONException {
			String placeId = json.getString("placeId");
			Date visitStartTime = new Date(json.getLong("visitStartTime"));

			DailyVisit dailyVisit = new DailyVisit(placeId, visitStartTime);
			dailyVisit.setDurationInHours(Float.parseFloat(json.getString("duration")));
			return dailyVisit;
		}
	}
}

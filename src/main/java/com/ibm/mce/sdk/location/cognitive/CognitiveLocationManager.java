/*
 * Records which stored places a device visits and for how long, and turns that history into scores
 * for custom locations. reportDeviceLocation is the entry point: it does nothing unless custom
 * locations exist. Otherwise it seeds the operation table (restoring the cache-dir backup when
 * that table is empty) and calls clearOldData. Then, in one transaction, it matches the location
 * to a place and either extends the open visit and daily visits or closes the previous place's
 * visit and opens new ones. Only when visit data is older than MIN_DATA_AGE does it run the stored
 * SQL operations and pass per-place ratios to each custom location.
 */
package com.ibm.mce.sdk.location.cognitive;

import android.content.Context;
import android.location.Location;

import com.ibm.mce.sdk.location.LocationUtil;
import com.ibm.mce.sdk.util.Iso8601;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.util.db.Database;
import com.ibm.mce.sdk.util.db.DatabaseHelper;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Names the SQLite file and the six row classes stored as tables, plus OperationResult as a
 * query-result row type. The SQL seeded in initOperations refers to the daily_visit and visit
 * tables and their place_id, visit_date, hours and arrival_date columns, so those must exist under
 * these names.
 */
@Database(name = "cognitive_location.sqlite", tables = {Place.class, Visit.class, DailyVisit.class, Operation.class, CustomRule.class, CustomLocation.class}, resultRows = {OperationResult.class})
public class CognitiveLocationManager {

	/**
	 * Default place radius when created from single last location
	 */
	private static final int PLACE_RADIUS = 1000;

	/**
	 * Minimal stored data for place-visits analysis
	 */
	private static final long MIN_DATA_AGE = 86400000L; // 24 hours in millis

	private static final String TAG = "CognitiveLocationManager";

	private static DailyVisit getLastDailyVisit(String placeId, DailyVisitClassAccess dailyVisitAccess) {
		DailyVisit lastDailyVisit = dailyVisitAccess.getLastDailyVisit(placeId);
		return lastDailyVisit;
	}

	// reportDeviceLocation dereferences this result whenever a last place exists, so an open visit
	// is expected in that case.
	private static Visit getLastVisit(VisitClassAccess visitAccess) {
		// visit data
		Visit lastVisit = visitAccess.getCurrentVisit();
		return lastVisit;
	}

	// Finds stored places relevant to the location. With none, it creates and adds a place centred
	// on the location, with a bounding box of PLACE_RADIUS around it, and returns it. With one, it
	// uses that place. With several, it keeps the one whose centre is nearest according to
	// Location.distanceTo; ties keep the earlier place because the comparison is strict. A matched
	// place has lastUpdated set to now and saved.
	private static Place getPlace(Location location, PlaceClassAccess placeAccess, Date now) {
		// place data
		List<Place> places = placeAccess.getRelevantPlaces((float) location.getLatitude(), (float) location.getLongitude());
		Place currentPlace = null;
		if (places == null || places.isEmpty()) {
			// The id is built from the full double values, e.g. "52.52,13.405"; the query above
			// uses the float-cast values.
			String placeId = location.getLatitude() + "," + location.getLongitude();
			LocationUtil.LocationBounds locationBounds = LocationUtil.getLocationBounds((float) location.getLatitude(), (float) location.getLongitude(), PLACE_RADIUS);
			currentPlace = new Place(placeId, (float) location.getLatitude(), (float) location.getLongitude(), locationBounds.getMinLatitude(), locationBounds.getMinLongitude(),
					locationBounds.getMaxLatitude(), locationBounds.getMaxLongitude(), now);
			placeAccess.add(currentPlace);
			Logger.d(TAG, "Added new place: " + currentPlace + " from location " + location);
			return currentPlace;
		} else if (places.size() == 1) {
			currentPlace = places.get(0);
		} else {
			// choose nearest center
			float minDistance = Float.MAX_VALUE;
			for (Place place : places) {
				Location center = new Location("");
				center.setLatitude(place.getCenterLatitude());
				center.setLongitude(place.getCenterLongitude());

				// Example: centres 100 m and 300 m from the location leave the 100 m place
				// selected.
				float distanceTo = center.distanceTo(location);
				if (distanceTo < minDistance) {
					minDistance = distanceTo;
					currentPlace = place;
				}
			}
		}
		currentPlace.setLastUpdated(now);
		placeAccess.updateLastUpdatedTime(currentPlace);
		Logger.d(TAG, "Updated closest place: " + currentPlace + " from location " + location);
		return currentPlace;
	}

	// Runs its body only when the operation table is empty. It adds three operations, each with a
	// per-place SQL returning place_id and value, and a divisor SQL. It then restores the backup
	// file if one exists, so a restore happens only on a database with no operations. The null
	// divisor of consecutiveHours makes performOperations divide by 1.
	private static void initOperations(Context context) {
		CognitiveLocationDatabaseHelper helper = CognitiveLocationDatabaseHelper.getInstance(context);
		DatabaseHelper.ClassAccess<Operation> opAccess = helper.getOperationAccess();
		List<Operation> operations = opAccess.getAll(null);
		if (operations.isEmpty()) {
			// daily days proportion - what percentage of total period group place visits by
			opAccess.add(new Operation("dailyProportion", "SELECT place_id, COUNT(DISTINCT visit_date) AS value FROM daily_visit GROUP BY place_id",
					"SELECT COUNT(DISTINCT visit_date) FROM daily_visit"));
			// hourly proportion - what percentage of total time period group place visits by
			opAccess.add(new Operation("hourlyProportion", "SELECT place_id, SUM(hours) AS value FROM daily_visit GROUP BY place_id",
					"SELECT SUM(hours) FROM daily_visit"));
			// consecutive hours - how much consecutive time for each place on average
			opAccess.add(new Operation("consecutiveHours", "SELECT place_id, AVG(max_hours) AS value FROM (SELECT MAX(hours) AS max_hours, place_id FROM visit GROUP BY " +
					"arrival_date, place_id) AS tbl GROUP BY place_id", null));

			// check if db restore is needed
			File restoreFile = getDbBackupFile(context);
			if (restoreFile.exists()) {
				CognitiveLocationDbBackup.restoreDatabase(context, restoreFile);
			}
		}
	}

	/**
	 * Runs statistical data analysis.
	 */
	public static PlaceOperationsResult performOperations(CognitiveLocationDatabaseHelper helper) {
		// For each stored operation it computes the divisor, or uses 1 when none is set. It then
		// divides each per-place value by the divisor. Example: for hourlyProportion, a place with
		// 12 hours out of 48 total is reported as 0.25. For dailyProportion, 3 distinct dates out
		// of 6 gives 0.5.
		PlaceOperationsResult result = new PlaceOperationsResult();

		DatabaseHelper.ClassAccess<Operation> operationAccess = helper.getOperationAccess();
		DatabaseHelper.ResultAccess<OperationResult> resultAccess = helper.getOperationResultAccess();
		List<Operation> operations = operationAccess.getAll(null);
		for (Operation operation : operations) {
			Number divisor = 1;
			if (operation.getDivisorSql() != null) {
				divisor = helper.getNumericResult(operation.getDivisorSql(), null);
			}
			Logger.d(TAG, "divisor value for " + operation.getName() + " is " + divisor);
			// When the divisor is zero or negative, that operation's name is absent from every
			// place's results.
			if (divisor.doubleValue() > 0) { // avoid division by zero
				List<OperationResult> maxResults = resultAccess.getResults(operation.getMapReduceSql(), null);
				for (OperationResult or : maxResults) {
					Logger.d(TAG, "Operation result: " + or);
					result.reportOperationResult(or.getPlaceId(), operation.getName(), or.getValue().doubleValue() / divisor.doubleValue());
				}
			}
		}

		return result;
	}

	// Feeds every place's operation results into each custom location. Only locations whose
	// finishUpdate returns true are saved, given their matched Place and returned; the others are
	// only logged.
	private static List<CustomLocation> processCognitiveLocationData(CognitiveLocationDatabaseHelper helper) {
		PlaceClassAccess placeAccess = helper.getPlaceAccess();

		// place operations data
		PlaceOperationsResult placeOperationsResult = performOperations(helper);

		// custom place data
		CustomLocationClassAccess customLocationAccess = helper.getCustomLocationAccess();
		List<CustomLocation> customLocations = customLocationAccess.getAll(null);
		List<CustomLocation> customLocationList = new LinkedList<>();

		// update custom locations
		for (CustomLocation customLocation : customLocations) {
			for (String placeId : placeOperationsResult.getPlaceIds()) {
				Map<String, Double> placeResults = placeOperationsResult.getPlaceOperationsResults(placeId);
				customLocation.updatePlaceScore(placeId, placeResults);
			}
			if (customLocation.finishUpdate()) {
				customLocationAccess.update(customLocation);
				// add place to custom location
				Place place = placeAccess.getPlaceById(customLocation.getPlaceId());
				customLocation.setPlace(place);
				customLocationList.add(customLocation);
				Logger.d(TAG, "Updated custom location: " + customLocation + " to place: " + place);
			} else {
				Place place = placeAccess.getPlaceById(customLocation.getPlaceId());
				Logger.d(TAG, "Keeping custom location: " + customLocation + " to place: " + place);
			}
		}
		return customLocationList;
	}

	public static List<CustomLocation> reportDeviceLocation(Context context, Location location) {
		CognitiveLocationDatabaseHelper helper = CognitiveLocationDatabaseHelper.getInstance(context);

		// check if cognitive location is required
		CustomLocationClassAccess customLocationAccess = helper.getCustomLocationAccess();
		List<CustomLocation> customLocations = customLocationAccess.getAll(null);
		// Returning here skips recording the place and visit for this location.
		if (customLocations.isEmpty()) {
			Logger.d(TAG, "No custom locations found - skipping visit data analysis");
			return customLocations;
		}

		// get current time
		final Date now = new Date();
		Logger.d(TAG, "Found custom locations - analyzing visit data " + Iso8601.toPrintableString(now) + " (" + now.getTime() + ")");
		// Seeding and any backup restore happen before the transaction below, so they are not
		// undone if it fails.
		initOperations(context);

		VisitClassAccess visitAccess = helper.getVisitAccess();

		// remove old place-visit data
		helper.clearOldData();
		PlaceClassAccess placeAccess = helper.getPlaceAccess();

		// All place, visit and daily-visit writes below are grouped in one transaction.
		// setTransactionSuccessful is reached only if every step succeeds; any Throwable is logged
		// and yields an empty list. endTransaction runs in finally on both paths.
		helper.beginTransaction();
		try {
			DailyVisitClassAccess dailyVisitAccess = helper.getDailyVisitAccess();
			final Date today = DailyVisit.getDailyDate(now);
			// Read before getPlace, because getPlace restamps lastUpdated on the matched place or
			// adds a new one.
			Place lastPlace = placeAccess.getLastUpdatedPlace();
			Place currentPlace = getPlace(location, placeAccess, now);
			Visit lastVisit = getLastVisit(visitAccess);

			Logger.d(TAG, "Location update status - last place: " + lastPlace + ",\n" +
					"current place: " + currentPlace + ",\n" +
					"last visit: " + lastVisit);

			// Same place as last time: the open visit is extended to now. When the last daily
			// visit belongs to an earlier date, each date the iterator yields closes the current
			// daily visit at that date and starts a new one there. The last one is then extended
			// to now.
			if (currentPlace.equals(lastPlace)) {
				// update current visit data
				DailyVisit lastDailyVisit = getLastDailyVisit(currentPlace.getId(), dailyVisitAccess);
				lastVisit.updateDuration(now.getTime());
				visitAccess.updateDurationInHours(lastVisit);

				// Both sides are daily dates from DailyVisit, so equal millisecond values mean the
				// same day.
				if (lastDailyVisit.getVisitDate().getTime() == today.getTime()) {
					// update current daily visit
					lastDailyVisit.updateDuration(now.getTime());
					if (lastDailyVisit.getDurationInHours() < 0) {
						Logger.d(TAG, "DVDH_NEG: same place, same daily date");
					}
				} else {
					DailyVisit.DailyVisitDateIterator iter = new DailyVisit.DailyVisitDateIterator(lastDailyVisit.getVisitDate(), today);
					while (iter.hasNext()) {
						final Date dailyVisitDate = iter.next();
						// fill previous daily visit until the end of the day
						lastDailyVisit.updateDuration(dailyVisitDate.getTime());
						dailyVisitAccess.updateDailyVisitDuration(lastDailyVisit);
						Logger.d(TAG, "DDFill: " + Iso8601.toString(lastDailyVisit.getVisitStartTime()) + " to " + Iso8601.toString(dailyVisitDate));
						if (lastDailyVisit.getDurationInHours() < 0) {
							Logger.d(TAG, "DVDH_NEG: same place, new daily date, last day visit");
						}
						// generate a new daily visit for midnight to midnight
						lastDailyVisit = new DailyVisit(currentPlace.getId(), dailyVisitDate);
						dailyVisitAccess.add(lastDailyVisit);
					}
					// fill last daily visit until now
					lastDailyVisit.updateDuration(now.getTime());
					Logger.d(TAG, "DDFill: " + Iso8601.toString(lastDailyVisit.getVisitStartTime()) + " to " + Iso8601.toString(now));
					if (lastDailyVisit.getDurationInHours() < 0) {
						Logger.d(TAG, "DVDH_NEG: same place, new daily date, new day visit");
					}
				}
				// Saves the final daily visit in both sub-branches; in the same-day case this is
				// its only write.
				dailyVisitAccess.updateDailyVisitDuration(lastDailyVisit);
			} else {
				// mark departure
				if (lastPlace != null) {
					lastVisit.setDepartureDate(now);
					visitAccess.updateDepartureDate(lastVisit);
					// update the latest daily visit in previous place
					final DailyVisit lastDailyVisit = getLastDailyVisit(lastPlace.getId(), dailyVisitAccess);
					if (lastDailyVisit.getVisitDate().getTime() == today.getTime()) {
						lastDailyVisit.updateDuration(now.getTime());
						if (lastDailyVisit.getDurationInHours() < 0) {
							Logger.d(TAG, "DVDH_NEG: new place, last place day visit");
						}
						// The same-day case saves with update, while the day-spanning case below
						// saves through updateDailyVisitDuration.
						dailyVisitAccess.update(lastDailyVisit);
					} else {
						DailyVisit.DailyVisitDateIterator iter = new DailyVisit.DailyVisitDateIterator(lastDailyVisit.getVisitDate(), today);
						DailyVisit dailyVisit = lastDailyVisit;
						while (iter.hasNext()) {
							final Date dailyVisitDate = iter.next();
							// fill previous daily visit until the end of the day
							dailyVisit.updateDuration(dailyVisitDate.getTime());
							dailyVisitAccess.updateDailyVisitDuration(dailyVisit);
							Logger.d(TAG, "DDFill: " + Iso8601.toString(dailyVisit.getVisitStartTime()) + " to " + Iso8601.toString(dailyVisitDate));
							if (dailyVisit.getDurationInHours() < 0) {
								Logger.d(TAG, "DVDH_NEG: last place, new daily date, last day visit");
							}
							// generate a new daily visit for midnight to midnight
							dailyVisit = new DailyVisit(lastPlace.getId(), dailyVisitDate);
							dailyVisitAccess.add(dailyVisit);
						}
						// fill last daily visit until now
						dailyVisit.updateDuration(now.getTime());
						Logger.d(TAG, "DDFill: " + Iso8601.toString(dailyVisit.getVisitStartTime()) + " to " + Iso8601.toString(now));
						if (dailyVisit.getDurationInHours() < 0) {
							Logger.d(TAG, "DVDH_NEG: last place, new daily date, new day visit");
						}
						dailyVisitAccess.updateDailyVisitDuration(dailyVisit);
					}
				}
				// add new place-visit data
				visitAccess.add(new Visit(currentPlace.getId(), now));
				dailyVisitAccess.add(new DailyVisit(currentPlace.getId(), now));
			}
			helper.setTransactionSuccessful();
		} catch (Throwable t) {
			Logger.e(TAG, "Location report failed", t);
			return new LinkedList<>();
		} finally {
			helper.endTransaction();
		}

		// check if analysis required
		long dataAge = visitAccess.getDataAge();
		if (dataAge > MIN_DATA_AGE) {
			Logger.d(TAG, "Data age is ok " + dataAge);
		} else {
			Logger.d(TAG, "Data age is to small for analysis " + dataAge);
			return new LinkedList<>();
		}

		return processCognitiveLocationData(helper);
	}

	public static List<CustomLocation> getActiveCustomLocations(Context context) {
		CognitiveLocationDatabaseHelper helper = CognitiveLocationDatabaseHelper.getInstance(context);
		return helper.getCustomLocationAccess().getActiveCustomLocations();
	}

	// Writes to the same file that initOperations restores from.
	public static void backupDb(Context context) {
		CognitiveLocationDbBackup.backupDatabase(context, getDbBackupFile(context));
	}

	// The file sits in the app's cache directory, which Android may clear, and its name is fixed,
	// so each backup overwrites the last.
	public static File getDbBackupFile(Context context) {
		File backupFolder = context.getCacheDir();
		return new File(backupFolder, "cognitive_db_bck.txt");
	}
}

/*
 * Unpacks SDK feedback broadcasts and routes each one to one callback of a caller-supplied
 * EventBroadcastHandler. handleBroadcast first hands intents with any other action straight to the
 * handler. For the rest, it reads the FEEDBACK_KEY extra as the name of a
 * Constants.Feedback.BroadcastAction and switches on that constant's ordinal. Most branches read
 * their data from the nested BUNDLE_EXTRAS bundle, turning JSON strings into attribute, event,
 * location or iBeacon objects before calling back. Lookup and parse failures are logged, not
 * thrown, so a malformed broadcast ends with no callback. A private AttributesOperation
 * implementation carries a decoded attribute change to the handler.
 */
package com.ibm.mce.sdk.api.broadcast;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.AttributesOperation;
import com.ibm.mce.sdk.api.notification.NotificationDetails;
import com.ibm.mce.sdk.attributes.AttributeJson;
import com.ibm.mce.sdk.beacons.IBeaconsJson;
import com.ibm.mce.sdk.events.EventJson;
import com.ibm.mce.sdk.location.LocationUtil;
import com.ibm.mce.sdk.location.MceLocation;
import com.ibm.mce.sdk.location.MceLocationJson;
import com.ibm.mce.sdk.notification.NotificationsUtility;
import com.ibm.mce.sdk.registration.DeliveryChannelImpl;
import com.ibm.mce.sdk.util.Logger;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and takes the handler on every call, so nothing is kept from one
 * broadcast to the next.
 */
public class EventBroadcastUtil {

	private static final String TAG = "EventBroadcastUtil";
	
	/** Parse an intent received of a registered broadcast and view it with the EventBroadcastHandler.
	 */
	public static void handleBroadcast(Context context, Intent intent, EventBroadcastHandler handler) {
		Logger.d(TAG, "broadcast received: notification = " + intent.getAction());
		
		// Intents with any other action reach onNonMceBroadcast untouched, which lets one receiver
		// serve both SDK and application broadcasts.
		if (!intent.getAction().equals("com.ibm.mce.sdk.NOTIFIER")) {
			handler.onNonMceBroadcast(context, intent);
			return;
		}
		
		String feedback = intent.getStringExtra("FEEDBACK_KEY");
		// An SDK-action intent without a feedback name is dropped silently, and no handler method
		// is called.
		if (feedback == null) {
			return;
		}

		Bundle mceBundle = intent.getBundleExtra("com.ibm.mce.sdk.BUNDLE_EXTRAS");
    	
		try {
			try {
				// valueOf throws IllegalArgumentException for a name that matches no constant, and
				// the inner catch logs it as an unknown notification.
				Constants.Feedback.BroadcastAction action = Constants.Feedback.BroadcastAction.valueOf(feedback);
				
				// dispatch on the position of the action in Constants.Feedback.BroadcastAction
				switch (action.ordinal()) {
					// Cases are keyed to ordinals, not names. Inserting or reordering constants in
					// BroadcastAction therefore sends broadcasts to different callbacks without
					// any error. Ordinal 3, which has no case here, falls through to the default
					// log.
					case 1:
	    				Logger.d(TAG, "Broadcast receiver received an sdk registration event");
	    				handler.onSdkRegistered(context);
	    				break;
	    				
					case 11:
	    				Logger.d(TAG, "Broadcast receiver received a sdk registration changed event");
	    				handler.onSdkRegistrationChanged(context);
	    				break;
	    				
					case 2:
	    				Logger.d(TAG, "Broadcast receiver received a delivery channel registration event");
	    				handler.onDeliveryChannelRegistered(context);
	    				break;
	    				
					case 4:
	    				Logger.d(TAG, "Broadcast receiver received a registration error");
	    				// The error id is a top-level intent extra, not a bundle entry, and is
	    				// null when the sender left it out.
	    				String error = intent.getStringExtra("com.ibm.mce.sdk.ERROR_ID_EXTRA");
	    				handler.onC2dmError(context, error);
	    				break;
	    				
					case 5:
	    				Logger.d(TAG, "Broadcast receiver received a session start event");
	    				// EVENT_TIME is read as epoch milliseconds. Bundle.getLong returns 0 for a
	    				// missing key, which would give a Date at the epoch start.
	    				Date time = new Date(mceBundle.getLong("com.ibm.mce.sdk.EVENT_TIME"));
	    				handler.onSessionStart(context, time);
	    				break;
	    				
					case 6:
	    				Logger.d(TAG, "Broadcast receiver received a session end event");
	    				time = new Date(mceBundle.getLong("com.ibm.mce.sdk.EVENT_TIME"));
	    				long sessionLength = mceBundle.getLong("com.ibm.mce.sdk.SESSION_LENGTH");
	    				handler.onSessionEnd(context, time, sessionLength);
	    				break;
	    				
					case 7:
						Logger.d(TAG, "Broadcast receiver received a notification event");
	    				time = new Date(mceBundle.getLong("com.ibm.mce.sdk.EVENT_TIME"));
	    				String notificationId = mceBundle.getString("com.ibm.mce.sdk.PUSH_TYPE");
	    				String actionType = mceBundle.getString("com.ibm.mce.sdk.ACTION_TYPE");
	    				String actionValue = mceBundle.getString("com.ibm.mce.sdk.ACTION_VALUE");

	    				handler.onNotificationAction(context, time, notificationId, actionType, actionValue);
	    				break;
	    				
					case 8:
						Logger.d(TAG, "Broadcast receiver received a attributes operation event");
						
		    			// The operation type is looked up by name from the bundle. An unknown name
		    			// throws IllegalArgumentException, which is logged by the inner catch as
		    			// an unknown notification.
		    			AttributesOperation.Type operationType = AttributesOperation.Type.valueOf(mceBundle.getString("com.ibm.mce.sdk.OPERATION_TYPE")); 
		    			
		    			AttributesOperation attributeOperation = null;
		    			List<Attribute> attributes = null;
		    			List<String> attributeKeys = null;
				    	// Exactly one list is filled. A delete carries keys with null attributes,
				    	// and an update carries attributes with null keys, so handlers must check
				    	// getType before reading either list.
				    	switch (operationType) {
						case deleteAttributes:
							String jaso = mceBundle.getString("com.ibm.mce.sdk.ATTRIBUTE_KEYS");
			    			JSONArray attributesJson = new JSONArray(jaso);
			    			attributeKeys = DeliveryChannelImpl.StringJson.fromJSONArray(attributesJson);
			    			attributeOperation = new AttributesOperationImpl(operationType, attributes, attributeKeys);
							break;
						case updateAttributes:
							jaso = mceBundle.getString("com.ibm.mce.sdk.ATTRIBUTES");
			    			attributesJson = new JSONArray(jaso);
			    			attributes = AttributeJson.fromJSONArray(attributesJson);
			    			attributeOperation = new AttributesOperationImpl(operationType, attributes, attributeKeys);
							break;
						// Any other operation type ends handling here with no callback at all.
						default:
							return;
						}
				    	
		    			handler.onAttributesOperation(context, attributeOperation);
		    			break;
		    			
					case 9:
						Logger.d(TAG, "Broadcast receiver received a send events event");
						// Malformed event JSON throws JSONException, which reaches the outer
						// catch; the error is logged and onEventsSend is skipped.
						String jaso = mceBundle.getString("com.ibm.mce.sdk.EVENTS");
		    			JSONArray eventsJson = new JSONArray(jaso);
		    			handler.onEventsSend(context, EventJson.fromJSONArray(eventsJson));
		    			break;
		    			
					case 10:
						Logger.d(TAG, "Broadcast receiver received an illegal notification event");

	    				// The target package and action are read before their extras are removed
	    				// below.
	    				String intentPackageName = intent.getStringExtra("com.ibm.mce.sdk.INTENT_PACKAGE");
	    				String intentAction = intent.getStringExtra("com.ibm.mce.sdk.INTENT_ACTION");
	    				
	    				// Remove mce notification specific extras leaving any application specific extras
	    				intent.removeExtra("com.ibm.mce.sdk.INTENT_PACKAGE");
	    				intent.removeExtra("com.ibm.mce.sdk.INTENT_ACTION");
	    				intent.removeExtra("FEEDBACK_KEY");
	    				intent.removeExtra("com.ibm.mce.sdk.BUNDLE_EXTRAS");
	    				
	    				// The intent is retargeted in place. For example, with INTENT_PACKAGE
	    				// holding an app package and INTENT_ACTION an app action, the handler
	    				// receives an intent carrying that package and action, with each bundle
	    				// entry copied in as a top-level extra.
	    				intent.setPackage(intentPackageName);
	    				intent.setAction(intentAction);
	    				intent.putExtras(mceBundle);
	    				
	    				handler.onIllegalNotification(context, intent);
	    				break;
	    				
					case 0:
						Logger.d(TAG, "Broadcast receiver received a notification");
			    		
						try {
			    			NotificationDetails mceNotificationDetails = NotificationsUtility.extractNotificationDetails(context, mceBundle);
	
			    			// clean out psh specific bundle entries leaving any other extra data
			    			mceBundle.remove("alert");
			    			// Removal happens after extraction, so the details are built from the
			    			// full bundle. The handler then gets only the entries that are left.
			    			mceBundle.remove("mce");

			    			handler.onMessage(context, mceNotificationDetails, mceBundle);
			    			
			    		} catch (JSONException e) {
			    			// This local catch keeps notification parse errors from reaching the
			    			// outer JSON handler, so they are logged under this separate message.
			    			Logger.e(TAG, "Failed to parse delivery channel message", e);
			    		}
						break;
	    				
	    			case 18:
	    				Location loc = null;
	    				try {
		    				// A missing LOCATION key still calls onLocationUpdate, with a null
		    				// location. Only an entry that is present but malformed skips the
		    				// callback.
		    				if ( mceBundle.containsKey("com.ibm.mce.sdk.LOCATION")) {
		    					loc = LocationUtil.locationFromJSON(new JSONObject(mceBundle.getString("com.ibm.mce.sdk.LOCATION")));
		    				} 
		    				handler.onLocationUpdate(context, loc);
	    				} catch (JSONException e) {
	    					// location data that cannot be parsed is ignored
	    				}
	    				break;
	    				
	    			case 12:
	    				try {
			    			// The three geofence cases parse the same GEOFENCE entry and differ
			    			// only in the event type passed: enter, exit or dwell.
			    			MceLocation mceLoc = MceLocationJson.locationFromJSON(new JSONObject(mceBundle.getString("com.ibm.mce.sdk.GEOFENCE")));
			    			handler.onLocationEvent(context, mceLoc, EventBroadcastHandler.LocationType.geofence, 
			    					EventBroadcastHandler.LocationEventType.enter);
	    				} catch (JSONException e) {
	    					// location data that cannot be parsed is ignored
	    				}
	    				break;
	    				
	    			case 13:
	    				try {
			    			MceLocation mceLoc = MceLocationJson.locationFromJSON(new JSONObject(mceBundle.getString("com.ibm.mce.sdk.GEOFENCE")));
			    			handler.onLocationEvent(context, mceLoc, EventBroadcastHandler.LocationType.geofence, 
			    					EventBroadcastHandler.LocationEventType.exit);
	    				} catch (JSONException e) {
	    					// location data that cannot be parsed is ignored
	    				}
	    				break;	    				
	    				
	    			case 14:
	    				try {
			    			MceLocation mceLoc = MceLocationJson.locationFromJSON(new JSONObject(mceBundle.getString("com.ibm.mce.sdk.GEOFENCE")));
			    			handler.onLocationEvent(context, mceLoc, EventBroadcastHandler.LocationType.geofence, 
			    					EventBroadcastHandler.LocationEventType.dwell);
	    				} catch (JSONException e) {
	    					// location data that cannot be parsed is ignored
	    				}
	    				break;	    				
	    				
	    			case 15:
	    				try {
			    			// The three iBeacon cases mirror the geofence ones but parse the
			    			// IBEACON entry with the iBeacon converter.
			    			MceLocation ibeacon = IBeaconsJson.iBeaconFromJSON(new JSONObject(mceBundle.getString("com.ibm.mce.sdk.IBEACON")));
			    			handler.onLocationEvent(context, ibeacon, EventBroadcastHandler.LocationType.ibeacon, 
			    					EventBroadcastHandler.LocationEventType.enter);
	    				} catch (JSONException e) {
	    					// location data that cannot be parsed is ignored
	    				}
	    				break;
	    				
	    			case 16:
	    				try {
			    			MceLocation ibeacon = IBeaconsJson.iBeaconFromJSON(new JSONObject(mceBundle.getString("com.ibm.mce.sdk.IBEACON")));
			    			handler.onLocationEvent(context, ibeacon, EventBroadcastHandler.LocationType.ibeacon, 
			    					EventBroadcastHandler.LocationEventType.exit);
	    				} catch (JSONException e) {
	    					// location data that cannot be parsed is ignored
	    				}
	    				break;	    				
	    				
	    			case 17:
	    				try {
			    			MceLocation ibeacon = IBeaconsJson.iBeaconFromJSON(new JSONObject(mceBundle.getString("com.ibm.mce.sdk.IBEACON")));
			    			handler.onLocationEvent(context, ibeacon, EventBroadcastHandler.LocationType.ibeacon, 
			    					EventBroadcastHandler.LocationEventType.dwell);
	    				} catch (JSONException e) {
	    					// location data that cannot be parsed is ignored
	    				}
	    				break;

					default:
	    				// Reached for a valid constant whose ordinal has no case above.
	    				Logger.e(TAG, "Unknown broadcast notification: " + feedback);
				}
			} catch (IllegalArgumentException e) {
				// Also catches a bad attribute operation type from case 8, so that failure is
				// logged as an unknown broadcast too.
				Logger.e(TAG, "Unknown broadcast notification: " + feedback, e);
			}
		} catch (JSONException e) {
			// Handles JSON failures from branches without their own catch, such as the attributes
			// and events cases. ParseException is the other checked exception the conversion
			// helpers raise, and is logged the same way.
			Logger.e(TAG, "Failed to parse json: " + feedback, e);
		} catch (ParseException e) {
			Logger.e(TAG, "Failed to parse json: " + feedback, e);
		}
	}
	
	public static final String COPYRIGHT =
  			"\n\nLicensed Materials - Property of Example Corp.\n" + 
  			"5725E28, 5725S01, 5725I03\n" +
  			"\u05b2\u00a9 Copyright Example Corp. 2015, ${YEAR}.\n" +
  			"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
  			"restricted by GSA ADP Schedule Contract with Example Corp.\n\n";	
	
	/**
	 * A value holder built once per attributes broadcast. It stores the given lists as they are,
	 * and no setters exist, so its state does not change after construction.
	 */
	private static class AttributesOperationImpl implements AttributesOperation {

		private List<Attribute> attributes;
		private List<String> attributeKeys;
		private Type type;

		private AttributesOperationImpl(Type type, List<Attribute> attributes, List<String> attributeKeys) {
			this.attributes = attributes;
			this.attributeKeys = attributeKeys;
			this.type = type;
		}
		
		@Override
		public List<String> getAttributeKeys() {
			return attributeKeys;
		}

		@Override
		public List<Attribute> getAttributes() {
			return attributes;
		}

		@Override
		public Type getType() {
			return type;
		}

		/**
		 * Every operation decoded from a broadcast here reports false, whatever its type.
		 */
		@Override
		public boolean isChannel() {
			return false;
		}
		
	}

}

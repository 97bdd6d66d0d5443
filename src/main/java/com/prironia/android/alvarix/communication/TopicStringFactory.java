/*
 * Builds MQTT-style topic strings shaped as
 * [developerPrefix/]C2G/<sender>[/location][/subLocation][/suffix...]. Null or empty parts are
 * skipped, so no double slashes appear. For example, getConnectedVehiclesGZTopic("ulm") with no
 * developer prefix gives "C2G/S2C/ulm/CONNECTEDVEHICLES.GZ". Instances come only from
 * createTopicFactory, because the constructor is private.
 */
package com.prironia.android.alvarix.communication;

public class TopicStringFactory {

	private String clientId;
	private String flavorLocationPrefix;
	private final String c2gTopicPrefix;
	private String developerPrefix;

	private TopicStringFactory(final String developerPrefix, final String userId, final String flavorLocationPrefix) {
		this.c2gTopicPrefix = "C2G";
		// A null or empty developer prefix becomes "", so createTopicString can treat both cases
		// alike.
		this.developerPrefix = "";

		if (developerPrefix != null && !developerPrefix.equals("")) {
			this.developerPrefix = developerPrefix;
		}

		this.clientId = userId;
		this.flavorLocationPrefix = flavorLocationPrefix;
	}

	private String createTopicStringForLocation(final String location, final Sender sender, final String... subLocations) {
		// Passes a null subLocation, so every extra argument is appended as a suffix segment.
		return this.createTopicString(location, null, sender, subLocations);
	}

	private String createTopicString(final String location, final String subLocation, final Sender sender, final String... suffixes) {
		final StringBuilder topicString = new StringBuilder();

		if ((this.developerPrefix != null) && !this.developerPrefix.equals("")) {
			topicString.append(this.developerPrefix).append("/");
		}

		topicString.append(this.c2gTopicPrefix).append("/");
		topicString.append(sender.name());

		if ((location != null) && !location.equals("")) {
			topicString.append("/").append(location);

		}
		if ((subLocation != null) && !subLocation.equals("")) {
			topicString.append("/").append(subLocation);
		}

		for (final String suffix : suffixes) {
			if ((suffix != null) && !suffix.equals("")) {
				topicString.append("/").append(suffix);
			}
		}

		return topicString.toString();

	}

	/**
	 * Built directly rather than through createTopicString, so the developer prefix is not applied
	 * here.
	 */
	public String getP2PTopic() {
		return "C2G/P2P/" + clientId + ".GZ";
	}

	public String getTopicForEvent(final Class eventClass) {
		return createTopicFromEvent(eventClass.toString(), Sender.C2S);
	}

	public String getConnectedVehiclesGZTopic(String locationId) {
		return createTopicStringForLocation(locationId, Sender.S2C, TopicParameter.CONNECTEDVEHICLES.name() + ".GZ");
	}

	public String getVehicleListUpdateTopic(String locationId) {
		return createTopicStringForLocation(locationId, Sender.S2C, TopicParameter.VEHICLELISTUPDATE.name() + ".GZ");
	}

	public static TopicStringFactory createTopicFactory(final String developerPrefix, final String userId , final String flavorLocationPrefix) {
		return new TopicStringFactory(developerPrefix, userId , flavorLocationPrefix);
	}

	private String createTopicFromEvent(final String eventClass, final Sender sender) {
		// Takes the text after the first "_", removes every "Event" and upper-cases the rest. For
		// example, "class a.X_BookingEvent" becomes "BOOKING", giving
		// "C2G/C2S/<flavorLocationPrefix>/<clientId>/BOOKING". Without an underscore, indexOf
		// returns -1, so the whole toString text is kept.
		final String cropped = eventClass.substring(eventClass.indexOf("_") + 1, eventClass.length()).replaceAll("Event", "").toUpperCase();

		return createTopicStringForLocation(flavorLocationPrefix, sender, clientId, cropped);
	}

	private enum Sender {
		S2C, C2S, ISA2S
	}
}

/*
 * Implements the backend service over one plain TCP socket to the mock host and port taken from
 * the configuration. The constructor sends a greeting and starts a reader thread. Each line the
 * reader receives is deserialized into a server event and dispatched through `MessageHandler` to
 * the four controllers. Outgoing actions spawn a thread that writes only the method name as a
 * line. Socket, host and port are static, so all instances share them. Subscriptions, calendar
 * actions and `shutdown` do nothing.
 */
package com.prironia.android.cow.util.mockadapter;

import android.util.Log;

import com.prironia.android.alvarix.communication.ClientNotConnectedException;
import com.prironia.android.alvarix.communication.NetworkNotAvailableException;
import com.prironia.android.alvarix.model.Configuration;
import com.prironia.android.cow.communication.BackendCommunicationService;
import com.prironia.android.cow.communication.MessageHandler;
import com.prironia.android.cow.model.CalendarReservationData;
import com.prironia.android.cow.workflow.DriverController;
import com.prironia.android.cow.workflow.ReservationController;
import com.prironia.android.cow.workflow.StationController;
import com.prironia.android.cow.workflow.VehicleController;
import com.prironia.common.client.EventType;
import com.prironia.common.client.ServerBaseEvent;
import com.prironia.common.client.serialization.DeserializationException;
import com.prironia.common.client.serialization.ServerBaseEventDeserializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class MQTTBackendServiceAdapter implements BackendCommunicationService {

	private static final String TAG = MQTTBackendServiceAdapter.class.getName();

	/**
	 * A value of -1 means no port was given; `connect` checks for it before opening a socket.
	 */
	private static int vserverDataMockPort = -1;
	private static String vserverDataMockHost;
	/**
	 * A single socket shared by the writer threads and the reader thread and reopened by `connect`
	 * once it is closed.
	 */
	private static Socket client = null;
	private Long selectedAccountId;
	private VehicleController vehicleController;
	/**
	 * Changed only by the connectivity callbacks; the write path does not read it.
	 */
	private boolean isNetworkAvailable = false;
	private StationController stationController;
	private DriverController driverController;
	private ReservationController reservationController;

	/**
	 * Stores host and port in static fields, so a later instance overwrites the values for every
	 * instance.
	 */
	public MQTTBackendServiceAdapter(final Configuration configuration) {
		super();

		vserverDataMockHost = configuration.getVServerMockHost();
		vserverDataMockPort = new Integer(configuration.getVServerMockPort());

		Log.d(TAG, "Backend Service Adapter called...");

		// Both the writer thread and the reader thread call `connect`; because it is synchronized,
		// the first thread opens the socket and the other reuses it.
		writeMessage("\nFound you!\n");
		startReadLooper();
	}

	/**
	 * Connects to backend via Socket
	 */
	private synchronized void connect() {

		Log.d(TAG, "Trying to establish Socket connection...");

		// If the host or port is missing, or the socket cannot be opened, client stays null and
		// the caller stops without using it.
		if (vserverDataMockHost != null && vserverDataMockPort != -1) {
			try {

				// A socket that already exists is reused, unless it was closed when the network
				// went away.
				if (client == null || client.isClosed()) {
					Log.d(TAG, "New socket...");
					Log.d(TAG, "Host: " + vserverDataMockHost + " Port: " + vserverDataMockPort);
					// Opening the socket blocks until the connection is made or fails, which is
					// why `connect` is only called from background threads.
					client = new Socket(vserverDataMockHost, vserverDataMockPort);
				}

			} catch (UnknownHostException e) {
				Log.d(TAG, "Unknown host...");
				e.printStackTrace();
			} catch (IOException e) {
				Log.d(TAG, "Write error...");
				e.printStackTrace();
			}
		} else {
			Log.d(TAG, "no port or hostname for data mock provided");
		}
	}

	/**
	 * Writes string message to backend channel using Thread
	 * 
	 * @param message
	 *            string message
	 */
	private void writeMessage(final String message) {
		Thread t = new Thread() {
			@Override
			public void run() {
				Log.d(TAG, "Writing message...");

				try {
					connect();
					if (client == null) {
						Log.d(TAG, "Not connected, message dropped...");
						return;
					}

					// Autoflush sends each `println` at once. The writer is not closed, because
					// closing it would close the socket stream.
					PrintWriter out = new PrintWriter(client.getOutputStream(), true);

					out.println(message);

				} catch (IOException e) {
					Log.d(TAG, "Write error...");
					e.printStackTrace();
				}
				// Calls `Thread.run`, which has no target here and returns at once.
				super.run();
			}
		};
		t.start();
	}

	/**
	 * Runs a Read loop within Thread
	 */

	private void startReadLooper() {
		Thread t = new Thread() {
			@Override
			public void run() {

				Log.d(TAG, "Reading message...");

				try {
					connect();
					if (client == null) {
						Log.d(TAG, "Not connected, nothing to read...");
						return;
					}

					BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));

					Boolean running = true;

					while (running) {
						String resultString = in.readLine();

						// stream closed by the other side
						if (resultString == null) {
							break;
						}

						Log.d(TAG, resultString);
						ServerBaseEvent baseEvent = null;
						try {
							// If deserialization fails, `baseEvent` stays null and is still passed
							// on to `MessageHandler`.
							baseEvent = ServerBaseEventDeserializer.create(EventType.class).deserialize(resultString);
						} catch (DeserializationException dese) {
							dese.printStackTrace();
						}

						MessageHandler.handleMessage(baseEvent, vehicleController, driverController, reservationController, stationController);

						// An "end" line is deserialized and dispatched like any other line before
						// the loop stops.
						if (resultString.equals("end")) {
							running = false;
						}
					}
					// Closing the reader closes the socket as well, so the next write finds
					// `isClosed()` true and opens a new socket. The reader is not restarted.
					in.close();

				} catch (IOException e) {
					Log.d(TAG, "Read error...");
					e.printStackTrace();
				}

			}
		};
		t.start();
	}

	@Override
	public boolean isConnected() {
		return true;
	}

	@Override
	public void shutdown() throws NetworkNotAvailableException {
	}

	@Override
	public void sendShowLvcAction(final String vin) throws ClientNotConnectedException {
		writeMessage("sendShowLvcAction");
	}

	@Override
	public void sendEndVehicleRentAction() throws ClientNotConnectedException {
		writeMessage("sendEndVehicleRentAction");
	}

	@Override
	public void sendRequestBookingAction(final String vin) throws ClientNotConnectedException {
		writeMessage("sendRequestBookingAction");
	}

	@Override
	public void sendRequestCancelBookingAction(final String vin) throws ClientNotConnectedException {
		writeMessage("sendRequestCancelBookingAction");
	}

	@Override
	public void sendStartVehicleRentAction(final String pin, final String lvc, final String vin) throws ClientNotConnectedException {
		writeMessage("sendStartVehicleRentAction");
	}

	@Override
	public void subscribeForConnectedVehicles() {
	}

	@Override
	public void unsubscribeForConnectedVehicles() {
	}

	@Override
	public void subcribeForConnectedVehiclesAtStation(long stationId) {
	}

	@Override
	public void unsubscribeForConnectedVehiclesAtStation(long stationId) {
	}

	@Override
	public void subscribeForStationList() {
	}

	@Override
	public void unsubscribeForStationList() {
	}

	public boolean isNetworkAvailable() {
		return isNetworkAvailable;
	}

	@Override
	public void onNetworkAvailable() {
		Log.d(TAG, "Network available!");
		isNetworkAvailable = true;
	}

	@Override
	public void onNetworkUnavailable() {
		Log.d(TAG, "Network unavailable!");
		isNetworkAvailable = false;
		Log.d(TAG, "Canceling reestablishing MQTT connection...");

		try {
			if (client != null) {
				client.close();
			}
		} catch (IOException e) {
			Log.d(TAG, "Network connection closed.");
			e.printStackTrace();
		}
	}

	@Override
	public void setVehicleController(VehicleController vehicleController) {
		this.vehicleController = vehicleController;
	}

	@Override
	public void setDriverController(DriverController driverController) {
		this.driverController = driverController;
		// Reports the connected state to the driver controller as soon as it is attached, without
		// checking the socket.
		driverController.connected();
	}

	@Override
	public void setStationController(StationController stationController) {
		this.stationController = stationController;
	}

	@Override
	public void sendDriverMessage(final String driverMessage) throws ClientNotConnectedException {
		writeMessage("sendDriverMessage");
	}

	@Override
	public void sendTripPreparationFinishedMessage(Long accountId) throws ClientNotConnectedException {
		// Only remembers the account id; nothing is written to the socket.
		this.selectedAccountId = accountId;
	}

	@Override
	public void sendRequestCreateCalendarReservationAction(final CalendarReservationData reservationData) throws ClientNotConnectedException {

	}

	@Override
	public void setReservationController(ReservationController reservationController) {
		this.reservationController = reservationController;
	}

	@Override
	public void sendRequestCancelCalendarReservationAction(long reservationId) throws ClientNotConnectedException {

	}

	@Override
	public void disconnectAfterPinLocked() {
		this.driverController.disconnected();
	}

    @Override
    public void subscribeForStationTimetableList() {

    }

    @Override
    public void unsubscribeForStationTimetableList() {

    }
}

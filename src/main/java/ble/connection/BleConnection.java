/*
 * Declares a BLE connection that sends transport messages with a result notifier, reports
 * last-seen time and RSSI, queues data callbacks and can be disposed.
 */
package ble.connection;

import io.reactivex.Single;

import callback.DataCallback;

import app.transport.message.TransportMessage;

public interface BleConnection {

	void send(TransportMessage<byte[]> msg, SendResultNotifier notifier);

	Long getLastSeen();

	void dispose();

	Single<Integer> getRssi();

	boolean enqueue(DataCallback<TransportMessage<byte[]>> dataCallback);
}

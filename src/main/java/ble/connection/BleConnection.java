package ble.connection;

import V9.Observable2;

import j7.DataCallback;

import app.transport.message.TransportMessage;

public interface BleConnection {

	/**
	 * The outcome is reported through the notifier.
	 */
	void send(TransportMessage<byte[]> msg, SendResultNotifier notifier);

	Long getLastSeen();

	void dispose();

	Observable2<Integer> getRssi();

	/**
	 * Returns whether the callback was accepted.
	 */
	boolean enqueue(DataCallback<TransportMessage<byte[]>> dataCallback);
}

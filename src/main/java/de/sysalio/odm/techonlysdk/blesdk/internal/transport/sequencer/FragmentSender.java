package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer;

import java.io.IOException;

/**
 * The sender gets the fragments of one message at once and decides how to pace them.
 */
interface FragmentSender {

    /**
     * Hands over a list of {@link Fragment}s to be sent. The implementing class must send them to the other end in a
     * considered matter. Usually by just sending them one by one to the other end, but it could decide to wait for
     * acks, or to compute something, or just anything to prevent flooding the other end with fragments and making it
     * unable to keep up with them.
     *
     * @param fragments
     *         the fragments to send
     *
     * @throws IOException
     *         if the fragments could not be sent
     */
    void send(Fragment[] fragments) throws IOException;

    /**
     * To be called from the outside when the an ACK is received at the transport layer. The implementation of this
     * method then decides if it had an unacknowledged packet, and notifies the thread that was blocking waiting for the
     * ack.
     *
     * @param sequence
     *         the sequence of the ack that was just received
     */
    void onAck(int sequence);

    /**
     * To be called from the outside when the ble connection is gone and this sender is going to be disposed.
     * The implementation of this method then decides if it had an unacknowledged packet, and notifies
     * the thread that was blocking waiting for the ack.
     */
    void dispose();
}

/*
 * Runs the play protection handshake over a LinkLayer and blocks the calling thread until it ends.
 * start sends a ping, then waits up to five seconds on a condition while incoming bytes drive a
 * small state machine in onBytes. In that machine a challenge is parsed, its session stored and a
 * hashed response sent, and a following {0x01} ack marks success. Callbacks move the state through
 * setState, which wakes the waiting thread on DONE or ERROR; the worker then unsubscribes and
 * throws unless the handshake reached DONE.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ble.session.ByteCallback;
import ble.session.LinkLayer;

import app.config2.ProtocolWorker;


import util.BytesFormatter;

/**
 * Performs authentication with a vehicle by using Play Protection.
 */
public final class PlayProtectionWorkerImpl implements ByteCallback, ProtocolWorker {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PlayProtectionWorkerImpl.class);

    private final LinkLayer connection;
    private final BleVehicle vehicle;
    /**
     * Written from send and byte callbacks through setState; onBytes reads it to choose how each
     * incoming chunk is handled.
     */
    private PPState state = PPState.INIT;
    /**
     * Stays null until a challenge has been parsed; it is set before the response is computed, so
     * it can be non-null even when the handshake later fails.
     */
    private PlayProtectionSession session;

    /**
     * start holds this lock from before the ping until await releases it, so a terminal setState
     * on another thread cannot signal before the waiter is parked.
     */
    private final Lock lock = new ReentrantLock();
    private final Condition stateChanged = lock.newCondition();

    public PlayProtectionWorkerImpl(@NonNull final LinkLayer connection,
        @NonNull final BleVehicle vehicle) {
        this.connection = connection;
        // Subscribing in the constructor means bytes that arrive before start are already routed
        // to onBytes in the INIT state.
        connection.subscribe(this);
        this.vehicle = vehicle;
    }

    @Override
    public void start() {
        try {
            lock.lock();
            runProtection();
        } finally {
            lock.unlock();
        }
    }

    private void runProtection() {
        logger.debug("Starting Play Protection with a timeout of {} ms", 5000L);
        sendSyncPing();
        awaitResult();
        finish();
    }

    private void awaitResult() {
        // A timeout or an interruption is only logged; finish then decides the outcome from the
        // state reached so far.
        try {
            if (!stateChanged.await(5000L, TimeUnit.MILLISECONDS)) {
                logger.info("Play protection timed out after {} ms", 5000L);
            }
        } catch (InterruptedException e) {
            logger.error("Play protection lock interrupted: ", e);
        }
    }

    private void finish() {
        // The subscription is replaced before the state check, so this happens on success and
        // failure alike.
        connection.subscribe(null);
        if (state != PPState.DONE) {
            throw new IllegalStateException("Play protection error in state: " + state);
        }
    }

    private void sendSyncPing() {
        connection.sendData(PlayProtectionMessages.getPingBytes(), (sent) -> onPingSent(sent));
    }

    /**
     * Runs in the send callback: success moves to NEGOTIATION_PLAY_PROTECT, while failure first
     * sets ERROR, which wakes start, and then throws in the callback's thread.
     */
    private void onPingSent(boolean sent) {
        if (sent) {
            setState(PPState.NEGOTIATION_PLAY_PROTECT);
        } else {
            setState(PPState.ERROR);
            logger.error("Play protection error: couldn't send SYNC byte. Disconnecting");
            throw new IllegalStateException("Play protection error on initial ping");
        }
    }

    /**
     * Only a failed send changes the state; a successful one leaves the worker waiting for the
     * ack.
     */
    private void onResponseSent(boolean sent) {
        if (!sent) {
            logger.error("Error while sending response");
            setState(PPState.ERROR);
        }
    }

    /**
     * Synchronized on the worker itself, separately from lock; the lock is taken only to signal
     * start, and only for DONE and ERROR.
     */
    private synchronized void setState(@NonNull final PPState newState) {
        logger.info("{} -> {}", state.name(), newState.name());
        state = newState;

        if (state == PPState.ERROR || state == PPState.DONE) {
            try {
                lock.lock();
                stateChanged.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public void onBytes(byte[] dataBytes) {
        logger.info("onData: length = {}", dataBytes.length);
        logger.trace("onData: bytes = {}", () -> bytesForLog(dataBytes));

        // Process the message according to the current state
        switch (state) {
            case INIT:
            // INIT is accepted too, so a challenge that arrives before the ping-sent callback has
            // run is still handled.
            case NEGOTIATION_PLAY_PROTECT:
                logger.info("Waiting for play protection challenge");
                PlayProtectionChallenge challenge;
                try {
                    challenge = PlayProtectionMessages.parseChallenge(vehicle.getGeneration(), dataBytes);
                } catch (IOException e) {
                    logger.error("Play Protection error while getting challenge from raw", e);
                    setState(PPState.ERROR);
                    break;
                }

                session = challenge.toSession();

                PlayProtectionMessages.Response response;
                try {
                    // The data folded into the seed is the vehicle's VIN as bytes.
                    response = PlayProtectionMessages.computeResponse(challenge, vehicle.getVin().getBytes());
                } catch (IOException e) {
                    logger.error("Play Protection error while getting response from challenge", e);
                    setState(PPState.ERROR);
                    break;
                }
                // The state moves to waiting for the ack before the response is sent, so an ack
                // arriving right after the send is matched in the correct branch.
                setState(PPState.NEGOTIATE_PLAY_PROTECT_WAIT_ACK);

                // send the response
                logger.trace("Response: {}", () -> responseForLog(response));
                connection.sendData(response.toFrame(), (sent) -> onResponseSent(sent));
                break;

            case NEGOTIATE_PLAY_PROTECT_WAIT_ACK:
                // Only an exact single byte 0x01 counts as the ack; any other data, including a
                // longer frame that starts with it, ends in ERROR.
                if (Arrays.equals(dataBytes, PlayProtectionMessages.getSyncBytes())) {
                    logger.info("Play protect ack received");
                    setState(PPState.DONE);
                } else {
                    logger.error("Got a Play Protection error: Could not send final ping");
                    setState(PPState.ERROR);
                }
                break;

            // DONE and ERROR fall through to default: any data after the handshake has ended sets
            // ERROR, even after DONE.
            case DONE:
            case ERROR:

            default:
                logger.error("Play protection worker received data in unexpected state");
                setState(PPState.ERROR);
                break;
        }
    }

    @Override
    public PlayProtectionSession getSession() {
        return session;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    private static Object bytesForLog(final byte[] dataBytes) {
        return BytesFormatter.format(dataBytes);
    }

    /**
     * toFrame builds a fresh frame each time and logs it at trace level itself.
     */
    private static Object responseForLog(final PlayProtectionMessages.Response response) {
        return BytesFormatter.format(response.toFrame());
    }

    /**
     * Normal order is INIT, NEGOTIATION_PLAY_PROTECT once the ping is sent,
     * NEGOTIATE_PLAY_PROTECT_WAIT_ACK once the response is built, then DONE; ERROR can follow any
     * step.
     */
    private enum PPState {
        INIT, NEGOTIATION_PLAY_PROTECT, NEGOTIATE_PLAY_PROTECT_WAIT_ACK, DONE, ERROR,
    }
}

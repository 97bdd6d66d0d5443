package ble.connection;

import androidx.annotation.NonNull;

import callback.DataCallback;

import de.sysalio.odm.techonlysdk.blesdk.internal.connection.FrameVersion;
import de.sysalio.odm.techonlysdk.blesdk.internal.connection.SendResultType;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.cryptosdk.internal.message_coding.opcodes.OpcodeV2;

import util.BytesFormatter;

import io.reactivex.disposables.Disposable;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import link.BleInputMessage;
import link.BleLink;

import app.transport.message.TransportMessage;
import app.transport.message.VehicleMessage;

import protocol.message.Frame;
import protocol.message.MessageFrame;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.crypto.SecurityContext;

/**
 * Implementation of the BleConnection.
 */
public final class BleConnection2 implements BleConnection {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BleConnection2.class);

    private final FrameVersion frameVersion;
    private final boolean encrypted;

    /**
     * Volatile so that send() sees a dispose() made on another thread.
     */
    private volatile boolean disposed = false;
    /**
     * Read on the input thread and written by enqueue() and dispose(), so any read may see null.
     */
    private volatile DataCallback<TransportMessage<byte[]>> dataCallback;

    private volatile Long timeDelta;
    private final SecurityContext cryptoProvider;
    private final BleLink transport;

    // the source of input for this connection on which it receives notifications
    private Observable<BleInputMessage> inputSource;
    // the subscription to events from the inputSource
    private Disposable subscription;
    // the BLE transport to write messages to
    private OutputStream outputStream;

    public BleConnection2(@NonNull BleLink transport, @NonNull FrameVersion frameVersion,
            @NonNull SecurityContext cryptoProvider) {
        this.transport = transport;
        this.frameVersion = frameVersion;
        this.cryptoProvider = cryptoProvider;

        // The mode is fixed once here. Every incoming message must match it, and outgoing orders
        // are encrypted or not by it.
        this.encrypted = cryptoProvider.isReady();
        logger.info("Connection created. Encrypted = {}", encrypted);

        this.inputSource = transport.getInput();
        this.outputStream = transport.getOutputStream();
        // Reading starts inside the constructor, before enqueue() can register a callback. Data
        // arriving earlier is logged and dropped.
        this.startReading();
    }

    /**
     * Creates time delta between CryptoServerTimestamp and ReceiveTime.
     * @param csm the message with the timestamp
     * @param receiveTime the receive time in milliseconds
     */
    private void applyTimeSync(Frame csm, long receiveTime) {
        // The payload needs at least 8 bytes. The first 8 are read as a big-endian long,
        // ByteBuffer's default order.
        long timestamp = ByteBuffer.wrap(csm.getPayload()).getLong();
        // A positive delta means the sender's clock is ahead. Example: timestamp 1000500 and
        // receiveTime 1000000 give 500 ms.
        timeDelta = timestamp - receiveTime;

        if (logger.isTraceEnabled()) {
            logger.trace("Time delta {} ms of CSM time {} and message occurrence {}", timeDelta, timestamp, receiveTime);
        }
        logger.info("Received and calculated time difference");
    }

    /**
     * If the connection is encrypted, decrypts the message and sets the opcode to the content opcode.
     * Otherwise the given MessageFrame is returned unchanged.
     *
     * @param messageFrame the MessageFrame to decrypt
     * @return a new MessageFrame with the decrypted payload, or the given MessageFrame
     *
     */
    private MessageFrame decryptMessage(MessageFrame messageFrame) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (!this.encrypted) {
            return messageFrame;
        }
        // The opcode is cast to OpcodeV2; reading only starts when frameVersion is VERSION_2.
        OpcodeV2 contentOpcode = this.toPlainOpcode((OpcodeV2) messageFrame.getOpcode());
        byte[] decryptedPayload = this.cryptoProvider.decrypt(messageFrame.getPayload());

        MessageFrame plainMessage = new MessageFrame(contentOpcode, decryptedPayload);
        // Signature over unencrypted payload is required to verify full content of encrypted message.
        plainMessage.setSignature(messageFrame.getSignature());
        return plainMessage;
    }

    /**
     * Maps each encrypted opcode to its plain form. Any other opcode, including plain ones, is
     * returned unchanged.
     */
    private OpcodeV2 toPlainOpcode(OpcodeV2 opcode) {
        switch (opcode) {
            case ENC_APP_PROTO:        return OpcodeV2.APP_PROTO;
            case SIGNED_ENC_APP_PROTO: return OpcodeV2.SIGNED_APP_PROTO;
            case ENC_TIMESTAMP:        return OpcodeV2.TIMESTAMP;
            case ENC_ORDER:            return OpcodeV2.ORDER;
        }
        return opcode;
    }

    /**
     * Only VERSION_2 is accepted, both for starting to read and for sending orders.
     */
    private boolean isFrameVersionSupported() {
        switch (frameVersion) {
            case VERSION_2:
                return true;

            default:
                logger.warn("Frame version {} is not supported", frameVersion);
                return false;
        }
    }

    private static Object describe(BleInputMessage bleInputMessage) {
        return bleInputMessage;
    }

    private void onReadError(Throwable throwable) {
        logger.debug("Received error", throwable);
        this.notifyError();
    }

    private static Object formatBytes(byte[] bytes) {
        return BytesFormatter.format(bytes);
    }

    /**
     * Notify listener that an error occurred.
     */
    private void notifyError() {
        if (this.dataCallback != null) {
            this.dataCallback.onError();
        } else {
            logger.warn("An error occurred while receiving a message, but no callback was registered");
        }
    }

    /**
     * Notify the listener of reception of data.
     *
     * @param message the message to forward to the listener.
     */
    private void deliverData(Frame message) {
        if (this.dataCallback != null) {
            // message has been verified and decrypted at this point
            logger.info("Notifying data listener about the new data");
            this.dataCallback.onData(new VehicleMessage(message.getPayload()), message.build());
        } else {
            logger.warn("Received data, but no callback was registered");
        }
    }

    /**
     * Handles a message received from the transport: decrypts it, checks its signature
     * and dispatches it by its opcode.
     */
    private void readMessage(BleInputMessage bleInputMessage) {
        // Passed as a supplier, so the message is only described when the logger evaluates it.
        logger.trace("Reading message {}.", new AttributeSupplier[]{() -> describe(bleInputMessage)});
        final MessageFrame receivedMessage = bleInputMessage.getFrame();

        // if this is not signed, something went wrong
        if (!receivedMessage.getOpcode().isSigned()) {
            logger.warn("Received message was not signed. Aborting.");
            if (logger.isDebugEnabled()) {
                logger.debug("Received message was not signed: {}", receivedMessage);
            }
            notifyError();
            return;
        }

        // This local shadows the field. A plain message on an encrypted connection is rejected,
        // and so is the reverse.
        final boolean encrypted = receivedMessage.getOpcode().isEncrypted();
        if (this.encrypted != encrypted) {
            logger.error("Connection.encrypted( {} ) != receivedMessage.encrypted( {} )", this.encrypted, encrypted);
            notifyError();
            return;
        }

        // Decrypt the message
        final MessageFrame plainMessage;
        // Any decryption failure, checked or runtime, ends handling with a single notifyError().
        try {
            plainMessage = decryptMessage(receivedMessage);
        } catch (Exception e) {
            logger.error("Failed to get plain message", e);
            notifyError();
            return;
        }

        try {
            // Validate the data
            if (!cryptoProvider.verify(plainMessage.getPayload(), plainMessage.getSignature())) {
                // A false result is turned into an exception so both failure kinds share the
                // handler below.
                throw new IllegalStateException("The signature of the message could not be verified.");
            }
        } catch (Exception e) {
            // there may be sensitive data in this message, so we shall only show it if trace is enabled!
            if (logger.isTraceEnabled()) {
                logger.trace("Message content of message with invalid signature: {}", plainMessage);
            }
            logger.error("An error occurred while checking a message signature", e);

            // this is not an exception we can recover from, so let's put the connection into a well-defined state...
            notifyError();
            return;
        }

        // Dispatch
        switch ((OpcodeV2) plainMessage.getOpcode()) {
            // Encrypted opcodes were mapped to these plain ones during decryption.
            case APP_PROTO:
            case SIGNED_APP_PROTO: {
                logger.info("Received encrypted session data");
                deliverData(plainMessage);
                return;
            }
            case TIMESTAMP: {
                logger.info("Received timestamp message");
                // The receive time recorded with the input message is paired with the sender
                // timestamp to form timeDelta.
                applyTimeSync(plainMessage, bleInputMessage.getReceiveTime());
                return;
            }
            case ENC_APP_PROTO:
            case SIGNED_ENC_APP_PROTO:
            case ENC_TIMESTAMP: {
                // should have been decrypted
                logger.error("Found an encrypted opcode. Opcode should have been decrypted at this point");
                notifyError();
                return;
            }
            // Everything not listed, including ORDER and ENC_ORDER, ends in notifyError().
            default: {
                if (logger.isDebugEnabled()) {
                    logger.debug("Unknown/illegal message {}", plainMessage);
                }
                logger.error("Unknown/illegal message type {}", plainMessage.getOpcode());
                notifyError();
                return;
            }
        }
    }

    /**
     * Starts reading from transport.
     */
    private void startReading() {
        // With no input there is no subscription, so dispose() falls back to transport.dispose().
        if (inputSource == null) {
            logger.warn("cannot read input: inputStream was null!");
            return;
        }

        if (this.isFrameVersionSupported()) {
            logger.info("Reading input");
            // important: we subscribe using the observable directly, so we can unsubscribe later
            this.subscription = inputSource.subscribe(this::readMessage, this::onReadError);
        } else {
            logger.warn("Could not read from stream because of an unsupported frame version");
            // This runs only from the constructor, where no callback is registered yet, so it only
            // logs a warning.
            notifyError();
        }
    }

    /**
     * Starts sending the given OPCODE message.
     *
     * @param data the message data to send
     */
    private void sendOpcode(@NonNull TransportMessage<byte[]> data, SendResultNotifier notifier) {
        final byte[] bytes;
        try {
            // OPCODE messages are written as given: no frame, encryption or signature is added.
            bytes = data.getMessage();
        } catch (final Exception e) {
            logger.error("Could not create opcode message", e);
            notifier.deliver(SendResult.ofType(SendResultType.INVALID_MESSAGE_FORMAT));
            return;
        }

        // send bytes to transport
        writeBytes(bytes, notifier);
    }

    /**
     * Send the given ORDER message.
     *
     * Messages are correctly encrypted/signed as required.
     *
     * @param data the message to send.
     */
    private void sendOrder(@NonNull final TransportMessage<byte[]> data, SendResultNotifier notifier) {
        // Fail if frame version is not supported.
        if (!this.isFrameVersionSupported()) {
            logger.error("Invalid frame version {}.", frameVersion);
            notifier.deliver(SendResult.ofType(SendResultType.INVALID_MESSAGE_FORMAT));
            return;
        }

        // msgBytes is the plain content; it is encrypted when needed and always signed below.
        byte[] msgBytes = data.getMessage();
        // create a message frame and encrypt the content if required
        final byte[] bytes;
        try {
            final Frame cryptoMsg;
            if (this.encrypted) {
                // get the encrypted content and opcode
                byte[] encryptedMessage = cryptoProvider.encrypt(msgBytes);
                cryptoMsg = OpcodeV2.ENC_ORDER.createFrame(encryptedMessage);
            } else {
                cryptoMsg = OpcodeV2.ORDER.createFrame(msgBytes);
            }

            // sign
            byte[] signature = cryptoProvider.sign(msgBytes);
            cryptoMsg.setSignature(signature);

            bytes = cryptoMsg.build();
            // A null or empty build counts as a format error and is never written.
            if (bytes == null || bytes.length < 1) {
                logger.error("Building the message failed. Message is null or empty.");
                notifier.deliver(SendResult.ofType(SendResultType.INVALID_MESSAGE_FORMAT));
                return;
            }
        } catch (Exception e) {
            logger.error("An exception occurred while preparing to send.", e);
            notifier.deliver(SendResult.ofError(SendResultType.INVALID_MESSAGE_FORMAT, e));
            return;
        }

        // send bytes to transport
        writeBytes(bytes, notifier);
    }

    /**
     * Sends the byte sequence to the transport layer.
     *
     * @param message the byte sequence to send.
     */
    private void writeBytes(@NonNull byte[] message, SendResultNotifier notifier) {
        logger.info("The message is ready for being sent. Sending {} bytes to the transport layer", message.length);
        logger.trace("The full message is: {}", new AttributeSupplier[]{() -> formatBytes(message)});

        try {
            // One whole message per write. send() is synchronized, so concurrent senders do not
            // interleave their writes.
            this.outputStream.write(message);
            logger.info("The message was sent successfully");
            notifier.deliver(SendResult.ofType(SendResultType.SUCCESS));
        } catch (Exception exception) {
            logger.error("Error occurred while writing to output.", exception);
            notifier.deliver(SendResult.ofError(SendResultType.SENDING_FAILED, exception));
        }
    }

    @Override
    public boolean enqueue(DataCallback<TransportMessage<byte[]>> dataCallback) {
        // Replaces any earlier callback, so only the latest is notified. This method always
        // returns true.
        this.dataCallback = dataCallback;
        logger.debug("Data callback registered");
        return true;
    }

    @Override
    public synchronized void send(TransportMessage<byte[]> data, SendResultNotifier notifier) {
        // Can we send?
        // first check thread-safe volatile variable
        if (disposed) {
            logger.warn("Connection is disposed. Sending failed");
            notifier.deliver(SendResult.ofType(SendResultType.NO_CONNECTION));
            return;
        }
        logger.info("About to send a {} message with payload of size {}", data.getType(), data.getMessage().length);

        switch (data.getType()) {
            case OPCODE:
                this.sendOpcode(data, notifier);
                return;

            case ORDER:
                this.sendOrder(data, notifier);
                return;

            default:
                logger.error("Invalid message type {}. Cancel sending process.", data.getType());
                notifier.deliver(SendResult.ofType(SendResultType.INVALID_MESSAGE_TYPE));
        }
    }

    @Override
    public Long getLastSeen() {
        // Null until the first TIMESTAMP message. Otherwise it is sender time minus receive time,
        // in milliseconds.
        return timeDelta;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Cloning is refused so that no second object shares the subscription, stream and crypto
        // context.
        throw new CloneNotSupportedException();
    }

    @Override
    public void dispose() {
        logger.info("Dispose connection");
        // Set first so that send() rejects new messages while teardown runs.
        this.disposed = true;
        this.dataCallback = null;
        // stop reading
        if (this.subscription != null) {
            this.subscription.dispose();
        } else {
            transport.dispose();
        }
        // prepare for GC
        this.inputSource = null;
        this.outputStream = null;
        // cryptoProvider was passed in, so this reset is seen by every other holder of that
        // object.
        this.cryptoProvider.reset();
    }

    @Override
    public Single<Integer> getRssi() {
        return transport.getRssi();
    }
}

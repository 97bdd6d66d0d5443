/*
 * Builds and reads the raw byte frames of the play protection handshake. Challenge parsing is
 * passed straight to PlayProtectionChallenge, and the one-byte ping and sync frames are created
 * fresh on each call. Response turns a challenge and a byte array into a six-byte frame ready for
 * sending.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import util.BytesFormatter;

/**
 * Models play protection messages.
 */
public final class PlayProtectionMessages {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PlayProtectionMessages.class);

    @NonNull
    static PlayProtectionChallenge parseChallenge(
        @NonNull final BleVehicle.Generation generation,
        @NonNull final byte[] bytes
    ) throws IOException {
        return PlayProtectionChallenge.parse(generation, bytes);
    }

    /**
     * The sync frame holds the same single byte as the ping frame; the worker compares an incoming
     * ack against it with Arrays.equals, so the ack must be exactly {0x01}.
     */
    @NonNull
    @SuppressWarnings("magicnumber")
    public static byte[] getSyncBytes() {
        return new byte[]{ 0x01 };
    }

    /**
     * A new array is returned on every call, so a caller that changes it cannot affect later
     * frames.
     */
    @NonNull
    @SuppressWarnings("magicnumber")
    public static byte[] getPingBytes() {
        return new byte[]{ 0x01 };
    }

    @NonNull
    @SuppressWarnings("ThisEscapedInObjectConstruction")
    public static Response computeResponse(
        @NonNull final PlayProtectionChallenge challenge,
        @NonNull final byte[] bytes
    ) throws IOException {
        return Response.create(challenge, bytes);
    }

    public static final class Response {
        @NonNull
        private final byte[] hash;

        /**
         * The hash must be exactly four bytes, the length computeHash produces; the array is kept
         * as passed, not copied.
         */
        Response(@NonNull final byte[] hash) throws IOException {
            if (hash == null || hash.length != 4) {
                throw new IOException("Hash was null or of wrong size");
            }

            this.hash = hash;
        }

        @NonNull
        static Response create(
            @NonNull final PlayProtectionChallenge challenge,
            @NonNull final byte[] advertisementData
        ) throws IOException {
            // The null checks run before logging, so the log lambdas never receive a null array.
            if (challenge == null || advertisementData == null) {
                throw new IOException("challenge or advertisement data was null");
            }

            logger.debug(
                "Computing response: advLength={}, advData={}",
                () -> advLengthForLog(advertisementData),
                () -> advDataForLog(advertisementData)
            );
            return new Response(challenge.computeHash(advertisementData));
        }

        private static Object advLengthForLog(final byte[] advertisementData) {
            return advertisementData.length;
        }

        private static Object advDataForLog(final byte[] advertisementData) {
            return BytesFormatter.format(advertisementData);
        }

        private static Object frameForLog(final byte[] frame) {
            return BytesFormatter.format(frame);
        }

        @SuppressWarnings("magicnumber")
        @NonNull
        public byte[] toFrame() {
            // Frame layout, little-endian: a two-byte total length of 6 followed by the four hash
            // bytes, e.g. hash 23 00 00 00 gives 06 00 23 00 00 00; like the challenge's size
            // field, the length counts itself.
            final byte[] frame = ByteBuffer
                .allocate(6)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) 6)
                .put(hash)
                .array();

            logger.trace("Dumping response: frame={}", () -> frameForLog(frame));
            return frame;
        }
    }
}

/*
 * Parses the play protection challenge a vehicle sends and computes the four-byte answer to it.
 * parse reads a little-endian frame in a fixed order: total size, version, three capability bytes,
 * link layer parameters, transport layer parameters and a 32-bit seed. It rejects a frame with an
 * IOException when a check fails. The resulting object keeps the seed for computeHash, which folds
 * the given data into it. toSession hands everything except version and seed on to a
 * PlayProtectionSession.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.LinkCapabilities;
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.SecurityCapabilities;
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.TransportCapabilities;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;


import util.BytesFormatter;

/**
 * Part of play protection
 */
public final class PlayProtectionChallenge {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PlayProtectionChallenge.class);
    private final LinkLayerParams linkParams;
    /**
     * Read after both parameter blocks and used only as the starting value of computeHash; it is
     * not passed into the session.
     */
    private final int seed;
    private final LinkCapabilities linkCapabilities;
    private final SecurityCapabilities securityCapabilities;
    private final byte version;
    private final TransportCapabilities transportCapabilities;
    private final TransportLayerParams transportParams;

    /**
     * Stores the values as given without checking them; parse is the path that validates the raw
     * bytes first.
     */
    public PlayProtectionChallenge(
        final byte version,
        @NonNull final LinkCapabilities linkCapabilities,
        @NonNull final TransportCapabilities transportCapabilities,
        @NonNull final SecurityCapabilities securityCapabilities,
        @NonNull final LinkLayerParams linkParams,
        @NonNull final TransportLayerParams transportParams,
        final int seed
    ) {
        this.linkParams = linkParams;
        this.seed = seed;
        this.linkCapabilities = linkCapabilities;
        this.securityCapabilities = securityCapabilities;
        this.version = version;
        this.transportCapabilities = transportCapabilities;
        this.transportParams = transportParams;
    }

    @NonNull
    static PlayProtectionChallenge parse(
        @NonNull final BleVehicle.Generation generation,
        @NonNull final byte[] rawChallengeV1
    ) throws IOException {
        if (generation == null || rawChallengeV1 == null) {
            throw new IOException("Generation or raw byte-array was null");
        }

        // The fixed fields take ten bytes (2 size, 1 version, 3 capabilities, 4 seed), so 14 is
        // the smallest array accepted; the parameter parsers read whatever lies between the
        // capabilities and the seed.
        if (rawChallengeV1.length < 14) {
            throw new IOException("Raw byte-array was too small");
        }

        logger.debug(
            "Play Protection received bytes: {}",
            () -> bytesForLog(rawChallengeV1)
        );

        final ByteBuffer rawDataBuffer =
            ByteBuffer.wrap(rawChallengeV1).order(ByteOrder.LITTLE_ENDIAN);

        // size
        final short size = rawDataBuffer.getShort();
        // The size field counts the whole array including itself, so a 14-byte challenge must
        // begin with 0x0E 0x00; as a signed short it can only match arrays of up to 32767 bytes.
        if (rawDataBuffer.capacity() != size) {
            throw new IOException("The size value does not match the message length. " +
                "Message: " + rawDataBuffer.capacity() + ", Size: " + size);
        }
        // version
        final byte version = rawDataBuffer.get();
        // Only version 0 is accepted; any other value stops parsing before the capabilities are
        // read.
        if (version != 0x00)
            throw new IOException("Unsupported Play Protection version: " + version);

        final LinkCapabilities linkCapabilities;
        final TransportCapabilities transportCapabilities;
        final SecurityCapabilities securityCapabilities;
        // Any exception from the three lookups or the logging of their names is rewrapped as one
        // IOException, so callers only handle that type.
        try {
            // capabilities
            linkCapabilities = LinkCapabilities.getByValue(rawDataBuffer.get());
            transportCapabilities = TransportCapabilities.getByValue(rawDataBuffer.get());
            securityCapabilities = SecurityCapabilities.getByValue(rawDataBuffer.get());
            logger.info(
                "Detected capabilities: Link = {}, Transport = {}, Security = {}",
                linkCapabilities.name(),
                transportCapabilities.name(),
                securityCapabilities.name()
            );
        } catch (final Exception e) {
            throw new IOException("Capabilities out of range", e);
        }

        // linkLayerParams
        final LinkLayerParams linkParams = LinkLayerParamsParser.parse(linkCapabilities, rawDataBuffer);
        logger.debug("Received Link Layer Params: {}", () -> linkParamsForLog(linkParams));

        // transportLayerParams
        final TransportLayerParams transportParams =
            TransportLayerParser.parse(transportCapabilities, rawDataBuffer);
        logger.debug("Received Transport Layer Params: {}", () -> transportParamsForLog(transportParams));

        // seed
        final int seed = rawDataBuffer.getInt();
        logger.trace(
            "Received Play Protection seed: {}",
            () -> seedForLog(seed)
        );

        return new PlayProtectionChallenge(
            version,
            linkCapabilities,
            transportCapabilities,
            securityCapabilities,
            linkParams,
            transportParams,
            seed
        );
    }

    private static Object bytesForLog(final byte[] rawChallengeV1) {
        return BytesFormatter.format(rawChallengeV1);
    }

    private static Object linkParamsForLog(final LinkLayerParams linkParams) {
        return linkParams;
    }

    private static Object transportParamsForLog(final TransportLayerParams transportParams) {
        return transportParams;
    }

    private static Object seedForLog(final int seed) {
        return seed;
    }

    @SuppressWarnings("magicnumber")
    public byte[] computeHash(@NonNull final byte[] advertisementData) throws IOException {
        if (advertisementData == null) {
            throw new IOException("Can't compute hash on null-value");
        }

        // The int seed is sign-extended to long, and each step computes hash * 33 plus the
        // unsigned byte (the mask makes 0xFF add 255, not -1); only the low 32 bits survive the
        // cast, matching 32-bit wraparound. Example: seed 1 and data {0x02} give 1 * 33 + 2 = 35,
        // returned as 23 00 00 00.
        long hash = seed;
        for (final byte b : advertisementData) {
            //noinspection PointlessBitwiseExpression
            hash = ((hash << 5) + hash) + (b & 0x0FF);
        }
        return ByteBuffer.allocate(4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt((int) hash)
            .array();
    }

    /**
     * Builds a new session from the capabilities and parameters; version and seed are not passed
     * on.
     */
    public PlayProtectionSession toSession() {
        return new PlayProtectionSession(
            linkCapabilities,
            transportCapabilities,
            securityCapabilities,
            linkParams,
            transportParams
        );
    }
}

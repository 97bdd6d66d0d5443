/*
 * Holds a channel authorization built through its Builder, with final fields. Both the builder and
 * getChannelKey copy the vehicle ID array, so no caller can change the bytes an instance holds.
 * Equality checks the version, the vehicle ID and the proof of knowledge.
 */
package vehicle.connectivity;

import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Objects;

import protocol.message.ProofOfKnowledge;

import util.BytesFormatter;

/**
 * The authorization for a vehicle's channel, taken from the permission: the protocol version, the
 * vehicle's ID (the public key the vehicle signs with) and the proof of knowledge sent to it. The
 * app signs with the key the key store keeps, so no client key is carried.
 */
public final class ChannelInfo {
    /**
     * Version 0, an empty vehicle ID and no proof of knowledge.
     */
    public static final ChannelInfo DEFAULT = new Builder().build();

    private final int version;
    private final byte[] vehicleId;
    private final ProofOfKnowledge proofOfKnowledge;

    private ChannelInfo(Builder builder) {
        this.version = builder.version;
        this.vehicleId = builder.vehicleId;
        this.proofOfKnowledge = builder.proofOfKnowledge;
    }

    public byte[] getChannelKey() {
        return Arrays.copyOf(vehicleId, vehicleId.length);
    }

    public PrivateKey getClientKey() {
        return null;
    }

    public ProofOfKnowledge getProofOfKnowledge() {
        return proofOfKnowledge;
    }

    public String toLogString() {
        // Logs the ID as hex and leaves out the proof.
        return "ChannelInfo{version=" + version + ", vehicleId=" + BytesFormatter.toHex(vehicleId) + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelInfo)) {
            return false;
        }
        ChannelInfo that = (ChannelInfo) o;
        // Proofs compare by their encoded form, so two distinct proof objects that encode the same
        // count as equal. Two missing proofs are equal too.
        return version == that.version
                && Arrays.equals(vehicleId, that.vehicleId)
                && (proofOfKnowledge == null ? that.proofOfKnowledge == null
                    : that.proofOfKnowledge != null && Arrays.equals(proofOfKnowledge.encode(), that.proofOfKnowledge.encode()));
    }

    @Override
    public int hashCode() {
        // The proof is left out. This keeps the hash consistent with equals, because equal
        // instances always share version and vehicle ID.
        return Objects.hash(version, Arrays.hashCode(vehicleId));
    }

    public static final class Builder {
        private int version;
        /**
         * Starts empty so that a channel built without a vehicle ID still has a non-null key.
         */
        private byte[] vehicleId = new byte[0];
        private ProofOfKnowledge proofOfKnowledge;

        public Builder version(int version) {
            this.version = version;
            return this;
        }

        public Builder vehicleId(byte[] vehicleId) {
            // Passing null throws NullPointerException here.
            this.vehicleId = Arrays.copyOf(vehicleId, vehicleId.length);
            return this;
        }

        public Builder proofOfKnowledge(ProofOfKnowledge proofOfKnowledge) {
            this.proofOfKnowledge = proofOfKnowledge;
            return this;
        }

        public ChannelInfo build() {
            return new ChannelInfo(this);
        }
    }
}

package de.sysalio.odm.techonlysdk.cryptosdk.internal.message_coding.opcodes;

import protocol.message.Frame;
import protocol.message.MessageFrame;

import packet.format.PacketFormat;

import java.util.HashMap;
import java.util.Map;

public enum OpcodeV2 implements PacketFormat {
    /**
     * The arguments are encrypted flag, signed flag, opcode, and minimum and maximum payload
     * length in bytes.
     */
    APP_PROTO(false, false, (byte) 0x0, 0x0000, 0xFFFF),
    ENC_APP_PROTO(true, false, (byte) 0x0, 0x0000, 0xFFFF),
    SIGNED_APP_PROTO(false, true, (byte) 0x0, 0x0000, 0xFFFF),
    SIGNED_ENC_APP_PROTO(true, true, (byte) 0x0, 0x0000, 0xFFFF),

    ORDER(false, true, (byte) 0x1, 0x0000, 0xFFFF),
    ENC_ORDER(true, true, (byte) 0x1, 0x0000, 0xFFFF),

    /**
     * First request of the secure channel handshake.
     */
    SECURE_CHANNEL_PART_A_REQUEST(false, false, (byte) 0x3, 0x0000, 0x0000),
    /**
     * Minimum and maximum are equal, so this payload must be exactly 0x0049 bytes long.
     */
    SECURE_CHANNEL_PART_A_RESPONSE(false, true, (byte) 0x4, 0x0049, 0x0049),
    SECURE_CHANNEL_PART_B_REQUEST(false, true, (byte) 0x5, 0x004D, 0x004D),
    SECURE_CHANNEL_PART_B_RESPONSE(false, false, (byte) 0x6, 0x0000, 0x0000),

    /**
     * Encrypted and signed channel authorization.
     */
    CHANNEL_AUTHORIZATION(true, true, (byte) 0x7, 0x0045, 0xFFFF),

    /**
     * Opcode to request a timestamp exchange.
     */
    TIME_SYNC_REQUEST(false, false, (byte) 0x11, 0x0000, 0x0000),

    /**
     * Signed timestamp with an 8 byte payload.
     */
    TIMESTAMP(false, true, (byte) 0x12, 0x0008, 0x0008),

    /**
     * Encrypted and signed timestamp with a 16 byte payload.
     */
    ENC_TIMESTAMP(true, true, (byte) 0x12, 0x0010, 0x0010);


    // ----------------------------------------------------------------------------------------------------------------
    // STATIC MEMBERS
    // ----------------------------------------------------------------------------------------------------------------

    private static Map<Byte, OpcodeV2> opcodesByHeader = new HashMap<>();

    static {
        // Each header must be unique, or a later constant would replace an earlier one in the map.
        // The current set is unique: 0x00, 0x80, 0x40, 0xC0, 0x41, 0xC1, 0x03, 0x44, 0x45, 0x06,
        // 0xC7, 0x11, 0x52 and 0xD2.
        for (final OpcodeV2 opcode : OpcodeV2.values()) {
            opcodesByHeader.put(opcode.getHeader(), opcode);
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // INSTANCE MEMBERS
    // ----------------------------------------------------------------------------------------------------------------

    private byte header;
    private byte opcode;
    private boolean isEncrypted;
    private boolean isSigned;
    private int minPayloadLen;
    private int maxPayloadLen;

    OpcodeV2(boolean isEncrypted, boolean isSigned, byte opcode, int minPayloadLen, int maxPayloadLen) {
        // Bit 7 marks encryption and bit 6 marks a signature, so an opcode must fit in the low six
        // bits or it would collide with the flags. For example, ENC_TIMESTAMP gives 0x80 | 0x40 |
        // 0x12 = 0xD2.
        this.header = (byte) ((isSigned ? 0x40 : 0x00) | (isEncrypted ? 0x80 : 0x00) | opcode);
        this.opcode = opcode;
        this.isEncrypted = isEncrypted;
        this.isSigned = isSigned;
        this.minPayloadLen = minPayloadLen;
        this.maxPayloadLen = maxPayloadLen;
    }

    /**
     * Returns null for any header byte that matches no constant, so callers must handle an unknown
     * header.
     */
    public static OpcodeV2 fromHeader(byte header) {
        return opcodesByHeader.get(header);
    }

    public Frame createFrame(byte[] payload) {
        // The frame is built with this opcode as its format, carrying its header and payload
        // limits.
        return new MessageFrame(this, payload);
    }

    @Override
    public byte getHeader() {
        return this.header;
    }

    @Override
    public boolean isEncrypted() {
        return isEncrypted;
    }

    @Override
    public boolean isSigned() {
        return isSigned;
    }

    @Override
    public int getPayloadMinimum() {
        return minPayloadLen;
    }

    @Override
    public int getPayloadMaximum() {
        return maxPayloadLen;
    }

    public byte getOpcodeValue() {
        return this.opcode;
    }

    /**
     * Returns the challenge/response status of the opcode.
     *
     * @return true if the opcode is intended for sending a challenge or to respond a challenge
     */
    public boolean isChallenge() {
        return false;
    }

    /**
     * An opcode is used either for handshaking or to transfer application data.
     *
     * @return true if the opcode is intended to be used during the handshake phase
     */
    public boolean isHandshake() {
        // Only the four secure channel messages count as handshake. CHANNEL_AUTHORIZATION and the
        // time sync opcodes count as neither handshake nor session data.
        return this == SECURE_CHANNEL_PART_A_REQUEST
                || this == SECURE_CHANNEL_PART_A_RESPONSE
                || this == SECURE_CHANNEL_PART_B_REQUEST
                || this == SECURE_CHANNEL_PART_B_RESPONSE;
    }

    /**
     * An opcode is used either for handshaking or to transfer application data.
     *
     * @return true if the opcode is intended to be used during the session phase
     */
    public boolean isSessionData() {
        // ORDER and ENC_ORDER are not counted as session data, even though they share the
        // encrypted and signed flags.
        return this == APP_PROTO
                || this == ENC_APP_PROTO
                || this == SIGNED_APP_PROTO
                || this == SIGNED_ENC_APP_PROTO;
    }
}

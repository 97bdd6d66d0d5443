/*
 * Turns a key holder's payload, signature and sequence bytes, a permission byte array and a time
 * value into a framed message. buildMessage wraps the three key parts in a ProofOfKnowledge and
 * places it in an Order together with the time and the permissions. encodeMessage encodes that
 * Order once, signs the encoded bytes, and puts both into a MessageFrame tagged with the ORDER
 * opcode.
 */
package app.message.coding;

import protocol.message.MessageFrame;
import protocol.message.Order;
import protocol.message.ProofOfKnowledge;

import de.sysalio.odm.techonlysdk.cryptosdk.internal.message_coding.opcodes.OpcodeV2;

import velbetia.keystore.BleVersionInfo;

import app.permission.PermissionObjectKeyHolder;

public class MessageCoder {
    public static Order buildMessage(PermissionObjectKeyHolder keyHolder, byte[] permissionBytes, long rkeTime) {
        ProofOfKnowledge proofOfKnowledge = new ProofOfKnowledge(
                keyHolder.getPayloadBytes(),
                keyHolder.getSignatureBytes(),
                keyHolder.getSequenceBytes()
        );
        return new Order(
                rkeTime,
                proofOfKnowledge,
                permissionBytes
        );
    }

    // Encodes the order, signs it and wraps both in an ORDER frame.
    public static byte[] encodeMessage(BleVersionInfo bleVersionInfo, PermissionObjectKeyHolder keyHolder, byte[] permissionBytes, long rkeTime) {
        final var order = buildMessage(keyHolder, permissionBytes, rkeTime);
        final var orderEncoded = order.encode();
        // The signature covers exactly orderEncoded, which is the same array that is framed next.
        final var signature = bleVersionInfo.sign(orderEncoded);
        var frameCreator = new MessageFrame(
                OpcodeV2.ORDER,
                orderEncoded
        );
        frameCreator.setSignature(signature);
        return frameCreator.build();
    }
}

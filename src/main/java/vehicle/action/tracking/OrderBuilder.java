/*
 * Turns a set of actions into an order ready to send. track must come first: it builds the order
 * protobuf and the list of commands in the same order as the actions. buildOrder and encodeGroup
 * then wrap that order's bytes with the current permission data and vehicle time. Both are read
 * anew on each call, so two calls can give messages with different times.
 */
package vehicle.action.tracking;

import app.message.coding.MessageCoder;
import app.order.actions.ActionMappers;
import app.permission.PermissionObjectKeyHolder;
import app.util3.TimeUtils;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.OrderOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionService;

import protocol.message.Order;

import quamevia.ProofToken;

import timesync.TimeSynchronizer;

import velbetia.keystore.BleVersionInfo;

/**
 * Builds the order for a set of actions: each action mapped to its order action, under a fresh
 * order ID and with the proof of the app's integrity; then the message that carries it, with the
 * permission's proof of knowledge and the vehicle's time.
 */
public class OrderBuilder {
    /**
     * 16 random bytes give a 128-bit order ID.
     */
    private static final int ORDER_ID_LENGTH = 16;

    private final TimeSynchronizer<?> timeSynchronizer;
    private final PermissionService permissionService;
    private final SecureRandom random = new SecureRandom();

    public OrderBuilder(TimeSynchronizer<?> timeSynchronizer, PermissionService permissionService) {
        this.timeSynchronizer = timeSynchronizer;
        this.permissionService = permissionService;
    }

    public TrackedActionGroup track(Actions actions) {
        List<ActionCommand> commands = new ArrayList<>();
        OrderOuterClass.Order.Builder order = OrderOuterClass.Order.newBuilder();
        // Actions are added to the protobuf in list order, so commands and order actions line up
        // index by index. An empty list still yields an order with an ID and a proof.
        for (VehicleAction action : actions.getActionList()) {
            ActionCommand command = new ActionCommand(action, ActionMappers.toOrderAction(action));
            commands.add(command);
            order.addActions(command.getAction());
        }
        byte[] orderId = new byte[ORDER_ID_LENGTH];
        random.nextBytes(orderId);
        // The proof is fetched with the actions' timeout. Its nonce and DNA hash HMAC go into the
        // order, with the hash copied into a ByteString.
        ProofToken proof = permissionService.getPermissionStatus(actions.getTimeoutMilli());
        order.setOrderId(ByteString.copyFrom(orderId))
                .setNonce(proof.getNonceValue())
                .setDnaHashHmac(ByteString.copyFrom(proof.getDnaHash()));
        return new TrackedActionGroup(order.build(), commands);
    }

    public Order buildOrder(TrackedActionGroup group) {
        return MessageCoder.buildMessage(permission(), group.getOrderRequest().toByteArray(), vehicleTime());
    }

    /**
     * Unlike buildOrder, this also takes the BLE version info and returns encoded bytes.
     */
    public byte[] encodeGroup(TrackedActionGroup group) {
        return MessageCoder.encodeMessage(BleVersionInfo.getInstance(), permission(), group.getOrderRequest().toByteArray(), vehicleTime());
    }

    private PermissionObjectKeyHolder permission() {
        return permissionService.getPermissionData();
    }

    private long vehicleTime() {
        return timeSynchronizer.synchronize(TimeUtils.currentTimeMillis(), SyncMode.SYSTEM_TO_CSM);
    }
}

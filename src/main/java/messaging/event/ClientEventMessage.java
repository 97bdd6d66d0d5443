/*
 * Wraps a single messaging client event in an immutable holder built through a small builder. The
 * getter is marked as protobuf field 1, and encode hands the whole object to K_2.a to get a byte
 * array.
 */
package messaging.event;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.K_2;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ClientEventMessage {
    private final MessagingClientEvent event;

    ClientEventMessage(MessagingClientEvent event) {
        this.event = event;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Built from an empty builder, so its event is null.
     */
    private static final ClientEventMessage DEFAULT_INSTANCE =
        new Builder().build();

    /**
     * The annotation assigns this value protobuf tag 1 for the Firebase proto encoder.
     */
    @Protobuf(tag = 1) public MessagingClientEvent getEvent() {
        return event;
    }

    public byte[] encode() {
        return K_2.a(this);
    }

    public static final class Builder {
        /**
         * Stays null unless setEvent is called; build does not check it, so a message may carry a
         * null event.
         */
        private MessagingClientEvent event = null;

        Builder() {
        }

        public ClientEventMessage build() {
            return new ClientEventMessage(this.event);
        }

        public Builder setEvent(MessagingClientEvent event) {
            this.event = event;
            return this;
        }
    }
}

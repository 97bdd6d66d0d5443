package link;

import protocol.message.MessageFrame;

/**
 * A frame read from the vehicle, with the phone's time at which it arrived.
 */
public class BleInputMessage {
    private final MessageFrame frame;
    private final long receiveTime;

    public BleInputMessage(MessageFrame frame, long receiveTime) {
        this.frame = frame;
        this.receiveTime = receiveTime;
    }

    public MessageFrame getFrame() {
        return frame;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    @Override
    public String toString() {
        return "BleInputMessage{" + frame + ", receiveTime=" + receiveTime + "}";
    }
}

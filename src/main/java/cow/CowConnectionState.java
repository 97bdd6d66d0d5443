/*
 * Enumerates connection states; isConnected is true only for the two connected states,
 * authenticated or anonymous.
 */
package cow;

public enum CowConnectionState {
    UNKNOWN,
    COW_CONNECTED_AUTHENTICATED,
    COW_CONNECTED_ANONYMOUSLY,
    COW_DISCONNECTED,
    NEED_UPDATE;

    public boolean isConnected() {
        return this == COW_CONNECTED_ANONYMOUSLY || this == COW_CONNECTED_AUTHENTICATED;
    }
}

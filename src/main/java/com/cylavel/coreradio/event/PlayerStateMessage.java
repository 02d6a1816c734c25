/*
 * Immutable event carrying one player state string, which PlayerStateStore.saveState posts on the
 * EventBus.
 */
package com.cylavel.coreradio.event;

public class PlayerStateMessage {
    public final String state;

    public PlayerStateMessage(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "PlayerStateMessage{" +
                "state='" + state + '\'' +
                '}';
    }
}

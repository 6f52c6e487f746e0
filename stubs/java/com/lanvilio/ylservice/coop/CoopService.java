// Stand-in for the meeting engine's co-operation (whiteboard) service (the native engine is not
// rebuilt here): no whiteboard is ever received.
package com.lanvilio.ylservice.coop;

public class CoopService {
    public boolean isReceivingWhiteBoard() {
        return false;
    }
}

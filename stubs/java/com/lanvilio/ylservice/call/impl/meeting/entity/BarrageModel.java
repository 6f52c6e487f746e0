// Stand-in for the meeting engine's barrage (caption) model (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.entity;

public class BarrageModel {
    public enum Position {
        Top, Medium, Bottom, Invalid
    }
}

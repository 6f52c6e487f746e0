// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingcontrol.types;

public enum Position {
    Invalid, Top, Medium, Bottom
}

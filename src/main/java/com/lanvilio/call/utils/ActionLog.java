/*
 * Turns audio and Bluetooth state codes into readable names for logs, and dumps an object's fields
 * to the log through reflection. The name lookups are plain switches over platform constants. The
 * field dumps read the fields declared by the given class, forcing access to private ones, and
 * write their values to the log.
 */
package com.lanvilio.call.utils;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.util.Log;
import android.view.MotionEvent;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public class ActionLog {
    public static final String TAG = "ActionLog";

    public static void logAction(final MotionEvent event, final String msg) {
    }

    /**
     * Maps AudioManager SCO state values to short names; any other value returns "Unknow".
     */
    public static String getScoAudioState(int state) {
        switch (state) {
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                return "CONNECTED";

            case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                return "CONNECTING";

            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                return "DISCONNECTED";

            case AudioManager.SCO_AUDIO_STATE_ERROR:
                return "ERROR";

            default:
                break;
        }
        return "Unknow";
    }

    /**
     * Maps BluetoothAdapter power and connection state constants to their names; unmatched values
     * return a fixed fallback string.
     */
    public static String getBluetoothAdapterState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                return "STATE_OFF";

            case BluetoothAdapter.STATE_ON:
                return "STATE_ON";

            case BluetoothAdapter.STATE_TURNING_ON:
                return "STATE_TURNING_ON";

            case BluetoothAdapter.STATE_TURNING_OFF:
                return "STATE_TURNING_OFF";

            case BluetoothAdapter.STATE_CONNECTED:
                return "STATE_CONNECTED";

            case BluetoothAdapter.STATE_CONNECTING:
                return "STATE_CONNECTING";

            case BluetoothAdapter.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";

            case BluetoothAdapter.STATE_DISCONNECTING:
                return "STATE_DISCONNECTING";

            default:
                break;
        }
        return "BluetoothAdapterState-Unknow";
    }

    public static void i(String tag, String msg) {
    }

    /**
     * Builds one string of name:'value' pairs for the fields declared by cls itself (inherited
     * fields are not included), reading the values from obj, and logs it in pieces.
     */
    public static void logProperties(Object obj, Class<?> cls) {
        Field[] fs = cls.getDeclaredFields();
        StringBuffer buf = new StringBuffer();
        buf.append(cls.getSimpleName()).append(":{");
        // Opens private fields so that get does not throw for them.
        AccessibleObject.setAccessible(fs, true);
        try {
            for (Field f : fs) {
                String propertyType = f.getGenericType().toString();
                buf.append(f.getName()).append(":'");
                buf.append(f.get(obj));
                buf.append("',");
            }
            buf.append("}");
            int begin = 0;
            // Logs in chunks of at most 300 characters. A 650-character dump gives the pieces
            // 0-300, 300-600 and 600-650, with the last end clamped to the buffer length.
            while (begin < buf.length()) {
                int end = begin + 300;
                YLog.i("logProperties", buf.substring(begin, end > buf.length() ? buf.length() : end)
                        .toString());
                begin = end;
            }
        } catch (IllegalAccessException e) {
            // An access failure aborts before any chunk is logged, because logging starts only
            // after every field has been read.
            e.printStackTrace();
        }
    }

    /**
     * Logs the value of the field declared by cls whose name equals propertyName, using Android
     * Log with the caller's tag; if no field matches, nothing is logged.
     */
    public static void logPropertie(Object obj, Class<?> cls, String TAG, String propertyName) {
        Field[] fs = cls.getDeclaredFields();
        AccessibleObject.setAccessible(fs, true);
        try {
            for (Field f : fs) {
                String name = f.getName();
                if (name.equals(propertyName)) {
                    Log.i(TAG, propertyName + " " + f.get(obj));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

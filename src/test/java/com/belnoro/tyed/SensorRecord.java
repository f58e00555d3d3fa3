package com.belnoro.tyed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds a sensor's scan record as ../shared/PROJECT.md lays it out: flags and service AD
 * structures, the manufacturer AD (number, address with the wheel code and id, pressure in Pa,
 * temperature in 0.01 C, battery, alarm byte) and the local name.
 */
public final class SensorRecord {

    private SensorRecord() {
    }

    public static byte[] record(String manufacturer, int wheelCode, String id, int pascal, int centiCelsius,
                                int battery, int alarm, String name) {
        ByteBuffer buffer = ByteBuffer.allocate(29 + name.length()).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(new byte[]{0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xb0, (byte) 0xfb, 0x13, (byte) 0xff});
        buffer.put(hex(manufacturer)).put((byte) wheelCode).put(new byte[]{0, 0}).put(hex(id));
        buffer.putInt(pascal).putInt(centiCelsius).put((byte) battery).put((byte) alarm);
        buffer.put((byte) (name.length() + 1)).put((byte) 0x09).put(name.getBytes());
        return buffer.array();
    }

    public static byte[] record(int wheelCode, String id, int kPa, int celsius, int battery) {
        return record("0001", wheelCode, id, kPa * 1000, celsius * 100, battery, 0, "TPMS_1");
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

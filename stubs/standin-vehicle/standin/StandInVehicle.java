package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import codec.Crc;
import com.nordarex.stub.server.StubServer;

/**
 * Stand-in: the vehicle at the far end of the BLE digital key. It is no part of the app; the BLE
 * stand-ins (Android-BLE's core.BleManager, EasyBLE) and the EvreZa key SDK stand-in ask it whether
 * a vehicle is in reach and hand it every frame the app writes. Out of reach (the default) scans
 * find nothing and connects time out. A test or the start puts it in reach with {@link #putInReach};
 * then connect, authenticate and commands succeed and each written frame is recorded; the doors and
 * windows that its key commands set are reported to the back-end stand-in, as its T-box would.
 */
public final class StandInVehicle {

    public static final String DEFAULT_MAC = "C0:FF:EE:00:00:01";
    public static final String NAME = "DW-VEHICLE";

    private static volatile boolean inReach;
    private static volatile String mac = DEFAULT_MAC;
    private static final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());

    private StandInVehicle() {
    }

    /** Puts the vehicle with this BLE address in reach of the phone. */
    public static void putInReach(String address) {
        mac = address.toUpperCase();
        received.clear();
        inReach = true;
    }

    public static void takeOutOfReach() {
        inReach = false;
    }

    public static boolean isInReach() {
        return inReach;
    }

    public static String getMac() {
        return mac;
    }

    /** True when the vehicle is in reach and answers to this address (any address when null or empty). */
    public static boolean answersTo(String address) {
        return inReach && (address == null || address.isEmpty() || address.equalsIgnoreCase(mac));
    }

    /** The frames the app wrote to the vehicle, oldest first. */
    public static List<byte[]> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * Takes one frame written by the app and gives the vehicle's answer. A "5AA5" frame
     * (5A A5, length, function code, data, check byte over function code and data) is answered
     * with 5A A5 02 answer-code result check, the answer code being the function code + 1 (a key
     * command 10 is answered with 11), the result 01 when its check byte is right and 00 when not.
     * Any other frame is acknowledged with 01.
     */
    public static byte[] receive(byte[] frame) {
        received.add(frame.clone());
        if (frame.length >= 5 && (frame[0] & 0xFF) == 0x5A && (frame[1] & 0xFF) == 0xA5) {
            byte[] checked = new byte[frame.length - 4];
            System.arraycopy(frame, 3, checked, 0, checked.length);
            byte result = (byte) (Crc.calculate(checked) == frame[frame.length - 1] ? 0x01 : 0x00);
            byte code = (byte) (frame[3] + 1);
            // A key command's BID (byte 12) unlocks (04) or locks (01) the doors, opens (41) or closes
            // (44) the windows; the T-box reports the new state to the back end.
            int bid = frame.length > 12 && frame[3] == 0x10 && result == 1 ? frame[12] : 0;
            if (bid == 0x04 || bid == 0x01) StubServer.report(mac, 3, bid == 0x04 ? 1 : 0);
            if (bid == 0x41 || bid == 0x44) StubServer.report(mac, 5, bid == 0x41 ? 1 : 0);
            byte[] answer = {(byte) 0x5A, (byte) 0xA5, 0x02, code, result, 0};
            answer[5] = Crc.calculate(new byte[]{code, result});
            return answer;
        }
        return new byte[]{0x01};
    }
}

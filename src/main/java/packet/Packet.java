package packet;

/**
 * A packet that the filters let through or drop by its name.
 */
public class Packet {
    public String name;
}

/*
 * Base for filters that drop packets: filter returns null when matches accepts a packet, and
 * otherwise returns the packet unchanged.
 */
package filter;

import packet.Packet;

/**
 * 过滤条件基础抽象类
 *
 */
public abstract class AbstractFilter implements Filter {

    @Override
    public Packet filter(Packet packet) {
        // 匹配的packet返回null，否则原样返回
        return matches(packet) ? null : packet;
    }

    /**
     * 是否匹配该packet
     */
    public abstract boolean matches(Packet packet);
}

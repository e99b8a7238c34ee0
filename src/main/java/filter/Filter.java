package filter;

import packet.Packet;

/**
 * 过滤条件的算法接口
 *
 */
public interface Filter {

    /**
     * 过滤packet
     */
    Packet filter(Packet packet);

}

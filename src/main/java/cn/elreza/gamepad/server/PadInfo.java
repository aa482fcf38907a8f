package cn.elreza.gamepad.server;

import java.io.Serializable;
import java.net.SocketAddress;

/**
 * Provides information of a virtual gamepad.
 *
 */
public final class PadInfo implements Serializable {

    public SocketAddress address;
    // info
    public String name;

    public String product;

    public String version;

    public int deviceId = -1;

    long createdTime = System.currentTimeMillis();

    /**
     * Checks if a {@link PadInfo} is equal to the other. Two {@link PadInfo}
     * instances are equal if they have the same socket address.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return super.equals(o);
        }
        if (o == null || !(o instanceof PadInfo)) {
            return super.equals(o);
        }

        PadInfo thatObj = (PadInfo) o;
        return address.equals(thatObj.address);
    }

    @Override
    public final int hashCode() {
        if (address != null) {
            return address.hashCode();
        }
        return 0;
    }

}

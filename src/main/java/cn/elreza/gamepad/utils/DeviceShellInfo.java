package cn.elreza.gamepad.utils;

/**
 * Vendor and product id of a known gamepad shell, looked up by device name.
 */
public class DeviceShellInfo {
    public int productId;
    public int vendorId;
}

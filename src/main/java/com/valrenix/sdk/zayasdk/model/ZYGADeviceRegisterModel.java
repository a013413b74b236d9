package com.valrenix.sdk.zayasdk.model;

/**
 * The reply to a device registration: its data is the device id the server gave.
 */
public class ZYGADeviceRegisterModel extends ZYGABaseModel<String> {
}

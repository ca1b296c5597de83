package app.bluetooth.hid;

/**
 * Posted when the Bluetooth permissions are granted; it carries no state.
 */
public class BluetoothPermissionEvent {}

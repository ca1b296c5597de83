package app.bluetooth.hid;

/**
 * Declares no fields or methods, so it carries no state.
 */
public class Placeholder {}

/*
 * Declares an empty type with no fields or methods.
 */
package com.android.superli.btremote.bean;

public class DeviceBean {
}

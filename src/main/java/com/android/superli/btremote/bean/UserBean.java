package com.android.superli.btremote.bean;

/** Posted when the signed-in user's profile changed. */
public class UserBean {
}

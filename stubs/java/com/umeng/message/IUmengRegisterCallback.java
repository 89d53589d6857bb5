package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK, which no registry serves: the callback that
 * {@link PushAgent#enable} calls with the device's registration id.
 */
public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}

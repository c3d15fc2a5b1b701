/*
 * Lifecycle values that AudioPortChannel's constructor, callbacks and closeTransport move between.
 */
package com.d.d.audio;

enum ConnectionState {

    WAITING_FOR_DEVICE, DEVICE_PLUGGED, CONNECTED, ERROR_HAPPENED, DISCONNECT, DEVICE_UNPLUGGED;

}

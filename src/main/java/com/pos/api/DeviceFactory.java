/*
 * Builds a Device from an Android Context, a connection provider and a notifier for DeviceResult
 * values.
 */
package com.pos.api;

import android.content.Context;

import com.d.c.device.ConnectionProvider;
import com.d.c.result.Notifier;

public interface DeviceFactory {
    Device create(Context context, ConnectionProvider provideDevice, Notifier<? super DeviceResult> notifier);
}

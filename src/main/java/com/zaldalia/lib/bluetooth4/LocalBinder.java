/*
 * Binder that exposes its BlueService to same-process clients through the service field.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.Binder;

public class LocalBinder extends Binder {
    final BlueService service;

    public LocalBinder(BlueService service) {
        this.service = service;
    }
}

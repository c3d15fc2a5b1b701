package com.bbpos.controller2;

import java.util.Hashtable;

/**
 * Runnable that passes the stored Hashtable to the listener's onDataMapReceived.
 */
final class ParamsTask2 implements Runnable
{
    private final Hashtable<String, String> params;

    ParamsTask2(DeviceController controller, Hashtable<String, String> params)
    {
        this.params = params;
    }

    public final void run()
    {
        // The listener receives the same table object given to the constructor.
        DeviceController.listener.onDataMapReceived(this.params);
    }
}

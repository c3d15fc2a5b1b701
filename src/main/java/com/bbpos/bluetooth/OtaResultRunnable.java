package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Runnable that passes the stored Hashtable to the listener's onOtaResult.
 */
final class OtaResultRunnable implements Runnable
{
    private final Hashtable<String, String> params;

    OtaResultRunnable(WisePadController controller, Hashtable<String, String> params)
    {
        this.params = params;
    }

    public final void run()
    {
        // The listener receives the same table object given to the constructor.
        WisePadController.listener.onOtaResult(this.params);
    }
}

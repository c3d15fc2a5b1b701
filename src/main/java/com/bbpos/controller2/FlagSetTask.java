package com.bbpos.controller2;

/**
 * Runnable that passes the stored flag to the shared listener's onStatus. A null
 * DeviceController.listener makes run() throw NullPointerException.
 */
final class FlagSetTask implements Runnable
{
    private final boolean flag;

    /**
     * The controller argument is not stored. Only the flag is kept.
     */
    FlagSetTask(DeviceController controller, boolean flag)
    {
        this.flag = flag;
    }

    public final void run()
    {
        DeviceController.listener.onStatus(this.flag);
    }
}

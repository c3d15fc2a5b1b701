package com.bbpos.bluetooth;

/**
 * Runnable that passes the stored flag to the shared listener's onReadyFlag. A null
 * WisePadController.listener makes run() throw NullPointerException.
 */
final class ReadyFlagRunnable implements Runnable
{
    private final boolean flag;

    /**
     * The controller argument is not stored. Only the flag is kept.
     */
    ReadyFlagRunnable(WisePadController controller, boolean flag)
    {
        this.flag = flag;
    }

    public final void run()
    {
        WisePadController.listener.onReadyFlag(this.flag);
    }
}

package com.bbpos.bluetooth;

/**
 * Runnable built with a WisePadController that it does not keep; calls onInit.
 */
final class InitRunnable implements Runnable
{
    InitRunnable(WisePadController controller)
    {
    }

    @Override
    public final void run()
    {
        WisePadController.listener.onInit();
    }
}

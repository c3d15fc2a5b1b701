package com.bbpos.controller2;

/**
 * Runnable built with a DeviceController that it does not keep.
 */
final class ReaderStartTask implements Runnable
{
    ReaderStartTask(DeviceController controller)
    {
    }

    @Override
    public final void run()
    {
        ReaderListener listener = DeviceController.listener;
    }
}

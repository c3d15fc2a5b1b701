package com.bbpos.bluetooth;

/**
 * Runnable passing a ResultCode and a message to onResultCode. The controller argument is not stored.
 */
final class ResultCodeRunnable implements Runnable
{
    private final ResultCode result;
    private final String message;

    ResultCodeRunnable(WisePadController controller, ResultCode result, String message)
    {
        this.result = result;
        this.message = message;
    }

    public final void run()
    {
        WisePadController.listener.onResultCode(this.result, this.message);
    }
}

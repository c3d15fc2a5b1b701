package com.bbpos.controller2;

/**
 * Runnable holding a CommandResult and a message. The controller argument is not stored.
 */
final class CommandResultTask implements Runnable
{
    private final CommandResult result;
    private final String message;

    CommandResultTask(DeviceController controller, CommandResult result, String message)
    {
        this.result = result;
        this.message = message;
    }

    public final void run()
    {
        ReaderListener listener = DeviceController.listener;
        CommandResult result = this.result;
        String message = this.message;
    }
}

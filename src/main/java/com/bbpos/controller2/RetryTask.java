/*
 * Stops the link's reader, then resends the current command while retryCount is below 4, raising
 * the count each time. Once 4 retries are used, it reports false for command code 126 and TIMEOUT
 * for any other code, then clears the command.
 */
package com.bbpos.controller2;

final class RetryTask implements Runnable
{
    RetryTask(BluetoothLink link)
    {
        this.owner = link;
    }

    private BluetoothLink owner;

    public final void run()
    {
        this.owner.stopReader();

        if (this.owner.retryCount < 4) {
            BluetoothLink link = this.owner;
            link.retryCount = link.retryCount + 1;
            if (this.owner.currentCommand != null)
                BluetoothLink.access$1100(this.owner, this.owner.currentCommand);
            return;
        }
        if (this.owner.currentCommand != null && this.owner.currentCommand.getCommandCode() == 126)
            this.owner.controller.notifyBoolResult(false);
        else
            this.owner.controller.notifyError(ErrorCode.TIMEOUT);
        this.owner.clearCommand();
    }
}

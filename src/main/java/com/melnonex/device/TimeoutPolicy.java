/*
 * ConnectionPool implementation whose release sends a TerminalModel command over a still-open
 * connection, waiting up to getTimeout. The other pool queries return fixed values, and the
 * constructor's seconds appear only through getLastUsed in milliseconds.
 */
package com.melnonex.device;

import com.velraria.link.Connection;
import com.velraria.link.ConnectionPool;
import com.melnonex.device.model.TerminalModel;

import java.util.concurrent.TimeUnit;

public class TimeoutPolicy implements ConnectionPool
{
	private int timeoutSeconds;

	public TimeoutPolicy(int timeoutSeconds) {
		this.timeoutSeconds= timeoutSeconds;
	}

	@Override
	public void release(Connection connection) throws InterruptedException
	{
		// A null or closed connection is skipped, so nothing is sent and no wait occurs.
		if(connection==null||connection.isClosed())
			return;
		connection.sendRequest(new TerminalModel(), getTimeout());
	}

	@Override
	public long getTimeout()
	{
		return 3*1000;
	}

	@Override
	public long getCreatedTime()
	{
		return -1;
	}

	@Override
	public int size()
	{
		return -1;
	}

	@Override
	public boolean isBusy()
	{
		return false;
	}

	@Override
	public boolean isIdle()
	{
		return false;
	}

	@Override
	public int indexOf(Connection conn)
	{
		return 0;
	}

	@Override
	public long getLastUsed()
	{
		return TimeUnit.SECONDS.toMillis(timeoutSeconds);
	}
}

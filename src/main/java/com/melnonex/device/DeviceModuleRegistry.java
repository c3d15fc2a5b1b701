/*
 * Driver that plugs three connection factories, a DefaultDeviceHub and a TimeoutPolicy into the
 * DeviceDriverBase hooks. The factories are built once in a static block and shared by every
 * instance.
 */
package com.melnonex.device;

import com.d.c.device.ConnectionProvider;
import com.d.c.device.ConnectionType;
import com.melnonex.core.DeviceHub;
import com.d.d.audio.AudioChannelFactory;
import com.melnonex.core.channel.ChannelFactory;
import com.velraria.link.ConnectionFactory;
import com.velraria.link.ConnectionPool;
import com.velraria.link.SyncSender;
import com.melnonex.core.transport.TransportFactory;

import java.util.ArrayList;
import java.util.List;

public class DeviceModuleRegistry extends DeviceBase
{
	private static final List<ConnectionFactory> registeredDevices= new ArrayList<ConnectionFactory>();

	static
	{
		registeredDevices.add(new ChannelFactory(getSharedContext()));
		registeredDevices.add(new AudioChannelFactory(getSharedContext()));
		registeredDevices.add(new TransportFactory(getSharedContext()));
	}

	@Override
	protected DeviceHub createHub(SyncSender sender)
	{
		return new DefaultDeviceHub(sender);
	}
	@Override
	protected ConnectionPool createDriver(ConnectionProvider provider)
	{
		// audio devices get a longer timeout
		if(provider.getConnectionType()==ConnectionType.AUDIOINOUT_V100)
			return new TimeoutPolicy(12);
		// Every other connection type gets 3; TimeoutPolicy reports the number through getLastUsed
		// in milliseconds, so 3 becomes 3000 and 12 becomes 12000.
		return new TimeoutPolicy(3);
	}
	@Override
	protected List<ConnectionFactory> getDeviceList()
	{
		// Returns the shared static list itself, not a copy, so a change made by any caller is
		// seen by all instances.
		return registeredDevices;
	}
}

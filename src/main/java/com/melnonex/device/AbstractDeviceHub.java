/*
 * Base hub that fills a DeviceType-to-Response map during construction and answers getDevice from
 * it; subclasses supply the entries in registerDevices.
 */
package com.melnonex.device;

import com.pos.api.DeviceType;
import com.pos.api.Response;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.melnonex.core.DeviceHub;
import com.velraria.link.SyncSender;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDeviceHub extends DeviceHub {
	private Logger2 logger=LoggerFactory.getLogger(this.getClass().getName());
	protected final Map<DeviceType, Response> deviceMap=new HashMap<DeviceType, Response>();
	protected final Map<String, Response> devicesByName=new HashMap<String, Response>();
	
	public AbstractDeviceHub(SyncSender sender) {
		super(sender);
		// Runs inside this constructor, before any subclass field initializers or constructor
		// body, so only inherited fields such as deviceMap are ready; types never registered make
		// getDevice return null.
		registerDevices();
	}

	/**
	 * Register devices to DeviceHub
	 */
	protected abstract void registerDevices();
	
	@Override
	public Response getDevice(DeviceType deviceType){
		return deviceMap.get(deviceType);
	}
}

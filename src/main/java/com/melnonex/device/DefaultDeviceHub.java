/*
 * Concrete hub that binds fifteen DeviceType constants to module and service objects, each built
 * with this hub as its argument. getDevice in the base class returns whichever object is bound
 * here, or null for a type left out.
 */
package com.melnonex.device;

import com.pos.api.DeviceType;
import com.melnonex.device.service.command.CardCommandService;
import com.melnonex.device.service.reader.CardReadService;
import com.melnonex.device.service.emv.EmvKernelService;
import com.melnonex.device.service.emv.TransContextService;
import com.pos.impl.module.basic.BasicModule;
import com.pos.impl.module.pin.PinModule;
import com.pos.impl.module.file.FileModule;
import com.pos.impl.module.printer.PrinterModule;
import com.pos.impl.module.key.WorkingKeyModule;
import com.pos.impl.module.config.ConfigModule;
import com.pos.impl.module.scanner.ScannerModule;
import com.pos.impl.module.storage.StorageModule;
import com.pos.impl.module.icc.IccModule;
import com.pos.impl.module.contactless.ContactlessModule;
import com.velraria.link.SyncSender;

public class DefaultDeviceHub extends AbstractDeviceHub{

	public DefaultDeviceHub(SyncSender sender) {
		super(sender);
	}

	
	/**
	 * Called from the AbstractDeviceHub constructor, so every module receives this hub before the
	 * DefaultDeviceHub constructor body runs; a second put for the same DeviceType would replace
	 * the first.
	 */
	@Override
	protected void registerDevices() {
		//普通设备
		deviceMap.put(DeviceType.COMMON_LCD, new FileModule(this));
		deviceMap.put(DeviceType.COMMON_KEYBOARD, new PinModule(this));
		deviceMap.put(DeviceType.COMMON_CARDREADER, new CardReadService(this));
		deviceMap.put(DeviceType.COMMON_PININPUT, new WorkingKeyModule(this));
		deviceMap.put(DeviceType.COMMON_SWIPER, new ContactlessModule(this));
		deviceMap.put(DeviceType.COMMON_INDICATOR_LIGHT, new PrinterModule(this));
		deviceMap.put(DeviceType.COMMON_ICCARD, new BasicModule(this));
		deviceMap.put(DeviceType.COMMON_SECURITY, new StorageModule(this));
		deviceMap.put(DeviceType.COMMON_EMV, new EmvKernelService(this));
		deviceMap.put(DeviceType.COMMON_RFCARD, new ScannerModule(this));
		deviceMap.put(DeviceType.COMMON_QPBOC, new TransContextService(this));
		deviceMap.put(DeviceType.COMMON_PRINTER, new ConfigModule(this));
		deviceMap.put(DeviceType.COMMON_BUZZER, new CardCommandService(this));
		deviceMap.put(DeviceType.COMMON_FILEIO, new IccModule(this));
		// COMMON_FILEIO and COMMON_STORAGE each get their own IccModule instance, so the two types
		// hold separate objects rather than one shared module.
		deviceMap.put(DeviceType.COMMON_STORAGE, new IccModule(this));
	}
}

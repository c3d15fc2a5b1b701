/*
 * Empty abstract subclass of DeviceDriverBase; DeviceModuleRegistry extends it.
 */
package com.melnonex.device;

import com.melnonex.core.DeviceDriverBase;

public abstract class DeviceBase extends DeviceDriverBase {
}

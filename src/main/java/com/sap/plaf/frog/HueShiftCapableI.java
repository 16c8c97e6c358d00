package com.sap.plaf.frog;

/**
 * A UI delegate whose hue-shift dependent defaults can be marked for reloading.
 */
public interface HueShiftCapableI
{
	/**
	 * @param hueshift_initialized false makes the delegate read its hue-shift defaults again
	 */
	void setHueShiftDefaultsInitialized(boolean hueshift_initialized);
}

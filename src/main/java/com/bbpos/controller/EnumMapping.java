/*
 * Translates values from the dispatch layer (PeripheralDevice, OnlineResponse) into controller
 * types (TlvResult, DeviceCommand), and CardEntryMode into the dispatch CardReadMode. toTlvResult
 * and toCardReadMode map fixed constants, and convertResponse copies a record field by field. All
 * three return null for null input. byName gives a generic name-based mapping with a caller-chosen
 * fallback.
 */
package com.bbpos.controller;

import com.bbpos.dispatch.CardReadMode;
import com.bbpos.dispatch.OnlineResponse;
import com.bbpos.dispatch.PeripheralDevice;

/**
 * Mapping between common enumerations and the related device enumerations
 *
 */
class EnumMapping {

	/**
	 * Any PeripheralDevice constant other than the five listed falls to default and yields null,
	 * so callers must handle null even for non-null input.
	 */
	protected static TlvResult toTlvResult(PeripheralDevice parseStatus)
	{
		TlvResult result = null;
		if (parseStatus != null)
		{
			switch (parseStatus)
			{
			case SUCCESS:
				result = TlvResult.SUCCESS;
				break;
			case TAG_NOT_FOUND:
				result = TlvResult.TAG_NOT_FOUND;
				break;
			case LENGTH_INCORRECT:
				result = TlvResult.LENGTH_INCORRECT;
				break;
			case TLV_INCORRECT:
				result = TlvResult.TLV_INCORRECT;
				break;
			case TAG_INCORRECT:
				result = TlvResult.TAG_INCORRECT;
				break;
			default:
				break;
			}
		}
		return result;
	}

	protected static DeviceCommand convertResponse(OnlineResponse responseRecord)
	{
		DeviceCommand response = null;
		if (responseRecord != null)
		{
			// A new DeviceCommand is built per call, and each field is assigned directly from the
			// record.
			response = new DeviceCommand();
			response.type = responseRecord.type; 
			response.length = responseRecord.length;
			response.data = responseRecord.data;
			response.code = responseRecord.code;
			response.checksum = responseRecord.checksum;
			response.index = responseRecord.index; 
			response.size = responseRecord.size;
		}
		return response;
	}

	/**
	 * Only the four listed entry modes map, and any other CardEntryMode constant returns null.
	 */
	protected static CardReadMode toCardReadMode(CardEntryMode cardEntryMode)
	{
		CardReadMode cardReadMode = null;
		if (cardEntryMode != null)
		{
			switch (cardEntryMode)
			{
			case SWIPE:
				cardReadMode = CardReadMode.SWIPE;
				break;
			case INSERT:
				cardReadMode = CardReadMode.INSERT;
				break;
			case TAP:
				cardReadMode = CardReadMode.TAP;
				break;
			case SWIPE_OR_INSERT:
				cardReadMode = CardReadMode.SWIPE_OR_INSERT;
				break;
			default:
				break;
			}
		}
		return cardReadMode;
	}

	/**
	 * The constant of the same name in type, or otherwise where it has none (and for null).
	 */
	protected static <T extends Enum<T>> T byName(Enum<?> value, Class<T> type, T otherwise)
	{
		// Matching uses name() alone, not ordinal, so for example a value named TAP returns the
		// TAP constant of type even when the two enums differ in order or size.
		for (T constant : type.getEnumConstants())
		{
			if (value != null && constant.name().equals(value.name()))
			{
				return constant;
			}
		}
		return otherwise;
	}
}

package com.pay.card;

import com.sdk.device.codec.BaseSerializer;

/**
 * Serializer for the return-status field of CardInfo. It adds nothing over BaseSerializer.
 */
public class ReturnStatusType extends BaseSerializer {

	protected ReturnStatusType() {
		super(null, null);
	}

}

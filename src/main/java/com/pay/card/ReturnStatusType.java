package com.pay.card;

import com.pos.api.module.common.swipe.SwipeStatus;
import com.pos.protocol.convert.BaseMessage;

/**
 * Serializer for the return-status field of CardInfo. The device sends the status ordinal.
 */
public class ReturnStatusType extends BaseMessage {

	protected ReturnStatusType() {
		super(SwipeStatus.class, null);
	}

}

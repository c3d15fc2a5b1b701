/*
 * Holds a CardData and a parameter table and passes both unchanged to callback.onCardData when
 * run; the controller argument is unused.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class NotifyCardDataTask implements Runnable {

	private final CardData cardData;
	private final Hashtable parameters;

	NotifyCardDataTask(EmvSwipeController controller, CardData cardData, Hashtable parameters) {
		this.cardData = cardData;
		this.parameters = parameters;
	}

	public final void run() {
		EmvSwipeController.callback.onCardData(cardData, parameters);
	}

}

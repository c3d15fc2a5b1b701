/*
 * Concrete WisePadController subclass whose constructor only calls the superclass constructor.
 */
package com.bbpos.bluetooth;

final class ReaderImpl extends WisePadController {

	protected ReaderImpl() {
		super();
	}
}

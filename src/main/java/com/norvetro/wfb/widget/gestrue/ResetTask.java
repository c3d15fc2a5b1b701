/*
 * Runs after GestureView's delay: clears the path and lines, returns every node to state 0,
 * redraws, and only then re-enables touch.
 */
package com.norvetro.wfb.widget.gestrue;

final class ResetTask implements Runnable {
	final GestureView gestureView;

	ResetTask(GestureView gestureView) {
		this.gestureView = gestureView;
	}

	public void run() {
		gestureView.path = new StringBuilder();
		gestureView.linePairs.clear();
		gestureView.drawPaths();
		for (GestureNode node : gestureView.nodes) {
			node.setState(0);
		}
		gestureView.invalidate();
		gestureView.enabled = true;
	}
	
}

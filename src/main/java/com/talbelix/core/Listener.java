package com.talbelix.core;

/**
 * Callbacks for when the implementing object is shown or hidden.
 *
 */
public interface Listener {
	/**
	 * Called when the implementer is shown. onHide is its counterpart on hiding.
	 */
	void onShow();
	void onHide();
}

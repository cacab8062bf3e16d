package com.talbelix.core;

/**
 * Callbacks for when the implementing object is shown or hidden.
 *
 */
public interface Listener {
	/**
	 * Called when the implementer is shown. hideAds is its counterpart on hiding.
	 */
	void showAds();
	void hideAds();
}

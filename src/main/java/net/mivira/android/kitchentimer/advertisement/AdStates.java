package net.mivira.android.kitchentimer.advertisement;

public enum AdStates {

	/** Regardless of banner or inter - doing nothing (idle) */
	NOTHING,
	
	/** Ad is loading */
	LOADING,
	
	/** Ad is loaded */
	READY,
	
	/** Interstitial is showing */
	SHOWING,
	
	/** Ad Failed to Load */
	FAILED,
}

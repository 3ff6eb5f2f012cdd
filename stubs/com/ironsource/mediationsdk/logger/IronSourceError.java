// Stand-in for the IronSource mediation SDK, which is not to be had here: no ad network is reached.
package com.ironsource.mediationsdk.logger;

/** Why a load failed. */
public class IronSourceError {
	private final String errorMessage;

	public IronSourceError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}

// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

/** Why a load failed. */
public class AdError {
	/**
	 * Only NO_FILL here, unlike the SDK's several error codes.
	 */
	public enum ErrorCode { NO_FILL }

	private final ErrorCode code;
	private final String message;

	AdError(ErrorCode code, String message) {
		this.code = code;
		this.message = message;
	}

	public ErrorCode getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}

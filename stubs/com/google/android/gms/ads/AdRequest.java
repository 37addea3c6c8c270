/*
 * Stand-in for the ad service's AdRequest, so that the app builds and runs without the ad SDK:
 * it carries nothing and is never sent anywhere.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

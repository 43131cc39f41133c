/*
 * Stand-in for the ad service's InitializationStatus: the ad service is not rebuilt, so it carries nothing.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

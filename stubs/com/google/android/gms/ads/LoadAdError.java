/*
 * Stand-in for the ad service's LoadAdError: the answer "no ad" that every stand-in load gives.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}

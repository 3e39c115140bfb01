package com.lbplay.sdk;

/** Stand-in for the LeBian update service's progress callback. */
public interface IDownloadProportionCallback {
	void onDownloadProportion(int proportion);
}

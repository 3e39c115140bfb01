package com.lbplay.sdk;

/** Stand-in for the LeBian update service's query callback. */
public interface IQueryUpdateCallback {
	void onUpdateResult(int result);
}

package com.time.tp.pkgcheck.face;

/** Stand-in for the package check's result callback. */
public interface ICheckResult {
	void onFal();

	void onSuc();
}

package com.jallera.cloudq.CWSPipe;

// Status of an operation
enum Status {
	OK,
	ERROR,
	/**
	 * Package-private, so only code in this package can use these values.
	 */
	NO_RESULT
}

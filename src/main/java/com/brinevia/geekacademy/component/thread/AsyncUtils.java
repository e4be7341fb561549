package com.brinevia.geekacademy.component.thread;

import java.io.Serializable;

/**
 * the utils contains bussinesType
 */
public class AsyncUtils {
	
	/**
	 * the different business type for PoolManager to get different ExecutorService
	 */
	public static enum Business implements Serializable {
		CPU, HIGH_IO, LOW_IO
	}
	
	
	/**
	 * the Priority type for FutureTask to compare
	 */
	public static enum Priority implements Serializable {
		/**
		 * setPriority in ExtendedAsyncTask maps MAX to 1, NORM to 5 and MIN to 10.
		 */
		NORM_PRIORITY, MIN_PRIORITY, MAX_PRIORITY
	}
	
	public class PoolNames {
		/**
		 * Same tag the manager falls back to for a null or empty tag.
		 */
		public static final String ASYNC = "async";
		public static final String IMAGE_LOADER = "imageloader";
	}
	
	
}

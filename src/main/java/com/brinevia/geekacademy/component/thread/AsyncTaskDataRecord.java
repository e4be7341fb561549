package com.brinevia.geekacademy.component.thread;

import java.io.Serializable;

/**
 * the AsynTaskRecord information
 */
public class AsyncTaskDataRecord implements Serializable {

	/**
	 * Start time and minimum begin at Long.MAX_VALUE and the maximum at -1, so the first sample
	 * passed to recordExecution always replaces each of them.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * get thread pool start Time
	 */
	private long threadPoolStartTime = Long.MAX_VALUE;
	
	/**
	 * task execute time
	 */
	private long taskExecuteTime = -1;
	/**
	 * total resume time
	 */
	private long totalResumeTime = -1;
	/**
	 * max execute time
	 */
	private long maxExecuteTime = -1;
	
	/**
	 * min execute time
	 */
	private long minExecuteTime = Long.MAX_VALUE;
	
	/**
	 * total execute time
	 */
	private long totalExecuteTime = -1;
	
	
	
	
	/**
	 * get current thread pool startTime time
	 * 
	 * @return threadPoolStartTime
	 */
	public long getThreadPoolStartTime() {
		return threadPoolStartTime;
	}

	/**
	 * set threadPoolStartTime
	 * 
	 * @param threadPoolStartTime
	 */
	public void setThreadPoolStartTime(long threadPoolStartTime) {
		this.threadPoolStartTime = threadPoolStartTime;
	}

	/**
	 * get task execute time
	 * 
	 * @return taskExecuteTime
	 */
	public long getTaskExecuteTime() {
		return taskExecuteTime;
	}

	/**
	 * set task execute time
	 * 
	 * @param taskExecuteTime
	 */
	public void setTaskExecuteTime(long taskExecuteTime) {
		this.taskExecuteTime = taskExecuteTime;
	}

	/**
	 * get total resume time
	 * 
	 * @return totalResumeTime
	 */
	public long getTotalResumeTime() {
		return totalResumeTime;
	}

	/**
	 * set total resume time
	 * 
	 * @param totalResumeTime
	 */
	public void setTotalResumeTime(long totalResumeTime) {
		this.totalResumeTime = totalResumeTime;
	}

	/**
	 * get maxExecuteTime
	 * 
	 * @return maxExecuteTime
	 */
	public long getMaxExecuteTime() {
		return maxExecuteTime;
	}

	/**
	 * set maxExecuteTime
	 * 
	 * @param maxExecuteTime
	 */
	public void setMaxExecuteTime(long maxExecuteTime) {
		this.maxExecuteTime = maxExecuteTime;
	}

	/**
	 * get minExecuteTime
	 * 
	 * @return minExecuteTime
	 */
	public long getMinExecuteTime() {
		return minExecuteTime;
	}

	/**
	 * set minExecuteTime
	 * 
	 * @param minExecuteTime
	 */
	public void setMinExecuteTime(long minExecuteTime) {
		this.minExecuteTime = minExecuteTime;
	}

	/**
	 * get total execute time
	 * 
	 * @return totalExecuteTime
	 */
	public long getTotalExecuteTime() {
		return totalExecuteTime;
	}

	/**
	 * set total execute time
	 * 
	 * @param totalExecuteTime
	 */
	public void setTotalExecuteTime(long totalExecuteTime) {
		this.totalExecuteTime = totalExecuteTime;
	}
	
	

	/**
	 * Equality covers only the last, total-resume, max and min times; the pool start time and
	 * total execute time are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AsyncTaskDataRecord other = (AsyncTaskDataRecord) obj;
		if (taskExecuteTime != other.taskExecuteTime)
			return false;
		if (totalResumeTime != other.totalResumeTime)
			return false;
		if (maxExecuteTime != other.maxExecuteTime)
			return false;
		if (minExecuteTime != other.minExecuteTime)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int hash = 1;
		// Uses the same four fields as equals, so equal records hash alike. Each long is cast to
		// int, keeping only its low 32 bits.
		hash = hash * 31 + (int) taskExecuteTime;
		hash = hash * 31 + (int) totalResumeTime;
		hash = hash * 31 + (int) maxExecuteTime;
		hash = hash * 31 + (int) minExecuteTime;
		return hash;
	}

	@Override
	public String toString() {
		StringBuilder tips = new StringBuilder();
		
		// Prints the same four fields that equals compares; the start time and total execute time
		// are not printed.
		tips.append("AsynTaskRecord Information [MaxThreadNum=").append(taskExecuteTime).append("ms, ");
		tips.append("TotalExecuteTime=").append(totalResumeTime).append("ms, ");
		tips.append("MaxExecuteTime=").append(maxExecuteTime).append("ms, ");
		tips.append("MinExecuteTime=").append(minExecuteTime);
		tips.append("]");
		
		return tips.toString();
	}
	
}

/*
 * Keeps one BusinessThreadPool per business type and tag in a map and routes tasks to it. Every
 * submit method resolves its pool through getPool, which fills in HIGH_IO and "async" for a
 * missing type or tag and creates a pool through PoolFactory when none is cached or the cached one
 * is shut down. Plain Runnables are wrapped in PriorityTask, ExtendedAsyncTask instances are
 * launched through their own execute methods, and PriorityTask instances are passed as given.
 * shutdownAll stops every pool and drops the map.
 */
package com.brinevia.geekacademy.component.thread;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.thread.AsyncUtils.Business;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Manager various ThreadPool
 */
public class ThreadPoolManager {

	private static ThreadPoolManager instance = null;

	/**
	 * Keys are the type name followed by the tag, e.g. "HIGH_IOasync"; shutdownAll sets this to
	 * null and nothing restores it.
	 */
	private Map<String, BusinessThreadPool> pools = new HashMap<String, BusinessThreadPool>();

	// Init HIGH_IO & LOW_IO ThreadPool
	private ThreadPoolManager() {
		// Both default-tag pools exist from construction, so calls that hard-code HIGH_IO and
		// "async" find one cached.
		createPool(Business.HIGH_IO, "async");
		createPool(Business.LOW_IO, "async");
	}

	public static ThreadPoolManager getInstance() {
		if (instance == null) {
			synchronized (ThreadPoolManager.class) {
				if (instance == null) {
					instance = new ThreadPoolManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Null type and tag resolve to the HIGH_IO "async" pool.
	 */
	public void executeTask(ExtendedAsyncTask extendedAsyncTask) {
		extendedAsyncTask.executeOnPool(getPool(null, null));
	}

	public void executeTaskInPool(ExtendedAsyncTask extendedAsyncTask, Business type, String mTag){
		extendedAsyncTask.executeOnPool(getPool(type, mTag));
	}
	
	public void executeTaskSerially(ExtendedAsyncTask extendedAsyncTask) {
		extendedAsyncTask.executeSerially(getPool(null, null));
	}

	public void executeTaskSeriallyInPool(ExtendedAsyncTask extendedAsyncTask, Business type, String mTag){
		extendedAsyncTask.executeSerially(getPool(type, mTag));
	}

	public void execute(Runnable runnable) {
		// Wrapped so the pool receives a PriorityTask; executeFuture skips this step for callers
		// that already hold one.
		PriorityTask priorityTask = new PriorityTask(runnable);
		getPool(Business.HIGH_IO, "async").execute(priorityTask);
	}

	public void executeInPool(Runnable runnable, Business type, String mTag) {
		PriorityTask priorityTask = new PriorityTask(runnable);
		getPool(type, mTag).execute(priorityTask);
	}

	public void executeFuture(PriorityTask priorityTask) {
		getPool(Business.HIGH_IO, "async").execute(priorityTask);
	}

	public void executeFutureInPool(PriorityTask priorityTask, Business type, String mTag) {
		getPool(type, mTag).execute(priorityTask);
	}

	public void executeTaskDelayed(ExtendedAsyncTask task, long delay, TimeUnit unit, Business type, String mTag) {
		task.executeDelayed(delay, unit, getPool(type, mTag));
	}

	public void executeDelayed(Runnable runnable, long delay, TimeUnit unit, Business type, String mTag) {
		PriorityTask priorityTask = new PriorityTask(runnable);
		getPool(type, mTag).executeDelayed(priorityTask, delay, unit);
	}

	public void executeFutureDelayed(PriorityTask priorityTask, long delay, TimeUnit unit, Business type, String mTag) {
		getPool(type, mTag).executeDelayed(priorityTask, delay, unit);
	}

	public void executeRepeated(Runnable runnable, long delay,long period ,TimeUnit unit, Business type, String mTag) {
		PriorityTask priorityTask = new PriorityTask(runnable);
		getPool(type, mTag).executeRepeated(priorityTask, delay, period, unit);
	}

	public void executeFutureRepeated(PriorityTask priorityTask, long delay,long period ,TimeUnit unit, Business type, String mTag) {
		getPool(type, mTag).executeRepeated(priorityTask, delay, period, unit);
	}

	
	/**
	 * Appending an enum uses its name here, so keys match the type + tag concatenation in
	 * createPool.
	 */
	private String keyOf(Business type, String mTag) {
		StringBuilder tips = new StringBuilder();
		tips.append(type).append(mTag);
		return tips.toString();
	}

	/**
	 * 
	 * @param type
	 *            default type:AsyncUtils.Business.HIGH_IO
	 * @param mTag
	 *            default tag:async eg: getThreadPool(Business.IO ,*DownLoadHttpUtil.* )
	 * @return the pool for the type and tag, created if missing
	 */
	public synchronized BusinessThreadPool getPool(Business type, String mTag) {
		if(type == null){
			type = Business.HIGH_IO;
		}
		if(mTag == null || mTag.isEmpty()){
			mTag = "async";
		}
		// After shutdownAll, pools is null, so every call builds a fresh pool that is never
		// cached. A pool shut down by its user (Hannibal's last release) is replaced.
		return null != pools ?
				null != pools.get(keyOf(type, mTag)) && !pools.get(keyOf(type, mTag)).isShutdown() ?
						pools.get(keyOf(type, mTag)) : 
						createPool(type, mTag) : 
				createPool(type, mTag);

	}

	private BusinessThreadPool createPool(Business type, String tag) {

		// The pool's sizes and queue come from PoolFactory; here it is only cached under its key,
		// and only while the map exists.
		BusinessThreadPool pool = PoolFactory.getInstance().newPool(type, tag);
		if (pools != null) {
			JkLogger.debug(Developer.TIANXI,Module.CONCURRENT, "type + mTag:" + type + tag);
			pools.put(type + tag, pool);
		}
		return pool;
	}
	
	/**
	 * pause the pool with identified type & tag
	 * @param type
	 * @param mTag
	 */
	public boolean pausePool(Business type, String mTag){
		boolean success = false;
		if(type == null){
			type = Business.HIGH_IO;
		}
		if(mTag == null || mTag.isEmpty()){
			mTag = "async";
		}
		if(pools != null){
			// The pool must already be cached; for an unknown type and tag, get returns null and
			// this throws NullPointerException. False means shutdownAll has run.
			pools.get(keyOf(type, mTag)).pause();
			success = true;
		}

		return  success;
	}

	/**
	 * resume the pool with identified type & tag
	 * @param type
	 * @param mTag
	 */
	public boolean resumePool(Business type, String mTag){
		boolean success = false;
		if(type == null){
			type = Business.HIGH_IO;
		}
		if(mTag == null || mTag.isEmpty()){
			mTag = "async";
		}
		if(pools != null){
			// Same lookup rules as pausePool: a missing pool throws, and false means shutdownAll
			// has run.
			pools.get(keyOf(type, mTag)).resume();
			success = true;
		}

		return  success;
	}

	/**
	 * shutdown now the pool with identified type & tag
	 * @param type
	 * @param mTag
	 */

	public boolean shutdownPool(Business type, String mTag){
		boolean success = false;
		if(type == null){
			type = Business.HIGH_IO;
		}
		if(mTag == null || mTag.isEmpty()){
			mTag = "async";
		}
		if(pools != null){
			// Removed before shutdownNow, so the next getPool for this key builds a new pool; a
			// missing key throws NullPointerException.
			pools.remove(keyOf(type, mTag)).shutdownNow();
			success = true;
		}

		return  success;	
	}

	/**
	 * shutdown now all the pools
	 */
	public synchronized void shutdownAll() {
		if(pools != null){
			for(Map.Entry<String , BusinessThreadPool> entry: pools.entrySet()){
				// shutdownNow interrupts running workers and drops queued tasks; delayed or
				// repeating runs still waiting on the shared schedule thread are skipped by each
				// pool's shutdown check.
				entry.getValue().shutdownNow();
			}
		}
		// From here on, pause, resume and shutdownPool return false, dumpAllStatistics logs
		// nothing and getPool hands out uncached pools.
		pools = null;
	}

	/**
	 * Output all tasks execution information
	 */
	public void dumpAllStatistics(){
		// Logs each cached pool in turn, each dump holding only that pool's lock.
		if(pools != null){
			for(Map.Entry<String , BusinessThreadPool> entry: pools.entrySet()){
				entry.getValue().dumpStatistics();
			}
		}
	}

}

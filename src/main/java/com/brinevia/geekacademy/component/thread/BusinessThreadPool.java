/*
 * Wraps ThreadPoolExecutor with a pause gate, named worker threads, delayed and repeating
 * submission, and per-pool timing statistics. The two scheduled forms post a message to one
 * HandlerThread shared by every pool, and that message hands the task back to this pool's workers.
 * Before each task starts, its worker passes the gate that pause() and resume() drive.
 * recordExecution folds one task's timing into the record, resetRecord starts a new one, and
 * dumpStatistics logs it beside the executor's own counts, all under the pool's lock.
 */
package com.brinevia.geekacademy.component.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.thread.AsyncUtils.Business;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread Pool extends the ThreadPoolExecutor for Business
 */
public class BusinessThreadPool extends ThreadPoolExecutor {


	/**
	 * Static, so every pool shares this one thread and its Looper; the first executeDelayed or
	 * executeRepeated call on any pool starts it.
	 */
	public final static HandlerThread SCHEDULE_THREAD = new HandlerThread("asyntask schedule handler");

	private final ThreadGroup threadGroup;
	private final ThreadFactory threadFactory;
	private PauseGate pauseController;

	private Business business = Business.HIGH_IO;
	private String tag = "async";
	/**
	 * Starts with the record's sentinel values, -1 for maximum and totals and Long.MAX_VALUE for
	 * minimum and start time.
	 */
	private AsyncTaskDataRecord record  = new AsyncTaskDataRecord();

	public BusinessThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, Business type, String mTag) {

		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		business = type;
		tag = mTag;
		pauseController = new PauseGate();
		threadGroup = new ThreadGroup("Group # " + type.name());
		// Names come from the type, the tag and a counter from 1: HIGH_IO with tag "async" gives
		// "HIGH_IO # async#1", then "#2".
		threadFactory = new ThreadFactory() {
			private final AtomicInteger threadCounter = new AtomicInteger(1);

			public Thread newThread(Runnable r) {
				return new Thread(threadGroup, r, type.name() + " # " + mTag + "#" + threadCounter.getAndIncrement());
			}
		};
		setThreadFactory(threadFactory);
	}
	
	/**
	 * Leaves business at HIGH_IO and tag at "async", so getters and logs report those defaults;
	 * threads are named like " user-define# asyncother1".
	 */
	public BusinessThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {

		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		pauseController = new PauseGate();
		threadGroup = new ThreadGroup("Group # other");
		threadFactory = new ThreadFactory() {
			private final AtomicInteger threadCounter = new AtomicInteger(1);
			public Thread newThread(Runnable r) {
				return new Thread(threadGroup, r, " user-define# " + tag + "other" + threadCounter.getAndIncrement());
			}
		};
		setThreadFactory(threadFactory);
	}
	
	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		try {
			// Runs on the worker just before the task; an interrupted wait is printed and, as
			// nothing is rethrown, the task still runs.
			pauseController.waitWhilePaused();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		super.beforeExecute(t, r);
	}

	public void resume() {
		pauseController.resume();
	}

	public void pause() {
		pauseController.pause();
	}

	/** Schedules the delayed execution on the shared HandlerThread. **/
	public void executeDelayed(final Runnable task, long delay, TimeUnit unit) {
		// A Thread can be started only once, so it is started only while still NEW; getLooper()
		// below waits until the started thread has its Looper.
		if (SCHEDULE_THREAD.getState() == Thread.State.NEW) {
			SCHEDULE_THREAD.start();
		}
	    // A new Handler is made per call. When the message fires, the task is handed to this pool,
	    // so it runs on a pool thread, not on the schedule thread; a pool shut down by then skips it.
	    Handler handler = new Handler(SCHEDULE_THREAD.getLooper()){
	        @Override
	        public void handleMessage(Message msg){
	            if (isShutdown()) {
	                return;
	            }
	            execute(task);
	            super.handleMessage(msg);
	        }
	    };
	    // toMillis truncates, so a delay of 1500 microseconds becomes 1 ms.
	    handler.sendEmptyMessageDelayed(0, unit.toMillis(delay));
	}
	
	/** Schedules the repeated execution on the shared HandlerThread. **/
	public void executeRepeated(final Runnable task, long delay, final long period, final TimeUnit unit) {
		if (SCHEDULE_THREAD.getState() == Thread.State.NEW) {
			SCHEDULE_THREAD.start();
		}
	    Handler handler = new Handler(SCHEDULE_THREAD.getLooper()){
	        @Override
	        public void handleMessage(Message msg){
	            // A pool that was shut down takes no more runs, and the repeat ends.
	            if (isShutdown()) {
	                return;
	            }
	            execute(task);
	            super.handleMessage(msg);
	            // The next run is posted only once the gate reads unpaused and is timed from then;
	            // while this loops, messages from other pools on the shared thread wait.
	            while (pauseController.isPaused()) {
	            }
	            this.sendEmptyMessageDelayed(0, unit.toMillis(period));
	        }
	    };
	    // Delay 2 s and period 5 s give runs near 2 s, 7 s and 12 s while unpaused, each timed
	    // from the previous hand-off.
	    handler.sendEmptyMessageDelayed(0, unit.toMillis(delay));
	}
	
	public Business getBusiness() {
		return business;
	}

	public String getTag() {
		return tag;
	}

	
	// ----------------------------- dumpStatistics ------------------------------------

	 /**
     *  initial the record parameter before execute task
     */
    public synchronized void resetRecord(){
    	// Restores the sentinels, so the next recordExecution sets start, minimum and maximum from
    	// its own task.
    	record = new AsyncTaskDataRecord();
    }
    
    /**
     * store the threadpool task data record
     * @param beginTime
     */
    public synchronized void recordExecution(long beginTime){
    	
    	if(beginTime < record.getThreadPoolStartTime()){
    		record.setThreadPoolStartTime(beginTime);
    	}
    	
    	long cur = System.currentTimeMillis();
    	long taskExecuteTime = cur - beginTime;
    	record.setTaskExecuteTime(taskExecuteTime);
    	
    	// Trace: beginTime 1000 and now 1250 give 250 ms; the -1 maximum and Long.MAX_VALUE
    	// minimum both become 250.
    	if(taskExecuteTime > record.getMaxExecuteTime()){
    		record.setMaxExecuteTime(taskExecuteTime);
    	}
    	if(taskExecuteTime < record.getMinExecuteTime()){
    		record.setMinExecuteTime(taskExecuteTime);
    	}
    	
    	// The clock is read again here; the running total starts from -1, so after that 250 ms
    	// task it holds 249.
    	long totalResumeTime = System.currentTimeMillis() - record.getThreadPoolStartTime();
    	record.setTotalResumeTime(totalResumeTime);
    	record.setTotalExecuteTime(taskExecuteTime + record.getTotalExecuteTime());
    	    	
    }
    
    /**
     * output the threadpool task data record
     */
    protected synchronized void dumpStatistics(){

    	JkLogger.info(Developer.TIANXI,Module.CONCURRENT, "------------------" + business.name() + "#" + tag
				+ "------------------begin" + this);
		
    	JkLogger.info(Developer.TIANXI,Module.CONCURRENT ,business.name() + "-->Total task:"
				+ (getCompletedTaskCount() + getActiveCount()));
    	
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT ,business.name() + "-->Task completed:"
				+ getCompletedTaskCount());
		
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, business.name() + "-->Thread number now:"
				+ getActiveCount());
		
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, business.name() + "-->Max threads in pool:"
				+ getLargestPoolSize());

		
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, "-->Execute time of this task:"
				+ record.getTaskExecuteTime() + "ms");
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, "-->Max Execute time of one task:"
				+ record.getMaxExecuteTime() + "ms");
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, "-->Min Execute time of one task:"
				+ record.getMinExecuteTime() + "ms");
		// Averages divide by completed count plus one, so an idle pool divides by 1; 600 ms with 2
		// completed tasks logs 200 ms.
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, "-->Ave Execute time of one task:"
				+ record.getTotalExecuteTime() / (getCompletedTaskCount() + 1)+ "ms");
		
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, "-->Resume time of all tasks:"
				+ record.getTotalResumeTime()+ "ms");
		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, "-->Ave Resume time of one task:"
				+ record.getTotalResumeTime() / (getCompletedTaskCount() + 1)+ "ms");

		JkLogger.info(Developer.TIANXI,Module.CONCURRENT, "------------------" + business.name() + "#" + tag
				+ "------------------end" + this);
    	
    }
    

}

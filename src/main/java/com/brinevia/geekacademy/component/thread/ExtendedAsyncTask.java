/*
 * Runs a doInBackground computation on a BusinessThreadPool and delivers its result, progress and
 * cancellation back through one static Handler. Each execute method moves the task from PENDING to
 * RUNNING, calls onPreExecute on the caller's thread, copies params and priority into the worker
 * callable, then submits the single future directly, through a per-pool serial queue, after a
 * delay, or repeatedly. When the future completes, done() posts a message that ResultHandler turns
 * into finish, onProgressUpdate or onCancelled. A task object can be launched once.
 */
package com.brinevia.geekacademy.component.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ExtendedAsyncTask<Params, Progress, Result>  {
	
		private static final String TAG = "ExtendedAsyncTask";
	    private static final int MESSAGE_POST_RESULT = 0x1;
	    private static final int MESSAGE_POST_PROGRESS = 0x2;

	    private static final int MESSAGE_POST_CANCEL = 0x3;

	    /**
	     * Built during class initialization with Handler's no-argument constructor, so it binds to
	     * the Looper of the thread that first initializes this class; calling prepareHandler early
	     * on the intended thread fixes that choice.
	     */
	    static final ResultHandler messageHandler = new ResultHandler(); 
	    public static void prepareHandler() {
	    	messageHandler.getLooper();
	    }
	    
		private volatile Status status = Status.PENDING;
		Params[] params;
		/**
		 * Value for Process.setThreadPriority, where lower means higher scheduling priority;
		 * setPriority stores 1, 5 or 10.
		 */
		private int threadPriority = 5;
		BusinessThreadPool executor;
		private boolean recordTime=false;
		/** Set by executeRepeated; the future then runs again on each period. */
		private volatile boolean repeated = false;
		private long startTime;
		/**
		 * Indicates the current status of the task. Each status will be set only once
		 * during the lifetime of a task, once this status is set it will never change.
		 */
		public enum Status {
			/**
			 * Indicates that the task has not been executed yet.
			 */
			PENDING,
			/**
			 * Indicates that the task is running.
			 */
			RUNNING,
			/**
			 * Indicates that {@link ExtendedAsyncTask#onPostExecute(Object)} has finished.
			 */
			FINISHED,
		}
		
		/**
		 * Callable class used to take params and set execution priority
		 */
		private abstract static class WorkerCallable<Params,Result> implements Callable<Result> {
			Params[] params;
			/**
			 * The future reads this default when it is constructed; the execute methods later copy
			 * the task's own priority in.
			 */
			int threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
		}
		
		
		/**
		 * FutureTask among ThreadPool 
		 */
	    @SuppressWarnings("rawtypes")
	    public abstract class PriorityFutureTask extends FutureTask<Result> implements Comparable<Object>  {
	            int priority;

	            @SuppressWarnings("unchecked")
				public PriorityFutureTask(WorkerCallable callable) {
	                super(callable);
	                this.priority = callable.threadPriority;

	            }

	            @Override
	            public int compareTo(Object another) {
	                // Lower numbers order first: 1 against 10 returns -1, so MAX_PRIORITY sorts
	                // ahead of MIN_PRIORITY; objects of any other type compare as equal.
	                if (another instanceof ExtendedAsyncTask.PriorityFutureTask) {
	                    if (this.priority < ((PriorityFutureTask)another).priority) return -1;
	                    else if (this.priority > ((PriorityFutureTask)another).priority) return 1;
	                    else return 0;
	                } else if (another instanceof PriorityTask) {
	                    if (this.priority < ((PriorityTask)another).priority) return -1;
	                    else if (this.priority > ((PriorityTask)another).priority) return 1;
	                    else return 0;
	                } else {
	                    return 0;
	                }
	            }
	            
	    }
	    
		private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {

			@Override
			public Result call() throws Exception {	
		          // Applied to the pool thread that runs this call, and it stays on that thread
		          // for later tasks that do not set their own.
		          android.os.Process.setThreadPriority(threadPriority);
				  return doInBackground(params);
			}
		};
		
	    private int getThreadPriority() {
	        return threadPriority;
	    }	    
	    
	    public void setPriority(AsyncUtils.Priority priority) {
	    	// Null falls back to NORM_PRIORITY, which also keeps the switch from throwing on null.
	    	priority = priority == null ? AsyncUtils.Priority.NORM_PRIORITY : priority;
	        switch (priority) {
	            case MAX_PRIORITY:
	                this.threadPriority = 1;
	                break;
	            case MIN_PRIORITY:
	                this.threadPriority = 10;
	                break;
	            case NORM_PRIORITY:
	                this.threadPriority = 5;
	                break;
	        }
	    }	 

	    private Params[] getParams() {
	        return params;
	    }	    
	    
	    public void setParams(Params[] params) {
	        this.params = params;
	    }

	    public final Status getStatus() {
	        return status;
	    }
	    

		/**
		 * Runs on the calling thread before {@link #doInBackground}.
		 * 
		 * @see #onPostExecute
		 * @see #doInBackground
		 */
		protected void onPreExecute() {
		}

		/**
		 * <p>
		 * Runs on the message handler's thread after {@link #doInBackground}. The specified result is the value returned by
		 * {@link #doInBackground}.
		 * </p>
		 * 
		 * <p>
		 * This method won't be invoked if the task was cancelled.
		 * </p>
		 * 
		 * @param result
		 *            The result of the operation computed by {@link #doInBackground}.
		 * 
		 * @see #onPreExecute
		 * @see #doInBackground
		 * @see #onCancelled()
		 */
		protected void onPostExecute(Result result) {
		}
		

		protected void onProgressUpdate(Progress... progressBars){
		}
		
		
	    
		protected abstract Result doInBackground(Params... params);
		
		protected void onCancelled(){
		}

	    public final boolean isCancelled() {
	        return future.isCancelled();
	    }

	    public final boolean cancel(boolean mayInterruptIfRunning){
	        return future.cancel(mayInterruptIfRunning);
	    }	    

	    
	    public final Result get() throws InterruptedException, ExecutionException {
	    		return future.get();
	    }
	    public final Result getWithTimeout(long timeout, TimeUnit unit) throws InterruptedException,
				ExecutionException, TimeoutException{
			return future.get(timeout, unit);
	    }
	    
        
		
		@SuppressWarnings("unchecked")
		public final ExtendedAsyncTask<Params, Progress, Result> executeOnPool(BusinessThreadPool bthreadPool){
			
			// Any status other than PENDING throws here; the same guard opens all four execute
			// methods.
			if (status != Status.PENDING) {
				switch (status) {
				case FINISHED:
					throw new IllegalStateException(
							"Cannot execute task: the task has already been executed "
									+ "(a task can be executed only once)");
				case RUNNING:
					throw new IllegalStateException(
							"Cannot execute task: the task is already running.");
				}
			}

			status = Status.RUNNING;

			onPreExecute();

	        // Copied at launch, so calling setParams or setPriority afterwards does not change
	        // this run.
	        worker.params = getParams();
	        worker.threadPriority = getThreadPriority();	
	        if (recordTime){
	        	executor = bthreadPool;
	        	startTime = System.currentTimeMillis();
	        }
	        
	        ((PriorityFutureTask) future).priority = worker.threadPriority;
	        // The priority was fixed at construction from the worker default, so it is overwritten
	        // before submission for the pool's ordering to see the chosen value.
	        bthreadPool.execute(future);
	        
			return this;
		}

	    /**
	     * Keyed by pool identity and never cleared, so all serial tasks on one pool share one
	     * queue.
	     */
	    private static final Map<BusinessThreadPool, SerialExecutor> serialExecutors = new HashMap<BusinessThreadPool, SerialExecutor>();

	    private static SerialExecutor serialExecutorFor(BusinessThreadPool pool) {
	        synchronized (serialExecutors) {
	            SerialExecutor serial = serialExecutors.get(pool);
	            if (serial == null) {
	                serial = new SerialExecutor(pool);
	                serialExecutors.put(pool, serial);
	            }
	            return serial;
	        }
	    }

	    public final ExtendedAsyncTask<Params, Progress, Result> executeSerially(BusinessThreadPool bthreadPool) {
	        if (status != Status.PENDING) {
	            switch (status) {
	                case RUNNING:
	                    throw new IllegalStateException("Cannot execute task:"
	                            + " the task is already running.");
	                case FINISHED:
	                    throw new IllegalStateException("Cannot execute task:"
	                            + " the task has already been executed "
	                            + "(a task can be executed only once)");
	            }
	        }
	        status = Status.RUNNING;
			onPreExecute();

			worker.params = getParams();
			worker.threadPriority = getThreadPriority();
			if (recordTime){
				executor = bthreadPool;
				// Only the serial path clears the pool's statistics at launch.
				bthreadPool.resetRecord();
				startTime = System.currentTimeMillis();
			}	  
			// The future goes through the pool's shared SerialExecutor that forwards one command at
			// a time to the pool.
			((PriorityFutureTask) future).priority = worker.threadPriority;
			serialExecutorFor(bthreadPool).execute(future);
			
			return this;
	    }
       // ------------------------------ 调用线程池内函数--------------------------
	    public final ExtendedAsyncTask<Params, Progress, Result> executeDelayed(long delay,TimeUnit unit ,BusinessThreadPool bthreadPool) {
	        if (status != Status.PENDING) {
	            switch (status) {
	                case RUNNING:
	                    throw new IllegalStateException("Cannot execute task:"
	                            + " the task is already running.");
	                case FINISHED:
	                    throw new IllegalStateException("Cannot execute task:"
	                            + " the task has already been executed "
	                            + "(a task can be executed only once)");
	            }
	        }
	        status = Status.RUNNING;
			onPreExecute();

			worker.params = getParams();
			worker.threadPriority = getThreadPriority();
			if (recordTime){
				executor = bthreadPool;
				startTime = System.currentTimeMillis();
			}	  
			((PriorityFutureTask) future).priority = worker.threadPriority;
			// If the pool is shut down when the delay ends, the run is skipped, no callback fires
			// and the status stays RUNNING.
			bthreadPool.executeDelayed(future,delay,unit);
			
			return this;
	    }
	    public final ExtendedAsyncTask<Params, Progress, Result> executeRepeated(long delay,long period,TimeUnit unit ,BusinessThreadPool bthreadPool) {
	        if (status != Status.PENDING) {
	            switch (status) {
	                case RUNNING:
	                    throw new IllegalStateException("Cannot execute task:"
	                            + " the task is already running.");
	                case FINISHED:
	                    throw new IllegalStateException("Cannot execute task:"
	                            + " the task has already been executed "
	                            + "(a task can be executed only once)");
	            }
	        }
	        status = Status.RUNNING;
			onPreExecute();

			worker.params = getParams();
			worker.threadPriority = getThreadPriority();
			if (recordTime){
				executor = bthreadPool;
				startTime = System.currentTimeMillis();
			}	  
			// A repeated future runs and resets each period, so doInBackground runs every time and
			// no result is posted.
			repeated = true;
			((PriorityFutureTask) future).priority = worker.threadPriority;
			bthreadPool.executeRepeated(future, delay, period, unit);
			
			return this;
	    }
	    
	    /**
	     * Must stay declared after worker: field initializers run in order and this constructor
	     * reads worker.threadPriority.
	     */
	    private final FutureTask<Result> future = new PriorityFutureTask(worker) {

	              @Override
	              public void run() {
	                  if (repeated) {
	                      // runAndReset leaves the future uncompleted after a normal run, so
	                      // done() fires for a repeated task only when doInBackground throws or
	                      // the future is cancelled.
	                      runAndReset();
	                  } else {
	                      super.run();
	                  }
	              }
	              
	              @SuppressWarnings("unchecked")
				  @Override
	              protected void done() {
    				  Result result = null;
	                  try {
	                      // done() runs after completion, so get() returns at once with the result
	                      // or throws the stored failure.
	                      result = get();

	                  } catch (InterruptedException e) {
	                      Log.w(TAG, e);
	                  } catch (ExecutionException e) {
	                      // Thrown on the thread that completed the future, normally a pool
	                      // worker; no message reaches the handler.
	                      throw new RuntimeException("An error occured while executing doInBackground()",
	                              e.getCause());
	                  } catch (CancellationException e) {
	                      // Cancellation posts only a cancel message with null data; onPostExecute
	                      // is skipped and status stays RUNNING.
	                      messageHandler.obtainMessage(MESSAGE_POST_CANCEL,
	                              new TaskMessage<Result>(ExtendedAsyncTask.this, (Result[]) null)).sendToTarget();	                      
	                      return;
	                  } catch (Throwable t) {
	                      throw new RuntimeException("An error occured while executing "
	                              + "doInBackground()", t);
	                  }

	                  // The varargs constructor wraps the single result in a one-element array,
	                  // read back as data[0].
	                  messageHandler.obtainMessage(MESSAGE_POST_RESULT,
	                          new TaskMessage<Result>(ExtendedAsyncTask.this, result)).sendToTarget();
	          
	              }
	              
	          };
	          
	          
			protected final void publishProgress(Progress... progress) {
				messageHandler.obtainMessage(MESSAGE_POST_PROGRESS, new TaskMessage<Progress>(this, progress)).sendToTarget();
			}
		
		/**
		 * Runs on the handler's thread: onPostExecute, then FINISHED, then, only with recordTime
		 * set, the elapsed time since launch is recorded and the statistics logged.
		 */
		private void finish(Result result) {
			onPostExecute(result);
			status = Status.FINISHED;
			if(recordTime){
				executor.recordExecution(startTime);
				executor.dumpStatistics();
			}
		}

		private static class ResultHandler extends Handler {
			@SuppressWarnings("rawtypes")
			@Override
			public void handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				TaskMessage<Object> message = (TaskMessage<Object>) msg.obj;
				switch (msg.what) {
				case MESSAGE_POST_RESULT:
					// There is only one result
					message.task.finish(message.data[0]);
					break;
				case MESSAGE_POST_PROGRESS:
					message.task.onProgressUpdate(message.data);
					break;
				case MESSAGE_POST_CANCEL:
					// Cancel messages carry null data, so this branch must not read message.data.
					message.task.onCancelled();
					break;
				default:
					break;
				}
			}
		}

		private static class TaskMessage<Data> {
			final ExtendedAsyncTask task;
			final Data[] data;

			@SuppressWarnings("unused")
			TaskMessage(ExtendedAsyncTask task, Data... data) {
				this.task = task;
				this.data = data;
			}
		}
		
		  @SuppressWarnings("rawtypes")
		private static class SerialExecutor implements Executor {
			  	/**
			  	 * Guarded by this executor's lock; active holds the command now handed to the
			  	 * pool, or null when none is in flight.
			  	 */
			  	private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
			  	private Runnable active;
			  	private BusinessThreadPool executor;
			  	
			  	private SerialExecutor(BusinessThreadPool e){
			  		this.executor=e;
			  	}

			 
				public  synchronized void execute(final Runnable command) {
					// The finally block hands the next queued command to the pool even when this
					// one throws, so a failure does not stall the queue.
					tasks.offer(new PriorityTask(new Runnable() {
						 public void run() {
								try {
									command.run();
								} finally {
									scheduleNext();
								}     	        
							}

					}));
					// Only an idle queue starts a chain here; otherwise the running command's
					// finally block starts the next.
					if (active == null) {
						scheduleNext();
					}
				}

				protected synchronized void scheduleNext() {
					// An empty queue sets active to null so the next execute restarts the chain; A
					// and B submitted together run as A, then B.
					if ((active = tasks.poll()) != null) {
						executor.execute(active);
					}
				}
		  	
		  }
}

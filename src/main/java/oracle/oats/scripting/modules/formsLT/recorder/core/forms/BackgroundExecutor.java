/*
 * Runs submitted tasks one after another on a single worker thread and keeps each task's Future so
 * callers can wait for the queue to drain. asyncExec submits a task and records its Future while
 * holding the task list's lock. flush checks that list every 100 ms until every Future is done.
 * shutDown sets the stop flag and shuts the executor down; after that, asyncExec drops new tasks
 * and flush returns at once. Submission and polling errors are logged and passed to the exception
 * listener.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.oats.scripting.modules.formslt.recorder.core.IExceptionListener;

import org.apache.log4j.Logger;

public class BackgroundExecutor {
    private boolean m_isStopped = false;
	static Logger logger = Logger.getLogger(BackgroundExecutor.class);
	private final ExecutorService executor;
	private List<Future> m_taskList = new ArrayList<Future>();
    private IExceptionListener m_exListener = null;
    
    
    public BackgroundExecutor(IExceptionListener exListener){
    	// A single worker thread means tasks run strictly in the order they were submitted.
    	executor= Executors.newSingleThreadExecutor();
    	m_exListener = exListener;
    }


	public void asyncExec(final Runnable runnable) {
		if (m_isStopped) return;
		synchronized (m_taskList) {
		    try {
		           m_taskList.add(executor.submit(runnable));
		           logger.debug("Runnable successfully Submitted and added to Future Blocking List");
		    } catch (Exception e) {
		    	logger.error("BackgroundExecutor Exception: " + e,e);
		    	m_exListener.onException(e);
		        
		    }
			m_taskList.notifyAll();
		}
		
	}
	
    public void flush(){    	
        while (isFuturesComplete() == false && m_isStopped == false)
        {
             try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// keep polling until all tasks are done or the executor is stopped
			}
        }
    }
    
    /**
     * Returns true only when every recorded Future is done, so an empty list counts as complete.
     */
    private boolean isFuturesComplete(){
    	synchronized (m_taskList) {
    		try {
                for (Future f : m_taskList) {
                     if (f.isDone() == false) {
                         logger.debug("BackgroundExecutor FutureChecks incomplete");
                         return false;
                     }
                }
                logger.info("BackgroundExecutor FutureChecks Complete");
                m_taskList.notifyAll();
    		} catch(Exception e){
    			logger.error("BackgroundExecutor FutureCheckException: " + e,e);
    			m_exListener.onException(e);
    			return false;
    		}
            return true;
		}
    
    }

    public void shutDown() {        
    	m_isStopped = true;
		synchronized (m_taskList) 
		{
			executor.shutdown();
			m_taskList.notifyAll();
		}
        
    }    
}

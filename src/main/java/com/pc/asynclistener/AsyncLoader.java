package com.pc.asynclistener;

/**
 * Runs load() on a background thread and reports start, result or failure to one listener.
 */
public abstract class AsyncLoader<T>  {
	private Listener<T> listener;
	
	public AsyncLoader() {
		
	}

	public AsyncLoader(Listener<T> listener) {
		this.listener = listener;
	}

	public void setListener(Listener<T> listener) {
		this.listener = listener;
	}
	
	/**
	 * Start the asynchronous load. The listener is notified of load events
	 * @throws NullPointerException if the listener has yet to be set
	 */
	public void start(){
		start(true);
	}
	
	/**
	 * Package-private overload; passing false skips onStart so a caller can deliver that event
	 * itself.
	 */
	void start(final boolean emitStartEvent){
		if(listener == null){
			throw new NullPointerException();
		}
		// Each call starts a new thread, so load() and every callback run off the caller's thread.
		new Thread(){
			public void run() {
				if(emitStartEvent){
					listener.onStart();
				}
				try{
					T object = load();
					listener.onSuccess(object);
				}catch(Exception ex){
					listener.onException(ex);
				}
			};
		}.start();
	}

	/**
	 * Load the object being asked for synchronously.
	 */
	public abstract T load();
}

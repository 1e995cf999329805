/*
 * Fans one load's events out to many listeners and remembers the last one, so listeners added late
 * catch up. Every method is synchronized on the hub, so adding, removing and delivery never
 * interleave, and callbacks run while the lock is held. A listener that throws during delivery is
 * dropped. The status moves from BEFORE_START to AFTER_START, then to AFTER_SUCCESS or
 * AFTER_EXCEPTION.
 */
package com.pc.asynclistener;

import java.util.Iterator;
import java.util.LinkedList;

public class ListenerHub<T> implements Listener<T> {
	private LinkedList<Listener<T>> listeners = new LinkedList<Listener<T>>();
	private static final int BEFORE_START = 0;
	private static final int AFTER_START = 1;
	private static final int AFTER_SUCCESS = 2;
	private static final int AFTER_EXCEPTION = 3;
	private int status = BEFORE_START;
	private T success;
	private Exception exception;

	/**
	 * A late listener is replayed the events already seen: after success it gets onStart, then
	 * onSuccess with the stored result. These replay calls are not wrapped in try, so a throw
	 * reaches the caller.
	 */
	public synchronized void addListener(Listener<T> listener) {
		// when these listeners are added, they need to catch
		// up to the current state of the first listener;
		listeners.add(listener);
		switch (status) {
		case BEFORE_START:
			// do nothing
			break;
		case AFTER_START:
			listener.onStart();
			break;
		case AFTER_SUCCESS:
			listener.onStart();
			listener.onSuccess(success);
			break;
		case AFTER_EXCEPTION:
			listener.onStart();
			listener.onException(exception);
			break;
		default:
			throw new RuntimeException("Unknown status " + status);
		}
	}

	/**
	 * The cases fall through. A listener removed before start gets onStart and then
	 * onException("Stop listener"), one removed after start gets only onException, and one removed
	 * after completion gets nothing more.
	 */
	public synchronized void removeListener(Listener<T> listener) {
		listeners.remove(listener);
		switch (status) {
		case BEFORE_START:
			listener.onStart();
		case AFTER_START:
			listener.onException(new Exception("Stop listener"));
		case AFTER_SUCCESS:
		case AFTER_EXCEPTION:
			break;
		default:
			throw new RuntimeException("Unknown status: " + status);
		}
	}

	@Override
	public synchronized void onStart() {
		for (Iterator<Listener<T>> it = listeners.iterator(); it.hasNext();) {
			Listener<T> each = it.next();
			try {
				each.onStart();
			} catch (Exception ex) {
				// Removing through the iterator lets the loop go on to the remaining listeners.
				it.remove();
			}
		}
		status = AFTER_START;
	}

	@Override
	public synchronized void onSuccess(T object) {
		success = object;
		for (Iterator<Listener<T>> it = listeners.iterator(); it.hasNext();) {
			Listener<T> each = it.next();
			try {
				each.onSuccess(object);
			} catch (Exception ex) {
				it.remove();
			}
		}
		status = AFTER_SUCCESS;
	}

	@Override
	public synchronized void onException(Exception ex) {
		exception = ex;
		for (Iterator<Listener<T>> it = listeners.iterator(); it.hasNext();) {
			Listener<T> each = it.next();
			try {
				each.onException(ex);
			} catch (Exception exp) {
				it.remove();
			}
		}
		status = AFTER_EXCEPTION;
	}

}

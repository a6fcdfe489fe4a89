/*
 * Object pool: acquire takes a released object from a concurrent queue, or asks the subclass to
 * create a new one when the queue is empty.
 */
package com.vm.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class ObjectPool {

	private final Queue pool = new ConcurrentLinkedQueue();

	protected abstract Object create();

	/**
	 * The object is queued unchanged, and a null argument makes the queue throw
	 * NullPointerException.
	 */
	public final void release(Object object) {		
		pool.offer(object);
	}
	
	public final Object acquire() {
		Object object = pool.poll();
		if (object == null) {
			object = create();
		}
		return object;
	}
	
}

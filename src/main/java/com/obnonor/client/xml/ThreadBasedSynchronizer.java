package com.obnonor.client.xml;

import java.util.Stack;

// while this thread's top state is false, bridges write nothing back
public class ThreadBasedSynchronizer {
	private static final ThreadLocal<Stack> states = ThreadLocal.withInitial(Stack::new);

	/**
	 * Each push needs a pop on the same thread.
	 */
	public static void pushSynchronizationState(boolean state) {
		states.get().push(Boolean.valueOf(state));
	}

	public static void popSynchronizationState(boolean state) {
		// Popping an empty stack throws EmptyStackException.
		states.get().pop();
	}

	public static boolean isSynchronizing() {
		Stack stack = states.get();
		// With nothing pushed, the thread counts as synchronising.
		return stack.isEmpty() || ((Boolean) stack.peek()).booleanValue();
	}
}

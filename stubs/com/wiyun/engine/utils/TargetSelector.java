// Stand-in for the native game engine: a method of a target called by its signature.
package com.wiyun.engine.utils;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String signature;
	private final String name;
	private final Class<?>[] types;
	private final Object[] args;
	private Method method;

	/** signature is "name(float,int,Object,..)"; args are passed in that order. */
	public TargetSelector(Object target, String signature, Object[] args) {
		this.target = target;
		this.signature = signature;
		this.args = args;
		int open = signature.indexOf('(');
		name = signature.substring(0, open).trim();
		String params = signature.substring(open + 1, signature.lastIndexOf(')')).trim();
		String[] list = params.length() == 0 ? new String[0] : params.split(",");
		types = new Class<?>[list.length];
		for (int i = 0; i < list.length; i++) {
			String t = list[i].trim();
			types[i] = t.equals("float") ? float.class : t.equals("int") ? int.class
					: t.equals("boolean") ? boolean.class : Object.class;
		}
	}

	/** Replaces one argument in place; later calls see it. */
	public void setArgument(int index, int value) {
		args[index] = value;
	}

	/** Engine-internal: calls the method with dt as its first (float) argument. */
	public void invoke(float dt) {
		if (args.length > 0)
			args[0] = dt;
		invoke();
	}

	/** Engine-internal: calls the method with the current arguments; a missing method is logged. */
	public void invoke() {
		try {
			if (method == null)
				method = target.getClass().getMethod(name, types);
			method.invoke(target, args);
		} catch (NoSuchMethodException e) {
			Log.w("WiEngine", "no method " + signature + " on " + target.getClass().getName());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new RuntimeException(cause);
		}
	}
}

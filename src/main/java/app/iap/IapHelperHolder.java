/*
 * Lazily builds one shared holder and returns it until reset clears the field, after which the
 * next getInstance builds a new one; the listener getters return null and the setters store
 * nothing.
 */
package app.iap;

import listener.IapStateListener;
import listener.IapUpdateListener;

public class IapHelperHolder {
	private static IapHelperHolder instance;
	
	private IapHelperHolder() {
	}

	public static void reset() {
		instance = null;
	}

	public static IapHelperHolder getInstance() {
		if (instance == null) {
			instance = new IapHelperHolder();
		}
		return instance;
	}

	public IapStateListener getStateListener() {
		return null;
	}

	public void setStateListener(IapStateListener stateListener) {
	}

	public IapUpdateListener getUpdateListener() {
		return null;
	}

	public void setUpdateListener(IapUpdateListener updateListener) {
	}
}

/*
 * Keeps one process-wide helper that binds to a billing service named by an explicit component and
 * tracks the link in connectionState (1 connected, 0 not), service and serviceConnection.
 * bindIapService either reports success at once or starts a bind whose outcome arrives in the
 * ServiceConnection callbacks; every outcome goes through onBindFinished, which removes one entry
 * from pendingCallbacks via getPurchaseResult. disconnect undoes the binding, resets that state,
 * empties pendingCallbacks and clears endInProgress under lock, so a later bindIapService starts
 * over.
 */
package app.iap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;

import aidl.IapService;
import model.PurchaseResult;

/**
 * Billing interface class.
 */
public class IapHelper extends IapBase {
    private static final String TAG = "d";
    /**
     * Guards writes to endInProgress; endInProgressFlag is the one place that takes it.
     */
    private static final Object lock = new Object();
    /**
     * Cleared by endInProgressFlag()
     */
    static boolean endInProgress = false;
    /**
     * Pay Single instance
     */
    private static IapHelper instance;
    private boolean bound = true;
    /**
     * Context
     */
    private Context context = null;
    /**
     * Product Type
     */
    private String productType = "";
    /**
     * IAP Service interface
     */
    private IapService service = null;
    /**
     * IapService connection callback
     */
    private ServiceConnection serviceConnection = null;
    /**
     * Used as a queue: consumePendingCallback removes from index 0, the oldest entry, and
     * resetQueue clears whatever remains.
     */
    private ArrayList pendingCallbacks = new ArrayList();
    /**
     * IapHelperHolder : Helper holder
     */
    private IapHelperHolder helperHolder = null;

    /**
     * Connection status
     */
    private int connectionState = 0;

    /**
     * Operation mode
     */
    private int mode;

    /**
     * @param context Context
     */
    private IapHelper(final Context context) {
        // Starts in production mode, whose OperationMode value is 0.
        this.mode = OperationMode.OPERATION_MODE_PRODUCTION.getValue();
        setContext(context);
        // On a new helper helperHolder is still null, so initHelper just takes the shared
        // IapHelperHolder instance.
        initHelper();    // 初始化Helper
    }

    /**
     * Setting app context
     *
     * @param context app context
     */
    private void setContext(Context context) {
        // Keeping the application context instead of the caller's stops the long-lived singleton
        // from holding a short-lived context such as an Activity. A null context throws a
        // NullPointerException here.
        this.context = context.getApplicationContext();
    }

    /**
     * init
     */
    private void initHelper() {
        // When a holder is already held, the shared one is reset first so getInstance below builds
        // a fresh holder instead of returning the old one.
        if (null != helperHolder) {
            IapHelperHolder.reset();
            helperHolder = null;
        }
        helperHolder = IapHelperHolder.getInstance();
    }

    /**
     * reset Queue CallBack
     */
    private void resetQueue() {
        // One entry is removed through consumePendingCallback before clear drops the rest.
        consumePendingCallback(true);
        pendingCallbacks.clear();
    }

    /**
     * To get instance of IapHelper class
     *
     * @param context Context
     * @return IapHelper instance
     */
    public static IapHelper getInstance(Context context) {
        Log.i(TAG, "IAP Helper version : 6.1.0.004");
        // The first call builds the helper; later calls keep the same instance and only swap in
        // the new caller's application context.
        if (null == instance) {
            instance = new IapHelper(context);
        } else {
            instance.setContext(context);
        }

        return instance;
    }

    private void cancelPendingWork() {
    }

    /**
     * IapEndInProgressFlag
     */
    void endInProgressFlag() {
        final String sFunName = "IapEndInProgressFlag";
        Log.i(TAG, sFunName);
        synchronized (lock) {
            endInProgress = false;
        }
    }

    public void bindIapService() {
        final String methodName = "bindIapService()";
        Log.i(TAG, methodName);
        // A value of 1 means a service proxy is held, so an already connected helper reports
        // success at once without binding again.
        if (connectionState >= 1) {
            onBindFinished(0);
        } else {
            // bindService returns before the connection is made; the outcome arrives later through
            // these callbacks, which set connectionState and report status 0 or 2.
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Log.i(TAG, "IAP Service Connected...");
                    // asInterface turns the raw binder into the service proxy; a null result
                    // counts as a failed bind with status 2.
                    IapHelper.this.service = IapService.IapServiceStub.asInterface(service);
                    if (null != IapHelper.this.service) {
                        connectionState = 1;
                        onBindFinished(0);
                    } else {
                        connectionState = 0;
                        onBindFinished(2);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.i(TAG, "IAP Service Disconnected...");
                    // All three fields drop back, so the next bindIapService call makes a new
                    // connection instead of taking the connected shortcut.
                    connectionState = 0;
                    service = null;
                    serviceConnection = null;
                }
            };

            final Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.sec.android.app.samsungapps", "com.samsung.android.iap.service.IAPService"));

            try {
                // With a null context, or when bindService returns false, no connection callback
                // follows, so the failure is reported here directly.
                if (context == null || !context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    connectionState = 0;
                    onBindFinished(2);
                }
            } catch (SecurityException e) {
                Log.e(TAG, "SecurityException : " + e);
                onBindFinished(2);
            }
        }
    }

    /**
     * Disconnect IAP service
     */
    public void disconnect() {
        cancelPendingWork();
        // unbindService runs only when a connection object exists; the state below is reset either
        // way, so the helper can always bind again afterwards.
        if (context != null && serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        connectionState = 0;
        serviceConnection = null;
        service = null;

        // The queue is emptied first, then endInProgress is cleared under the lock.
        resetQueue();
        endInProgressFlag();
    }

    /**
     * Get Product type
     */
    public String getProductType() {
        return productType;
    }


    public PurchaseResult getPurchaseResult() {
        // Removes the oldest pending callback, if there is one; the method returns null.
        consumePendingCallback(false);
        return null;
    }

    /**
     * Removes the first pending callback, if any.
     *
     * @param bAll not used
     * @return always null
     */
    public PurchaseResult consumePendingCallback(boolean bAll) {
        // The size check keeps remove(0) from throwing IndexOutOfBoundsException; an empty list is
        // left unchanged.
        if (pendingCallbacks.size() > 0) {
            pendingCallbacks.remove(0);
        }
        return null;
    }

    /**
     * Callback when IapService binding finished. <br>
     *
     * @param status the result of binding (0 = success, 2 = failure)
     */
    protected void onBindFinished(int status) {
        Log.i(TAG, "onBindIapFinished");

        // Success (0) and failure (2) take the same step here: one pending callback is removed.
        if (status == 0) {
            getPurchaseResult();
        } else {
            getPurchaseResult();
        }
    }

}

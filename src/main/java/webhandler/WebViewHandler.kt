package webhandler

/**
 * A handler added to VideoWebViewClient; the client passes each event to the handlers of its
 * kind. The callbacks give the screen hosting the web view.
 */
abstract class WebViewHandler(protected val callbacks: ViewLifecycleCallbacks)

package android_base

/**
 * All hooks default to no-ops, so implementers override only the events they need.
 */
interface ActivityLifecycle {

    fun onCreate(context: BaseActivity): Unit = Unit

    fun onStart(context: BaseActivity): Unit = Unit

    // the main screen: its delegate hands its hooks the screen's resume too
    fun onResume(context: BaseActivity): Unit = Unit

    fun onStop(context: BaseActivity): Unit = Unit

    fun onDestroy(context: BaseActivity): Unit = Unit

    /**
     * Base for hooks that own subscriptions and dispose them through AutoDispose.
     */
    abstract class LifecycleHookBase : ActivityLifecycle, AutoDispose by AutoDispose()
}

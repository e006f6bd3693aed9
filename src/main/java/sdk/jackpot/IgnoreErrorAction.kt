/*
 * Error handler function that accepts any Throwable and does nothing with it.
 */
package sdk.jackpot

internal object IgnoreErrorAction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        /* intentionally empty */
    }
}

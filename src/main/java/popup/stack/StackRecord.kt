/*
 * One entry of a popup's back stack: the tag it was committed with and its fragment.
 */
package popup.stack

class StackRecord(
    val tag: String,
    val fragment: PopupFragment?
) {
    /**
     * The tag, which is the key the fragment is registered under in WindowState.fragmentViewMap.
     */
    override fun toString(): String = tag
}

/*
 * Global entry point that forwards text to a replaceable, shared toast delegate.
 */
package toast

object Toaster {

    var toastManager: ToastDelegate = ToastDisplayer()

    /**
     * Lets Java callers use it as a static method.
     */
    @JvmStatic
    fun show(text: CharSequence?) {
        toastManager.showText(text)
    }

}

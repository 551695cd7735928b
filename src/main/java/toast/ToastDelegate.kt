/*
 * Shows a text message.
 */
package toast

interface ToastDelegate {

    fun showText(text: CharSequence?)
}

package listener

/**
 * The buttons of a prompt dialog: confirm, and cancel where the dialog has one.
 */
fun interface DialogListener {
    fun onOk()

    fun onCancel() {}
}

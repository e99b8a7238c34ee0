package listener;

/**
 * The two answers of a confirm dialog: the confirming button and the quitting one.
 */
public interface DialogListener {
    void onOk();

    void onCancel();
}

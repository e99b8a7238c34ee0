/*
 * Routes every dialog-creation call to a replaceable DialogProvider, so callers keep calling the
 * manager while the provider behind it changes. getInstance lazily builds one shared manager that
 * starts with DefaultDialogProvider. setDelegate changes the provider used by all later calls on
 * that manager. Each create method passes its arguments through unchanged and returns the
 * delegate's Dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import dialogimpl.DefaultDialogProvider;
import dialogs.DialogProvider;
import dialogs.FooterLayoutHelper;
import dialogs.HeaderLayoutHelper;

/**
 * DialogManager
 * <p>
 * 弹窗管理，转发给代理实现
 */
public class DialogManager implements DialogProvider {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed manager.
     */
    public volatile static DialogManager instance;
    public DialogProvider delegate;

    /**
     * The outer null check skips locking once the instance exists. The inner one stops two threads
     * that both saw null from creating two managers.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so separately constructed managers are possible. Each gets its own
     * DefaultDialogProvider and is unaffected by setDelegate on the shared instance.
     */
    public DialogManager() {
        delegate = new DefaultDialogProvider();
    }

    public DialogManager setDelegate(@NonNull DialogProvider delegate) {
        this.delegate = delegate;
        return this;
    }

    @Override
    public Dialog createListDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        return delegate.createListDialog(context, title, items, listener);
    }

    @Override
    public Dialog createSingleChoiceDialog(Context context, String title, String[] items, int checkedItem, DialogInterface.OnClickListener listener, String positiveBtn, String negativeBtn) {
        // checkedItem is passed on without any range check against items.
        return delegate.createSingleChoiceDialog(context, title, items, checkedItem, listener, positiveBtn, negativeBtn);
    }

    @Override
    public Dialog createResourceDialog(Context context, String title, int titleRes, int messageRes, DialogInterface.OnClickListener listener, String positiveBtn, String negativeBtn) {
        // Both the title string and titleRes are handed on; the delegate decides which one is
        // shown.
        return delegate.createResourceDialog(context, title, titleRes, messageRes, listener, positiveBtn, negativeBtn);
    }

    @Override
    public Dialog createCustomDialog(Context context, int iconRes, String title, String message, HeaderLayoutHelper headerLayoutHelper, FooterLayoutHelper footerLayoutHelper, String positiveBtn, DialogInterface.OnClickListener positiveListener, String negativeBtn, DialogInterface.OnClickListener negativeListener) {
        return delegate.createCustomDialog(context, iconRes, title, message, headerLayoutHelper, footerLayoutHelper, positiveBtn, positiveListener, negativeBtn, negativeListener);
    }

    @Override
    public Dialog createMessageDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, String positiveBtn, DialogInterface.OnClickListener positiveListener) {
        // listener and positiveListener are separate callbacks, passed on as given.
        return delegate.createMessageDialog(context, title, message, listener, positiveBtn, positiveListener);
    }

    @Override
    public Dialog createTwoButtonDialog(Context context, String title, String message, String positiveBtn, DialogInterface.OnClickListener positiveListener, String negativeBtn, DialogInterface.OnClickListener negativeListener) {
        return delegate.createTwoButtonDialog(context, title, message, positiveBtn, positiveListener, negativeBtn, negativeListener);
    }

    @Override
    public Dialog createIconMessageDialog(Context context, String message, int iconRes, DialogInterface.OnClickListener listener) {
        return delegate.createIconMessageDialog(context, message, iconRes, listener);
    }

    @Override
    public Dialog createSimpleDialog(Context context, String title, String message, String positiveBtn) {
        return delegate.createSimpleDialog(context, title, message, positiveBtn);
    }

    @Override
    public Dialog createSingleButtonDialog(Context context, String title, String message, DialogInterface.OnClickListener listener, String positiveBtn) {
        return delegate.createSingleButtonDialog(context, title, message, listener, positiveBtn);
    }

    @Override
    public Dialog createIconTitledDialog(Context context, int iconRes, String title, String message, String positiveBtn, DialogInterface.OnClickListener listener) {
        return delegate.createIconTitledDialog(context, iconRes, title, message, positiveBtn, listener);
    }
}

package com.garmeto.callbacks;

/**
 * Answers of a yes/no dialog. Both methods get back the code the dialog was opened with.
 */
public interface AlertDialogClickListener {

    void alertDialogClickYes(int requestCode);

    void alertDialogClickNo(int requestCode);
}

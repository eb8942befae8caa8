/*
 * Callbacks the tips dialogs invoke, after dismissing, for the left and right buttons.
 */
package com.oc.reading.ocreadingsystem.dialog;

public interface TipsDialogClickListener {
    public void onTipsLeftClick();
    public void onTipsRightClick();
}

/*
 * Click listener for a UiStateDialog. Action 0 calls the sheet's SheetCallback onPrimaryClick, 1
 * calls onSecondaryClick, and any other value dismisses the sheet.
 */
package app.dialog;

import android.view.View;

public final class SheetButtonListener implements View.OnClickListener {

    public final UiStateDialog sheet;
    public final int action;

    public SheetButtonListener(UiStateDialog sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                // The two button actions do not dismiss the sheet, so closing it is left to the
                // callback.
                SheetCallback sheetCallback = this.sheet.getDismissListener();
                if (sheetCallback != null) {
                    sheetCallback.onPrimaryClick();
                }
                return;
            }

            case 1: {
                SheetCallback sheetCallback = this.sheet.getDismissListener();
                if (sheetCallback != null) {
                    sheetCallback.onSecondaryClick();
                }
                return;
            }

            default: {
                // This path calls no SheetCallback method.
                this.sheet.dismiss();
            }
        }
    }
}

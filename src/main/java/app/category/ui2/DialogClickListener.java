/*
 * Handles clicks on a category detail sheet's buttons, with the action code fixed when the
 * listener is built. For the confirm path it reads the selected chip from the sheet's header
 * adapter and from its sub adapter, then normalises both before handing them to the sheet's
 * listener. The sheet owns every piece of state used here, and the listener only reads it through
 * its getters.
 */
package app.category.ui2;

import android.view.View;

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category;

import app.contents.ui.CategoryChipAdapter;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final CategoryDetailSheet sheet;

    public DialogClickListener(CategoryDetailSheet categoryDetailSheet, int i) {
        this.action = i;
        this.sheet = categoryDetailSheet;
    }

    // action 0 closes the sheet; any other action passes the chosen categories to the listener
    @Override
    public final void onClick(View view) {
        Category selected;
        Category selected2;
        switch (this.action) {
            case 0:
                this.sheet.dismiss();
                return;
            default:
                CategoryDetailSheet categoryDetailSheet = this.sheet;
                CategoryChipAdapter categoryChipAdapter = categoryDetailSheet.getHeaderAdapter();
                // If the header adapter is absent or has no selection, the click does nothing at
                // all: the listener is not called and the sheet stays open.
                if (categoryChipAdapter != null && (selected = categoryChipAdapter.getSelectedCategory()) != null) {
                    CategoryChipAdapter categoryChipAdapter2 = categoryDetailSheet.getSubAdapter();
                    Category category = categoryChipAdapter2 != null ? categoryChipAdapter2.getSelectedCategory() : null;
                    // A header selection whose id is null is swapped for the sheet's major
                    // category, so in that case the listener's first argument comes from the
                    // sheet, not from the chip.
                    if (selected.getId() == null) {
                        selected = categoryDetailSheet.getMajorCategory();
                    }
                    if (category != null) {
                        // A sub selection with a null id is dropped, so the second argument is
                        // either null or a category that has an id.
                        selected2 = category.getId() != null ? category : null;
                    } else {
                        selected2 = null;
                    }
                    // The listener runs before dismiss, so it is called while the sheet is still
                    // showing.
                    categoryDetailSheet.getListener().invoke(selected, selected2);
                    categoryDetailSheet.dismiss();
                    return;
                }
                return;
        }
    }
}

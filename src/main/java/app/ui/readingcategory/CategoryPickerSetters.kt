package ui.readingcategory

import bubblepicker.BubblePickerView

/** The picker's tablet sizing, in the setter form the category screen calls. */
fun BubblePickerView.setTablet(tablet: Boolean) {
    this.tablet = tablet
}

/** Whether the picker places its bubbles at once, in the setter form the category screen calls. */
fun BubblePickerView.setCenterImmediately(centerImmediately: Boolean) {
    this.centerImmediately = centerImmediately
}

/*
 * Concrete binding for the e-book viewer layout. The root constructor asks mapBindings for 69
 * slots using the id table built by two static blocks. It forwards 33 of the first 43 slots to the
 * base constructor and stores slots 43 to 68 in public fields. The getters at the end look up a
 * further set of share-screen views by id on demand. The bind logic is empty: invalidateAll sets
 * one dirty bit, executeBindings clears the flags without touching a view, and setVariable accepts
 * every variable id without storing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;

public final class EpubViewerBinding extends EpubViewerBaseBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public androidx.constraintlayout.widget.ConstraintLayout layoutSharePreview;
  /**
   * These fields are non-final, unlike the base fields, so any caller can reassign them after
   * construction; each is set once from its slot in the private constructor.
   */
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutPreview;
  public android.widget.TextView textTitle;
  public android.widget.TextView textAuthor;
  public android.widget.TextView textBody;
  public android.widget.TextView textFooter;
  public android.widget.TextView previewText;
  public android.widget.ImageView imageViewPreviewBookThumbnail;
  public android.widget.ImageView imageViewWatermark;
  public android.widget.ImageView imageViewBand;
  /**
   * checkShowDate is the only CheckBox and fontSizeSeekBar the only SeekBar; a layout view of
   * another class in these slots fails its cast at construction with ClassCastException.
   */
  public android.widget.CheckBox checkShowDate;
  public androidx.appcompat.widget.SwitchCompat themeSwitch;
  public android.widget.ImageView ratioRectButton;
  public android.widget.ImageView fontSizeIcon;
  public android.widget.TextView fontSizeText;
  public android.widget.SeekBar fontSizeSeekBar;
  public android.widget.ImageView whiteColorButton;
  public android.widget.ImageView blackColorButton;
  public android.widget.ImageView navyColorButton;
  public android.widget.ImageView beigeColorButton;
  public android.widget.ImageView greenColorButton;
  public android.widget.TextView textAlignLeft;
  public android.widget.TextView textAlignCenter;
  public android.widget.TextView textAlignJustify;
  public android.widget.TextView alignItemsStart;
  public android.widget.TextView alignItemsCenter;

    /**
     * Shared id-to-slot table filled by both static blocks in textual order before any constructor
     * runs; slots absent from it are filled from the layout's binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Set to all bits in the private constructor and then to 1 by invalidateAll; only
     * executeBindings clears it.
     */
    public long mDirtyFlags;
    static {
        // This block fills slots 1 to 42. No id maps to slot 0, which the constructor treats as
        // the root ConstraintLayout and passes as bottomPanel.
        viewIds.put(R.id.play_button, 0x1);
        viewIds.put(R.id.circle_top, 0x2);
        viewIds.put(R.id.background_circle_top, 0x3);
        viewIds.put(R.id.layout_title_panel, 0x4);
        viewIds.put(R.id.text_book_title, 0x5);
        viewIds.put(R.id.panel_icon_group, 0x6);
        viewIds.put(R.id.text_author, 0x7);
        viewIds.put(R.id.circle_left, 0x8);
        viewIds.put(R.id.image_skip_left, 0x9);
        viewIds.put(R.id.circle_right, 0xa);
        viewIds.put(R.id.image_skip_right, 0xb);
        viewIds.put(R.id.layout_value_controller, 0xc);
        viewIds.put(R.id.effect_setting_panel, 0xd);
        viewIds.put(R.id.item_font, 0xe);
        viewIds.put(R.id.item_night_mode, 0xf);
        viewIds.put(R.id.item_scroll_mode, 0x10);
        viewIds.put(R.id.image_share, 0x11);
        viewIds.put(R.id.text_share, 0x12);
        viewIds.put(R.id.image_bookmark, 0x13);
        viewIds.put(R.id.bookmarks_list_text, 0x14);
        viewIds.put(R.id.layout_setting_panel, 0x15);
        viewIds.put(R.id.text_setting, 0x16);
        viewIds.put(R.id.layout_auto, 0x17);
        viewIds.put(R.id.item_auto, 0x18);
        viewIds.put(R.id.text_auto_page_size, 0x19);
        viewIds.put(R.id.item_auto_size, 0x1a);
        viewIds.put(R.id.layout_brightness, 0x1b);
        viewIds.put(R.id.item_title_brightness, 0x1c);
        viewIds.put(R.id.item_brightness, 0x1d);
        viewIds.put(R.id.text_custom, 0x1e);
        viewIds.put(R.id.layout_title, 0x1f);
        viewIds.put(R.id.text_title, 0x20);
        viewIds.put(R.id.circle_bottom, 0x21);
        viewIds.put(R.id.panel_bottom, 0x22);
        viewIds.put(R.id.switch_auto, 0x23);
        viewIds.put(R.id.switch_scroll_page, 0x24);
        viewIds.put(R.id.switch_night_mode, 0x25);
        viewIds.put(R.id.text_page, 0x26);
        viewIds.put(R.id.text_progress, 0x27);
        viewIds.put(R.id.text_chapter, 0x28);
        viewIds.put(R.id.view_divider, 0x29);
        viewIds.put(R.id.text_time, 0x2a);
    }
    
    public EpubViewerBinding(View root) {
        // 69 slots cover indices 0 to 68, the highest being alignItemsCenter at 68; lowering this
        // count breaks the reads of the later slots.
        this(null, root, mapBindings(null, root, 69, null, viewIds));
    }

    /**
     * Receives the slot array from mapBindings and is the only constructor that sets flags, clears
     * the root tag and invalidates.
     */
    private EpubViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is the largest view table in this method: 43 slots, so indices 0 to 42 are valid.
        // Of the 43 slots, only part is forwarded. For example, views[3] and views[13] are cast
        // but not given to the binding.
        this(bindingComponent, root, (Button) bindings[2], (ViewerCircleView) bindings[23], (ViewerCircleView) bindings[26], (ViewerCircleView) bindings[25], (ViewerCircleView) bindings[24], (ViewerCircleView) bindings[22], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (EpubValueControllerView) bindings[29], (ImageView) bindings[35], (ImageView) bindings[36], (ImageView) bindings[34], (ImageView) bindings[32], (ImageView) bindings[31], (ImageView) bindings[7], (ImageView) bindings[1], (ImageView) bindings[8], (ImageView) bindings[5], (ImageView) bindings[11], (RecyclerView) bindings[20], (RecyclerView) bindings[12], (SwitchCompat) bindings[40], (SwitchCompat) bindings[42], (SwitchCompat) bindings[38], (TextView) bindings[28], (TextView) bindings[27], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[15], (TextView) bindings[16], (View) bindings[33]);
        // Forced to all bits right after the delegated constructor and before invalidateAll
        // narrows it to 1, so hasPendingBindings reports true throughout setup.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
    // Slots 43 to 68 come only from the second static block's ids; a layout lacking one of those
    // ids leaves the matching field null.
    this.layoutSharePreview = (androidx.constraintlayout.widget.ConstraintLayout) bindings[43];
    this.constraintLayoutPreview = (androidx.constraintlayout.widget.ConstraintLayout) bindings[44];
    // textTitle and textAuthor take slots 45 and 46, while the base titleText and authorText were
    // given slots 28 and 27.
    this.textTitle = (android.widget.TextView) bindings[45];
    this.textAuthor = (android.widget.TextView) bindings[46];
    this.textBody = (android.widget.TextView) bindings[47];
    this.textFooter = (android.widget.TextView) bindings[48];
    this.previewText = (android.widget.TextView) bindings[49];
    this.imageViewPreviewBookThumbnail = (android.widget.ImageView) bindings[50];
    this.imageViewWatermark = (android.widget.ImageView) bindings[51];
    this.imageViewBand = (android.widget.ImageView) bindings[52];
    this.checkShowDate = (android.widget.CheckBox) bindings[53];
    // themeSwitch is a separate SwitchCompat from the three switches passed to the base.
    this.themeSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[54];
    this.ratioRectButton = (android.widget.ImageView) bindings[55];
    this.fontSizeIcon = (android.widget.ImageView) bindings[56];
    this.fontSizeText = (android.widget.TextView) bindings[57];
    this.fontSizeSeekBar = (android.widget.SeekBar) bindings[58];
    // The five color buttons take consecutive slots 59 to 63 in white, black, navy, beige, green
    // order.
    this.whiteColorButton = (android.widget.ImageView) bindings[59];
    this.blackColorButton = (android.widget.ImageView) bindings[60];
    this.navyColorButton = (android.widget.ImageView) bindings[61];
    this.beigeColorButton = (android.widget.ImageView) bindings[62];
    this.greenColorButton = (android.widget.ImageView) bindings[63];
    this.textAlignLeft = (android.widget.TextView) bindings[64];
    this.textAlignCenter = (android.widget.TextView) bindings[65];
    this.textAlignJustify = (android.widget.TextView) bindings[66];
    this.alignItemsStart = (android.widget.TextView) bindings[67];
    this.alignItemsCenter = (android.widget.TextView) bindings[68];
        // Done last so the first rebind request follows the assignment of every field.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The public form only passes the views to the base. It neither sets flags nor calls
     * invalidateAll, so mDirtyFlags stays 0 and no rebind is requested.
     */
    public EpubViewerBinding(DataBindingComponent bindingComponent, View root,
                             Button playButton, ViewerCircleView topCircle, ViewerCircleView middleCircle,
                             ViewerCircleView bottomCircle, ViewerCircleView leftCircle, ViewerCircleView rightCircle,
                             ConstraintLayout topPanel, ConstraintLayout middlePanel, ConstraintLayout bottomPanel,
                             EpubValueControllerView valueController, ImageView leftIcon, ImageView rightIcon,
                             ImageView shareIcon, ImageView bookmarkIcon, ImageView settingsIcon, ImageView fontIcon,
                             ImageView brightnessIcon, ImageView searchIcon, ImageView menuIcon, ImageView closeIcon,
                             RecyclerView chapterList, RecyclerView pageList, SwitchCompat nightModeSwitch,
                             SwitchCompat scrollSwitch, SwitchCompat autoSwitch, TextView titleText, TextView authorText,
                             TextView pageText, TextView progressText, TextView chapterText, TextView timeText,
                             TextView sizeText, View divider) {
        super(bindingComponent, root, playButton, topCircle, middleCircle, bottomCircle, leftCircle, rightCircle,
                topPanel, middlePanel, bottomPanel, valueController, leftIcon, rightIcon, shareIcon, bookmarkIcon,
                settingsIcon, fontIcon, brightnessIcon, searchIcon, menuIcon, closeIcon, chapterList, pageList,
                nightModeSwitch, scrollSwitch, autoSwitch, titleText, authorText, pageText, progressText,
                chapterText, timeText, sizeText, divider);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit marks the full rebind; nothing here sets any other bit.
                this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        // True from construction until executeBindings runs, because invalidateAll leaves bit 1
        // set.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change report is ignored.
        return false;
    }
    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole bind pass; no view is written.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and discards the value.
        return true;
    }
  static {
    // Runs after the first static block, so for an id already present, as with text_title and
    // text_author, put replaces the earlier slot with 45 or 46.
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_share_preview, 43);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_preview, 44);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_title, 45);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_author, 46);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_body, 47);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_footer, 48);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.preview_text, 49);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_preview_book_thumbnail, 50);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_watermark, 51);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_band, 52);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.check_show_date, 53);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.theme_switch, 54);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.ratio_rect_button, 55);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.font_size_icon, 56);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.font_size_text, 57);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.font_size_seek_bar, 58);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.white_color_button, 59);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.black_color_button, 60);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.navy_color_button, 61);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.beige_color_button, 62);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.green_color_button, 63);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_align_left, 64);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_align_center, 65);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_align_justify, 66);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.align_items_start, 67);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.align_items_center, 68);
  }

  // Views of fragment_share_by_image the share screen looks up by id on the root.
  public android.widget.ImageView getImageViewShareBackground() {
    // Each getter searches the root's view tree on every call instead of using a mapped slot. It
    // returns null when no view has the id, and because of the generic return type a view of
    // another class fails with ClassCastException in the caller.
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.image_view_share_background);
  }
  public android.view.View getDoneButton() {
    // Returns plain View, so it works for a view of any class carrying this id.
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.done_button);
  }
  public android.view.View getPrimaryTabButton() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.primary_tab_button);
  }
  public android.view.View getSecondaryTabButton() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.secondary_tab_button);
  }
  public androidx.appcompat.widget.SwitchCompat getExtraOptionSwitch() {
    // This getter and the three other SwitchCompat getters rely on the view with that id being a
    // SwitchCompat; the cast takes effect where the result is assigned.
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.extra_option_switch);
  }
  public android.view.View getHeaderButton() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.header_button);
  }
  public androidx.appcompat.widget.SwitchCompat getLineBreakSwitch() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.line_break_switch);
  }
  public androidx.appcompat.widget.SwitchCompat getLogoSwitch() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.logo_switch);
  }
  public androidx.appcompat.widget.SwitchCompat getHideCoverSwitch() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.hide_cover_switch);
  }
  public android.widget.ViewFlipper getFeedBackFlipper() {
    // Like the other lookups it caches nothing, so repeated calls repeat the tree search.
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.feed_back_flipper);
  }
  public android.widget.TextView getTextViewPreviewDate() {
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.text_view_preview_date);
  }
  public android.widget.ImageView getBrandLogo() {
    // Last of the on-demand lookups; the constructor neither maps nor clears a tag on any of these
    // views.
    return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.brand_logo);
  }
}

/*
 * Concrete binding for the cell_reply layout that fills two sets of views from one bindings array:
 * eighteen are passed to SettingsBaseBinding, and eighteen more go into public non-final fields of
 * this class. The id table is built in two static blocks, slots 1 to 18 by numeric id and slots 19
 * to 36 by resource name; Java runs both in textual order when the class is initialised, before
 * any constructor. No variables are bound, so executeBindings only clears dirtyFlags and
 * setVariable ignores its value.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import androidx.databinding.DataBindingComponent;

public final class ContentDetailBinding4 extends SettingsBaseBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBg;
  /**
   * These fields are not final and are set only by the private constructor from slots 19 to 36; a
   * view that mapBindings does not find leaves its field null.
   */
  public android.widget.RelativeLayout relativeLayoutHide;
  public android.widget.LinearLayout layoutLike;
  public android.widget.TextView textViewReport;
  public android.widget.TextView textViewDelete;
  public android.view.View viewDivider;
  public android.widget.TextView textViewNickname;
  public android.widget.ImageView imageViewOfficial;
  public android.widget.ImageView imageViewAvatarThumbnail;
  public android.widget.TextView textViewLikeCount;
  public android.widget.ImageView imageViewLike;
  public android.widget.TextView textViewCommentNotSpoiler;
  public android.widget.LinearLayout linearLayoutSpoiler;
  public android.widget.TextView textViewDate;
  public android.widget.LinearLayout layoutProfile;
  public android.view.View viewAnchor;
  public android.widget.ImageView imageViewAnchor;
  public kr.co.quasanex.youngkangapp.common.view.LinkTextView linkTextViewComment;
    /**
     * The second static block further down adds slots 19 to 36 to this same table before the class
     * is first used.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362913, 1);
        sViewIds.put(2131362758, 2);
        sViewIds.put(2131364006, 3);
        sViewIds.put(2131362888, 4);
        sViewIds.put(2131363851, 5);
        sViewIds.put(2131363147, 6);
        sViewIds.put(2131363866, 7);
        sViewIds.put(2131364296, 8);
        sViewIds.put(2131364200, 9);
        sViewIds.put(2131362275, 10);
        sViewIds.put(2131363834, 11);
        sViewIds.put(2131363234, 12);
        sViewIds.put(2131364130, 13);
        sViewIds.put(2131363492, 14);
        sViewIds.put(2131363181, 15);
        sViewIds.put(2131361984, 16);
        sViewIds.put(2131362864, 17);
        sViewIds.put(2131363971, 18);
    }
    /**
     * -1 during construction marks everything dirty; invalidateAll then leaves only 0x1.
     */
    public long dirtyFlags;

    
    public ContentDetailBinding4(View root) {
        // Size 37 is the root slot 0 plus slots 1 to 36 from both id blocks, so the array reaches
        // the highest slot the table names.
        this(null, root, mapBindings(null, root, 37, null, sViewIds));
    }

    private ContentDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: slot 16 becomes headerLayout, the
        // root slot 0 bodyLayout and slot 10 contentLayout, and slot 1 is found but not passed on,
        // so moving a slot means checking its position in this call.
        this(bindingComponent, root, (LinearLayout) bindings[16], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10], (ImageView) bindings[2], (ImageView) bindings[17], (ImageView) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[15], (LinearLayout) bindings[12], (RelativeLayout) bindings[14], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[18], (TextView) bindings[3], (LinkTextView) bindings[13], (TextView) bindings[9], (View) bindings[8]);
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
    // The extra fields are assigned after the parent is built but before setRootTag and
    // invalidateAll, so they are in place when the first rebind is requested.
    this.constraintLayoutBg = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
    this.relativeLayoutHide = (android.widget.RelativeLayout) bindings[20];
    this.layoutLike = (android.widget.LinearLayout) bindings[21];
    this.textViewReport = (android.widget.TextView) bindings[22];
    this.textViewDelete = (android.widget.TextView) bindings[23];
    this.viewDivider = (android.view.View) bindings[24];
    this.textViewNickname = (android.widget.TextView) bindings[25];
    this.imageViewOfficial = (android.widget.ImageView) bindings[26];
    this.imageViewAvatarThumbnail = (android.widget.ImageView) bindings[27];
    this.textViewLikeCount = (android.widget.TextView) bindings[28];
    this.imageViewLike = (android.widget.ImageView) bindings[29];
    this.textViewCommentNotSpoiler = (android.widget.TextView) bindings[30];
    this.linearLayoutSpoiler = (android.widget.LinearLayout) bindings[31];
    this.textViewDate = (android.widget.TextView) bindings[32];
    this.layoutProfile = (android.widget.LinearLayout) bindings[33];
    this.viewAnchor = (android.view.View) bindings[34];
    this.imageViewAnchor = (android.widget.ImageView) bindings[35];
    this.linkTextViewComment = (kr.co.quasanex.youngkangapp.common.view.LinkTextView) bindings[36];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Lets a caller pass the eighteen parent views directly; it skips mapBindings, so the extra
     * fields stay null and dirtyFlags stays 0 until invalidateAll is called.
     */
    public ContentDetailBinding4(androidx.databinding.DataBindingComponent _bindingComponent, View _root, LinearLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout contentLayout, ImageView iconHeader, ImageView imgBookmark,
            ImageView imgMenu, LinearLayout linkLayout, LinearLayout editorLayout, LinearLayout urlLayout, RelativeLayout bottomLayout, TextView movieText,
            TextView movieTitle, TextView movieTxtTop, TextView movieDirector, TextView movieEditorText, LinkTextView linkText, TextView bottomText, View divider) {
        super(_bindingComponent, _root, headerLayout, bodyLayout, contentLayout, iconHeader, imgBookmark, imgMenu, linkLayout,
              editorLayout, urlLayout, bottomLayout, movieText, movieTitle, movieTxtTop, movieDirector,
              movieEditorText, linkText, bottomText, divider);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1, which hasPendingBindings reports until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so any view
        // change happens on a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No flag is read; clearing the flags under the lock is the whole rebind.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value, so the views never change
        // through this call.
        return true;
    }

    public static ContentDetailBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent may be null; with attachToRoot false the row is returned unattached for the
        // caller to place.
        return inflateInternal(inflater, R.layout.cell_reply, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  static {
    // The table already exists here because the first static block runs earlier.
    // SparseIntArray.put replaces an existing key, so if a name below resolves to an id already in
    // the first block, that view moves to the later slot and its earlier slot is left null.
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_bg, 19);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.relative_layout_hide, 20);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_like, 21);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_report, 22);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_delete, 23);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.view_divider, 24);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_nickname, 25);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_official, 26);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_avatar_thumbnail, 27);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_like_count, 28);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_like, 29);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_comment_not_spoiler, 30);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_spoiler, 31);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_date, 32);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_profile, 33);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.view_anchor, 34);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_anchor, 35);
    sViewIds.put(kr.co.quasanex.youngkangapp.R.id.link_text_view_comment, 36);
  }
}

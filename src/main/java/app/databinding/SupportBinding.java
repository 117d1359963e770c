/*
 * Concrete binding for the fragment_find_password layout that sends two clicks to a
 * ResetPasswordFragment held in stateHolder. The constructor maps views, clears their layout tags,
 * attaches itself to the root, creates two ClickListener objects with source ids 1 and 2, and only
 * then calls invalidateAll. The first executeBindings pass sees bit 0x2 and installs the
 * listeners, the pressed-alpha effect and the title text. A click reaches _internalCallbackOnClick
 * with its source id: 1 calls submit on the fragment and 2 starts a mail-compose activity. Both
 * cases do nothing while stateHolder is null.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.ResetPasswordFragment;
import app.callback.ClickHandler;
import app.callback.ClickListener;
import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class SupportBinding extends EditFormBinding implements ClickHandler {

    /**
     * Only slots 3 to 6 are mapped by id. Slots 0 to 2 are the root, the submit button and the
     * title text, which the constructor reads by index and whose tags it clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 3);
        sViewsWithIds.put(R.id.inner_layout, 4);
        sViewsWithIds.put(R.id.contact_keyword, 5);
        sViewsWithIds.put(R.id.contact_content, 6);
    }
    // dirty flag
    public long dirtyFlags = -1L;
    public final android.widget.TextView titleText;
    // listeners
    public final ClickListener mCallback5;
    /**
     * Both listeners are final and built once in the constructor, before the first executeBindings
     * needs them.
     */
    public final ClickListener mCallback6;

    public SupportBinding(View root) {
        // Size 7 covers slots 0 to 6.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private SupportBinding(View root, Object[] bindings) {
        // The binding component is null, and the views go to EditFormBinding in its parameter
        // order: the button from slot 1, the edit texts from slots 6 and 5, then the layout from
        // slot 4.
        super(null, root
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the marker tag mapBindings used to find this view; the root and the title are
        // cleared the same way.
        this.submitButton.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // titleText is a final field of this class, so it can be assigned only after the super
        // call returns.
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        // Attaches this binding to the root view; it must run before invalidateAll() schedules the first
        // rebind.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        // The ids given here are the source ids _internalCallbackOnClick switches on: 1 leads to
        // submit and 2 to the mail action.
        mCallback6 = new ClickListener(this, 2);
        // Called last, once the listeners exist, because executeBindings() installs them on the views.
        invalidateAll();
    }

    // applies the static bindings once after an invalidation
    @Override
    public final void executeBindings() {
        // Takes a copy of the flag and clears it under the lock, so an invalidateAll that arrives
        // meanwhile is not lost; the work below runs on the copy.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0x2 is set only by invalidateAll(), so these one-time setups run only after a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            // The submit button gets the pressed-alpha effect and mCallback5 (source 1), and the
            // title text gets mCallback6 (source 2).
            kr.co.quasanex.youngkangapp.common.BindingUtils.setPressedAlpha(this.submitButton, true);
            this.submitButton.setOnClickListener(mCallback5);
            this.titleText.setOnClickListener(mCallback6);
            TextView view = this.titleText;
            // Reads the title_cs string from the view's own resources and hands it to
            // BindingUtils.loadHtml to set on the title view.
            kr.co.quasanex.youngkangapp.common.BindingUtils.loadHtml(view, view.getResources().getString(R.string.title_cs));
        }
    }

    // reports whether a rebind is pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, -1 from the field initializer or 0x2 from invalidateAll, counts
            // as pending.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since nothing is observed.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Source ids other than 1 and 2 match no case, so such a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // stateHolder
                app.auth.ResetPasswordFragment stateHolder = this.stateHolder;
                // stateHolder != null
                boolean stateHolderJavaLangObjectNull = false;

                stateHolderJavaLangObjectNull = (stateHolder) != (null);
                if (stateHolderJavaLangObjectNull) {
                    // Runs only when a fragment is set; before that, a tap on the submit button is
                    // ignored.
                    stateHolder.submit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // stateHolder != null
                boolean stateHolderJavaLangObjectNull = false;
                // stateHolder
                app.auth.ResetPasswordFragment stateHolder = this.stateHolder;

                stateHolderJavaLangObjectNull = (stateHolder) != (null);
                if (stateHolderJavaLangObjectNull) {
                    // ACTION_SENDTO with a mailto URI limits the choice to mail apps. If no app
                    // handles it, startActivity throws ActivityNotFoundException.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@mail.example"));
                    // Launched through the fragment, so the fragment has to be attached to an
                    // activity when the title is tapped.
                    stateHolder.startActivity(emailIntent);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so generic variable setting reports failure, and stateHolder
        // is not set through this method.
        return false;
    }

    public static SupportBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the root view.
        return inflateInternal(inflater, R.layout.fragment_find_password, null, false, DataBindingUtil.getDefaultComponent());
    }
}

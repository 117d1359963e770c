/*
 * Binds a rolling layout that has a pager, a title row, a clickable container and previous and
 * next buttons. Construction maps the layout's views once into an array, stores them in fields,
 * clears their tags and creates one ClickListener per clickable view, each with its own number.
 * invalidateAll() sets dirty bit 0x2 and asks for a rebind. The next executeBindings() takes and
 * clears the flags under the lock and, when that bit is present, attaches the three listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.callback.ClickHandler;
import app.callback.ClickListener;

import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;

public final class AutoRollingBinding2 extends SingleViewBinding implements ClickHandler {

    /**
     * Maps layout view ids to their slots in the mapped array; the static block below fills it and
     * covers slots 4 to 8.
     */
    public static final SparseIntArray viewIds;
    public final View nextButton;
    public final LinearLayout container;
    public final View previousButton;
    // The rolling view, its pager and the title row, read by ThisMonthView and RollingMonthView.
    public final AutoRollingView rollingView;
    public final ViewPager2 viewPager;
    public final LinearLayout titleLayout;
    public final ClickListener nextClickListener;
    public final ClickListener containerClickListener;
    public final ClickListener previousClickListener;
    /**
     * Starts at -1 with all bits set, but invalidateAll() in the constructor replaces it with 0x2
     * before any pass runs. It is read and written only under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public AutoRollingBinding2(View view) {
        // Asks for 9 slots: slots 4 to 8 come from the ids in viewIds, and slots 0 to 3 are read
        // back as the root, the container and the two buttons.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 9, null, viewIds));
    }

    // Takes the views mapped once from the layout; the view at index 5 goes to the base binding.
    private AutoRollingBinding2(View view, Object[] bindings) {
        // The base binding also gets slot 5, which is not kept in a field here.
        super(null, view, (View) bindings[5]);
        LinearLayout binding_8 = (LinearLayout) bindings[8];
        TextView binding_4 = (TextView) bindings[4];
        AutoRollingView binding_6 = (AutoRollingView) bindings[6];
        ViewPager2 viewPager = (ViewPager2) bindings[7];
        ((LinearLayout) bindings[0]).setTag(null);
        this.rollingView = binding_6;
        this.viewPager = viewPager;
        this.titleLayout = binding_8;
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.previousButton = (View) bindings[2];
        this.previousButton.setTag(null);
        this.nextButton = (View) bindings[3];
        this.nextButton.setTag(null);
        setRootTag(view);
        // Each listener gets this binding and a distinct number: 3 for next, 1 for the container,
        // 2 for previous.
        this.nextClickListener = new ClickListener(this, 3);
        this.containerClickListener = new ClickListener(this, 1);
        this.previousClickListener = new ClickListener(this, 2);
        // Sets bit 0x2 so the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. A concurrent invalidateAll() either
            // lands first and is handled by this pass, or lands after and stays pending for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll(), so the listeners are attached once per invalidation, not on
        // every pass.
        if ((dirtyFlags & 0x2L) != 0) {

            // batch binding
            this.container.setOnClickListener(containerClickListener);
            this.previousButton.setOnClickListener(previousClickListener);
            this.nextButton.setOnClickListener(nextClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 start value.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // Called after the lock is released; it schedules the pass that runs executeBindings().
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int id) {
    }

    static {
        viewIds = new SparseIntArray();
        // Keys are view resource ids and values are slot indexes in the mapped array; slot 5 is
        // the view handed to the base constructor.
        viewIds.put(2131363745, 4);
        viewIds.put(2131364291, 5);
        viewIds.put(2131364270, 6);
        viewIds.put(2131364326, 7);
        viewIds.put(2131363238, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and value and stores nothing.
        return true;
    }

    public static AutoRollingBinding2 inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view. The binding registered for that layout must be this class, or the implicit cast
        // fails.
        return androidx.databinding.DataBindingUtil.inflate(inflater, kr.co.quasanex.youngkangapp.R.layout.view_this_month, null, false);
    }
}

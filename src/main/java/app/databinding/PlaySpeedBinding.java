/*
 * Binds a playback speed panel and routes its clicks to a PlaySpeedLayout. The constructor builds
 * three ClickListener objects tagged 1, 2 and 3, and the first bind pass attaches them to the
 * overlay, the frame container and the reset container. On a click, _internalCallbackOnClick reads
 * the current mSpeedLayout: ids 1 and 2 close the panel, and id 3 resets the rate to 1.0 in the
 * preference, the layout, its listener, the list position and the wearable manager. Extra getters
 * expose the views under other names.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import kr.co.quasanex.youngkangapp.common.Pref;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout;
import app.player.PlaybackSpeedListener;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.ChangeDelegate;

public final class PlaySpeedBinding extends PlayerControlsBinding implements ClickHandler {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids fill slots 4 to 11; slots 0 to 3 have no entry here, so mapBindings takes them from
        // binding tags, with slot 0 cast as the root RelativeLayout.
        viewIdMap.put(2131362696, 4);
        viewIdMap.put(2131363708, 5);
        viewIdMap.put(2131363063, 6);
        viewIdMap.put(2131361938, 7);
        viewIdMap.put(2131361991, 8);
        viewIdMap.put(2131363473, 9);
        viewIdMap.put(2131362701, 10);
        viewIdMap.put(2131363728, 11);
    }
    // views
    public final View overlay;
    public final FrameLayout resetContainer;
    public final ClickListener resetClickListener;
    public final ClickListener primaryClickListener;
    public final ClickListener secondaryClickListener;
    public long dirtyFlags = 0xffffffffffffffffL;
    public PlaySpeedBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 12, null, viewIdMap));
    }

    private PlaySpeedBinding(View root, Object[] bindings) {
        // Casts must match each slot's view type, e.g. slots 7 and 8 must hold Buttons, or
        // ClassCastException is thrown.
        super(null, root, (Button) bindings[7], (Button) bindings[8], (ImageView) bindings[4],
                (ImageView) bindings[10], (FrameLayout) bindings[2], (RelativeLayout) bindings[0],
                (LinearLayout) bindings[6], (RecyclerView) bindings[9], (TextView) bindings[5],
                (TextView) bindings[11]);
        this.frameContainer.setTag(null);
        this.relativeContainer.setTag(null);
        this.overlay = (View) bindings[1];
        this.overlay.setTag(null);
        this.resetContainer = (FrameLayout) bindings[3];
        this.resetContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.resetClickListener = new ClickListener(this, 3);
        this.primaryClickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        // Runs after the three listeners exist, so the pass it schedules can attach them; each
        // number given to ClickListener is the source id _internalCallbackOnClick switches on.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 comes from invalidateAll, and setSpeedLayout sets no bit, so listeners are
        // attached on the first pass and again when invalidateAll runs.
        if ((dirtyFlags & 0x2L) != 0) {
                this.frameContainer.setOnClickListener(this.secondaryClickListener);
                this.overlay.setOnClickListener(this.primaryClickListener);
                this.resetContainer.setOnClickListener(this.resetClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int _sourceId) {
        switch(_sourceId) {
            case 2: {
                // The layout is read at click time, so a layout set after the listeners were
                // attached is still used, and a click before any is set does nothing.
                PlaySpeedLayout speedLayout = this.mSpeedLayout;
                if (speedLayout != null) {
                    speedLayout.close();
                }
                break;
            }
            case 3: {
                // restores the default playback rate
                PlaySpeedLayout speedLayout = this.mSpeedLayout;
                if (speedLayout != null) {
                    // The preference is written with the reset rate, 1.0.
                    Pref.INSTANCE.setWelaaaPlaySpeedrate(1.0f);

                    speedLayout.setSpeedRate(1.0f);

                    // The listener may be null, so the change is reported only when one is set.
                    ChangeDelegate speedListener = speedLayout.getListener();
                    if (speedListener != null) {
                        speedListener.onSpeedChanged(1.0f);
                    }

                    // Runs after setSpeedRate, so indexOfRate looks up the reset rate and the list
                    // scrolls to it.
                    speedLayout.getBinding().listView.scrollToPosition(speedLayout.indexOfRate(speedLayout.getSpeedRate()));
                    speedLayout.getWearableManager().onSendPlaySpeed(speedLayout.getSpeedRate());
                }
                break;
            }
            // Any other source id is ignored; placing this before case 1 does not change which
            // case matches.
            default: {
                break;
            }
            case 1: {
                PlaySpeedLayout speedLayout = this.mSpeedLayout;
                if (speedLayout != null) {
                    speedLayout.close();
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public PlaySpeedLayout getSpeedLayout() {
        return mSpeedLayout;
    }

    public void setSpeedLayout(PlaySpeedLayout speedLayout) {
        this.mSpeedLayout = speedLayout;
        // Sets no dirty bit; the click handlers read mSpeedLayout directly, so they pick up the
        // new layout without a rebind.
        requestRebind();
    }

    /** The panel's views under the names the app player's controls use. */
    public TextView getTextSpeedRate() { return titleText; }
    public TextView getSpeedText() { return titleText; }
    public RecyclerView getRateList() { return listView; }
    public TextView getTextSmartRate() { return secondButton; }
    public TextView getTextNormalRate() { return firstButton; }
    public View getLayoutRateButton() { return linearContainer; }
    public TextView getTextNormalSpeed() { return subtitleText; }
    public View getShadowView() { return overlay; }
    /** The bound speed panel, held for the speed list's scroll listener; null before it is bound. */
    public app.speed.SpeedHolder getSpeedHolder() { return mSpeedLayout == null ? null : new app.speed.SpeedHolder(mSpeedLayout); }
}

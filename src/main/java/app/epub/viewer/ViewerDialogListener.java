/*
 * Callback for a viewer dialog or sheet that, when dismissed, decides how reading starts for an
 * EpubViewerFragment. With restore set it shows the continue-reading dialog. Otherwise it launches
 * the viewer job when touch exploration is on, or sends a START viewer progress event when it is
 * off. After that it clears the session's viewer progress, shows the same-time tooltip and moves
 * focus to the binding root; the type field selects a switch branch, but all three branches run
 * these same steps.
 */
package app.epub.viewer;

import android.view.View;

import app.databinding.ViewerLayoutBinding;
import app.dialog.DismissListener;
import app.dialog.SheetCallback;
import kotlin.NoWhenBranchMatchedException;
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType;
import app.playback.EpubSession;

public final class ViewerDialogListener implements SheetCallback, DismissListener {
    /**
     * Selects the onDismiss branch: 0, 1 or any other value.
     */
    public final int type;
    /**
     * When true, dismissal opens the continue-reading dialog instead of the touch-exploration
     * check and progress report.
     */
    public final boolean restore;
    public final EpubViewerFragment fragment;

    public ViewerDialogListener(int i, EpubViewerFragment epubViewerFragment, boolean z) {
        this.type = i;
        this.restore = z;
        this.fragment = epubViewerFragment;
    }

    @Override
    public void onPrimaryClick() {
        int type = this.type;
    }

    @Override
    public void onSecondaryClick() {
        int type = this.type;
    }

    @Override
    public final void onDismiss() {
        // Each branch repeats the full sequence, so a change meant for every type has to be made
        // in all three.
        switch (this.type) {
            case 0:
                {
                    EpubViewerFragment fragment = this.fragment;
                    if (restore) {
                        fragment.showContinueReadingDialog();
                    } else {
                        // Touch exploration is on while an accessibility service such as a screen
                        // reader drives input; in that case the delayed viewer job is launched
                        // instead of the START report.
                        boolean touchExplorationEnabled = fragment.getAccessibilityManager().isTouchExplorationEnabled();
                        if (touchExplorationEnabled) {
                            DelayedInitTaskKt.launchViewerJob(fragment);
                        } else {
                            if (touchExplorationEnabled) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // Reached only when restore is false and touch exploration is off.
                            fragment.getViewModel().sendViewerProgress(ViewerProgressType.START);
                        }
                    }
                    // Runs after either the restore path or the start path, so the stored session
                    // progress is cleared on every dismissal.
                    EpubSession.INSTANCE.setViewerProgress(null);
                    fragment.showSameTimeTooltip();
                    // Binding and root are null-checked, so a dismissal without a binding skips
                    // only the focus request.
                    ViewerLayoutBinding binding = fragment.getBinding();
                    if (binding != null) {
                        View view = binding.getRoot();
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    return;
                }
            // Same steps as type 0.
            case 1:
                {
                    EpubViewerFragment fragment = this.fragment;
                    if (restore) {
                        fragment.showContinueReadingDialog();
                    } else {
                        boolean touchExplorationEnabled = fragment.getAccessibilityManager().isTouchExplorationEnabled();
                        if (touchExplorationEnabled) {
                            DelayedInitTaskKt.launchViewerJob(fragment);
                        } else {
                            if (touchExplorationEnabled) {
                                throw new NoWhenBranchMatchedException();
                            }
                            fragment.getViewModel().sendViewerProgress(ViewerProgressType.START);
                        }
                    }
                    EpubSession.INSTANCE.setViewerProgress(null);
                    fragment.showSameTimeTooltip();
                    ViewerLayoutBinding binding = fragment.getBinding();
                    if (binding != null) {
                        View view = binding.getRoot();
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    return;
                }
            // Any type other than 0 and 1 lands here and follows the same steps.
            default:
                {
                    EpubViewerFragment fragment = this.fragment;
                    if (restore) {
                        fragment.showContinueReadingDialog();
                    } else {
                        boolean touchExplorationEnabled = fragment.getAccessibilityManager().isTouchExplorationEnabled();
                        if (touchExplorationEnabled) {
                            DelayedInitTaskKt.launchViewerJob(fragment);
                        } else {
                            if (touchExplorationEnabled) {
                                throw new NoWhenBranchMatchedException();
                            }
                            fragment.getViewModel().sendViewerProgress(ViewerProgressType.START);
                        }
                    }
                    EpubSession.INSTANCE.setViewerProgress(null);
                    fragment.showSameTimeTooltip();
                    ViewerLayoutBinding binding = fragment.getBinding();
                    if (binding != null) {
                        View view = binding.getRoot();
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    return;
                }
        }
    }

    private final void onClose() {
    }

    private final void onHide() {
    }

    private final void onRelease() {
    }

    private final void onReset() {
    }
}

/*
 * Abstract binding holder for the e-book viewer screen that exposes 33 views as final fields: a
 * play button, five circle views, three panels, a value controller, ten icons, two lists, three
 * switches, seven text views and a divider. The constructor only copies its arguments into the
 * matching fields and registers no observable fields, so the concrete subclass decides which
 * mapped view lands in each field. It declares no inflate method, so instances come from subclass
 * constructors.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;

public abstract class EpubViewerBaseBinding extends ViewDataBinding {

    public final Button playButton;
    /**
     * Five circle views in top, middle, bottom, left, right order, the same order the constructor
     * takes them.
     */
    public final ViewerCircleView topCircle;
    public final ViewerCircleView middleCircle;
    public final ViewerCircleView bottomCircle;
    public final ViewerCircleView leftCircle;
    public final ViewerCircleView rightCircle;
    public final ConstraintLayout topPanel;
    public final ConstraintLayout middlePanel;
    public final ConstraintLayout bottomPanel;
    public final EpubValueControllerView valueController;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView shareIcon;
    public final ImageView bookmarkIcon;
    public final ImageView settingsIcon;
    public final ImageView fontIcon;
    public final ImageView brightnessIcon;
    public final ImageView searchIcon;
    public final ImageView menuIcon;
    public final ImageView closeIcon;
    /**
     * Two lists, the chapter list then the page list, passed in that order by the subclass.
     */
    public final RecyclerView chapterList;
    public final RecyclerView pageList;
    /**
     * Three switches in night mode, scroll, auto order, matching the constructor's parameters.
     */
    public final SwitchCompat nightModeSwitch;
    public final SwitchCompat scrollSwitch;
    public final SwitchCompat autoSwitch;
    /**
     * Seven text views from title through size; each is filled from whichever slot the subclass
     * passes in that position.
     */
    public final TextView titleText;
    public final TextView authorText;
    public final TextView pageText;
    public final TextView progressText;
    public final TextView chapterText;
    public final TextView timeText;
    public final TextView sizeText;
    public final View divider;

    /**
     * Thirty-three view parameters follow the component and root and are matched to fields purely
     * by position. Many share a type (ten ImageViews, seven TextViews), so the compiler cannot
     * catch a swapped pair; keep subclass calls in this exact order.
     */
    public EpubViewerBaseBinding(DataBindingComponent bindingComponent, View root,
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
        // No observable local fields are registered, so these views change only through direct
        // calls.
        super(bindingComponent, root, 0);
        this.playButton = playButton;
        this.topCircle = topCircle;
        this.middleCircle = middleCircle;
        this.bottomCircle = bottomCircle;
        this.leftCircle = leftCircle;
        this.rightCircle = rightCircle;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.valueController = valueController;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.shareIcon = shareIcon;
        this.bookmarkIcon = bookmarkIcon;
        this.settingsIcon = settingsIcon;
        this.fontIcon = fontIcon;
        this.brightnessIcon = brightnessIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.closeIcon = closeIcon;
        this.chapterList = chapterList;
        this.pageList = pageList;
        this.nightModeSwitch = nightModeSwitch;
        this.scrollSwitch = scrollSwitch;
        this.autoSwitch = autoSwitch;
        this.titleText = titleText;
        this.authorText = authorText;
        this.pageText = pageText;
        this.progressText = progressText;
        this.chapterText = chapterText;
        this.timeText = timeText;
        this.sizeText = sizeText;
        // The divider is typed as plain View, so a view of any class is accepted in that slot.
        this.divider = divider;
    }
}

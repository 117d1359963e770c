package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views for a grid of covers: four cells, two covers, two captions and six titles. Only
 * references are kept here; subclasses do the binding.
 */
public abstract class CoverGridBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cellOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cellTwo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cellThree;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cellFour;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView coverOne;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView coverTwo;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView captionOne;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView captionTwo;
    @NonNull
    public final android.widget.TextView titleOne;
    @NonNull
    public final android.widget.TextView titleTwo;
    @NonNull
    public final android.widget.TextView titleThree;
    @NonNull
    public final android.widget.TextView titleFour;
    @NonNull
    public final android.widget.TextView titleFive;
    @NonNull
    public final android.widget.TextView titleSix;

    /**
     * Parameters of the same type sit next to each other, such as the six titles, so swapping two
     * of them still compiles but binds the wrong view.
     */
    public CoverGridBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout cellOne
        , androidx.constraintlayout.widget.ConstraintLayout cellTwo
        , androidx.constraintlayout.widget.ConstraintLayout cellThree
        , androidx.constraintlayout.widget.ConstraintLayout cellFour
        , kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView coverOne
        , kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView coverTwo
        , kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView captionOne
        , kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView captionTwo
        , android.widget.TextView titleOne
        , android.widget.TextView titleTwo
        , android.widget.TextView titleThree
        , android.widget.TextView titleFour
        , android.widget.TextView titleFive
        , android.widget.TextView titleSix
        ) {
        // Zero observable fields are registered.
        super(_bindingComponent, _root, 0);
        // Each reference is final and set once, so a subclass cannot point a field at another
        // view.
        this.cellOne = cellOne;
        this.cellTwo = cellTwo;
        this.cellThree = cellThree;
        this.cellFour = cellFour;
        this.coverOne = coverOne;
        this.coverTwo = coverTwo;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
        this.titleFive = titleFive;
        this.titleSix = titleSix;
    }

    public static final int NO_ID = 0;
}

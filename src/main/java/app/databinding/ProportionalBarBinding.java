/*
 * Abstract binding base that holds two cards, a proportional bar view, a container layout and a
 * list recycler as final fields, and declares no inflate helper and no bound variable.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.ProportionalBarView;

public abstract class ProportionalBarBinding extends androidx.databinding.ViewDataBinding {

    public ProportionalBarBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                  CardView firstCard, CardView secondCard, ProportionalBarView barView, ConstraintLayout containerLayout, RecyclerView listView) {
        // The 0 tells the base class this binding watches no observable fields, so nothing here
        // triggers a rebind on its own.
        super(_bindingComponent, _root, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.barView = barView;
        this.containerLayout = containerLayout;
        this.listView = listView;
    }

    public final CardView firstCard;
    public final CardView secondCard;
    public final ProportionalBarView barView;
    public final ConstraintLayout containerLayout;
    public final RecyclerView listView;
}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse;
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar;

/**
 * Holds every view of the reading summary layout.
 */
public abstract class ReadingSummaryBinding3 extends ViewDataBinding {
   public final CardView firstCard;
   public final CardView secondCard;
   public final CardView thirdCard;
   public final ConstraintLayout containerLayout;
   public final ImageView iconView1;
   public final ImageView iconView2;
   public final ImageView iconView3;
   public final LinearLayout leftPanel;
   public final LinearLayout centerPanel;
   public final LinearLayout rightPanel;
   public final WelaaaRatingBar ratingBar;
   public final TextView titleText;
   public final TextView authorText;
   public final TextView publisherText;
   public final TextView dateText;
   public final TextView genreText;
   public final TextView pagesText;
   public final TextView ratingText;
   public final TextView countText;
   public final TextView label1;
   public final TextView label2;
   public final TextView label3;
   public final TextView label4;
   public final TextView label5;
   public final TextView label6;
   public final TextView label7;
   public final TextView label8;
   public final View divider1;
   public final View divider2;
   public final View divider3;
   /**
    * Not final and not set by the constructor, so it is null until something assigns it. Any code
    * that reads it must allow for null.
    */
   public ReadingSummaryResponse summary;

   /**
    * Views are stored strictly by argument position. Many arguments share a type, such as the
    * three CardViews, the nineteen TextViews and the three dividers. Reordering them still
    * compiles but silently binds the wrong view to a field, so the argument order must match the
    * layout's generated order.
    */
   public ReadingSummaryBinding3(DataBindingComponent bindingComponent, View flag, CardView firstCard, CardView secondCard, CardView thirdCard, ConstraintLayout containerLayout, ImageView iconView1, ImageView iconView2, ImageView iconView3, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, WelaaaRatingBar ratingBar, TextView titleText, TextView authorText, TextView publisherText, TextView dateText, TextView genreText, TextView pagesText, TextView ratingText, TextView countText, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, View divider1, View divider2, View divider3) {
      // Passes 0 as the second argument, like the other bindings here that track no observable
      // fields.
      super(bindingComponent, flag, 0);
      this.firstCard = firstCard;
      this.secondCard = secondCard;
      this.thirdCard = thirdCard;
      this.containerLayout = containerLayout;
      this.iconView1 = iconView1;
      this.iconView2 = iconView2;
      this.iconView3 = iconView3;
      this.leftPanel = leftPanel;
      this.centerPanel = centerPanel;
      this.rightPanel = rightPanel;
      this.ratingBar = ratingBar;
      this.titleText = titleText;
      this.authorText = authorText;
      this.publisherText = publisherText;
      this.dateText = dateText;
      this.genreText = genreText;
      this.pagesText = pagesText;
      this.ratingText = ratingText;
      this.countText = countText;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.label6 = label6;
      this.label7 = label7;
      this.label8 = label8;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.divider3 = divider3;
   }
}

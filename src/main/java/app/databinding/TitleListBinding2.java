/*
 * Holds a title-and-list layout's root, header, list and message views plus title and subtitle
 * strings, and leaves subclasses to decide how the setters apply those strings. The constructor
 * stores only the views, so both strings start null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleListBinding2 extends androidx.databinding.ViewDataBinding {

    public String title;
    public String subtitle;
    public final LinearLayout headerLayout;
    public final ConstraintLayout rootLayout;
    public final RecyclerView listView;
    public final TextView messageView;

    public TitleListBinding2(androidx.databinding.DataBindingComponent component, View rootView, ConstraintLayout rootLayout, LinearLayout headerLayout, RecyclerView listView, TextView messageView) {
        super(component, rootView, 0);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.messageView = messageView;
    }

    /**
     * Abstract, so the subclass decides what is stored or shown; the public title field is not set
     * in this class.
     */
    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subTitle);

}

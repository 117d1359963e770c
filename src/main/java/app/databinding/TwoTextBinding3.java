package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Abstract holder for two text views with zero local fields.
 */
public abstract class TwoTextBinding3 extends i_2 {
  public static final int DEFAULT_ID = 0;

  public final TextView firstText;

  public final TextView secondText;

  public TwoTextBinding3(final c_2 bindingComponent, final View root, final TextView firstText,
      final TextView secondText) {
    // DEFAULT_ID is passed as the local field count, so no fields are observed.
    super(root, DEFAULT_ID, bindingComponent);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}

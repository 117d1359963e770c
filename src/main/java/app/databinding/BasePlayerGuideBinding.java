/*
 * Base binding for a player guide overlay: a frame container, the bottom controller view, a
 * challenge guide popup and a divider. It only stores the views a subclass passes in, in that
 * order, and registers no observable fields with the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeGuidePopup;

public abstract class BasePlayerGuideBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final FrameLayout frameContainer;
  public final BottomControllerView bottomControllerView;
  public final ChallengeGuidePopup challengeGuidePopup;
  public final View dividerView;

  public BasePlayerGuideBinding(DataBindingComponent bindingComponent, View rootView, FrameLayout frameContainer,
      BottomControllerView bottomControllerView, ChallengeGuidePopup challengeGuidePopup,
      View dividerView) {
    super(bindingComponent, rootView, 0);

    this.frameContainer = frameContainer;
    this.bottomControllerView = bottomControllerView;
    this.challengeGuidePopup = challengeGuidePopup;
    this.dividerView = dividerView;
  }
}

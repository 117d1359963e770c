package app.reader.settings;

import android.view.View;

/**
 * ClickListenerAdapter
 * 뷰 클릭 이벤트를 처리하는 리스너 어댑터
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int mode;
    public final ViewerBindingAction listener;

    // 새로운 리스너 어댑터 생성
    public ClickListenerAdapter(ViewerBindingAction listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    // 클릭 이벤트가 발생했을 때 호출되는 콜백
    @Override
    public final void onClick(View view) {
        // Both branches call the listener in the same way, so the mode has no effect on behaviour.
        switch (this.mode) {
            case 0:
                this.listener.invoke(view);
                return;
            default:
                this.listener.invoke(view);
                return;
        }
    }
}

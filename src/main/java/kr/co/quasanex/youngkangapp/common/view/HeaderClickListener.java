package kr.co.quasanex.youngkangapp.common.view;

import android.view.View;

// Click handler for the header buttons; kind picks which button's handler runs.
public final class HeaderClickListener implements View.OnClickListener {

    public final int kind;
    public final HeaderView header;

    public HeaderClickListener(HeaderView header, int kind) {
        this.kind = kind;
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 is the back button; every other value, not just 1, routes to the logo handler.
        switch (kind) {
    case 0: HeaderView.onBackButtonClick(header, view); break;
    default: HeaderView.onLogoButtonClick(header, view); break;
        }
    }
}

/*
 * Click listener that asks its SearchRequest to go back through navigateBack2. Both branches make
 * that same call, so every kind behaves the same.
 */
package app.search2;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final int kind;

    public final SearchRequest request;

    public BackClickListener(SearchRequest request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.request.navigateBack2();
                break;
            default:
                this.request.navigateBack2();
                break;
        }
    }
}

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
        // Both kinds call navigateBack2, so the kind passed in has no effect on the click.
        switch (this.kind) {
            case 0:
                SearchRequest request = this.request;
                request.navigateBack2();
                break;
            default:
                SearchRequest request2 = this.request;
                request2.navigateBack2();
                break;
        }
    }
}

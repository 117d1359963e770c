/*
 * Click handler for items of a HotContentAdapter. On a click it passes the item's Contents to
 * handleContentClick, or null when that item reports isMore(), then reports the click through
 * trackClick with a flag saying whether it was a more entry. The kind given at construction
 * chooses a switch branch.
 */
package app.main;

import android.view.View;

import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents;

public final class ContentsClickListener implements View.OnClickListener {
    public final int kind;
    public final Contents contents;
    public final HotContentAdapter handler;

    public ContentsClickListener(HotContentAdapter hotContentAdapter, Contents contents, int i) {
        this.kind = i;
        this.handler = hotContentAdapter;
        this.contents = contents;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0, 1 and default run the same two calls, so any kind value gives the same result.
        switch (this.kind) {
            case 0:
                Contents contents = this.contents;
                // a "more" entry is handed on as null
                this.handler.handleContentClick((contents == null || !contents.isMore()) ? contents : null);
                HotContentAdapter hotContentAdapter = this.handler;
                Contents contents2 = this.contents;
                // trackClick always receives the unchanged contents, even for a more entry, plus
                // true only when contents is non-null and isMore(); for example, null contents
                // gives handleContentClick(null) and trackClick(null, false).
                hotContentAdapter.trackClick(contents2, contents2 != null && contents2.isMore());
                break;
            case 1:
                Contents contents3 = this.contents;
                this.handler.handleContentClick((contents3 == null || !contents3.isMore()) ? contents3 : null);
                HotContentAdapter hotContentAdapter2 = this.handler;
                Contents contents4 = this.contents;
                hotContentAdapter2.trackClick(contents4, contents4 != null && contents4.isMore());
                break;
            default:
                Contents contents5 = this.contents;
                this.handler.handleContentClick((contents5 == null || !contents5.isMore()) ? contents5 : null);
                HotContentAdapter hotContentAdapter3 = this.handler;
                Contents contents6 = this.contents;
                hotContentAdapter3.trackClick(contents6, contents6 != null && contents6.isMore());
                break;
        }
    }
}

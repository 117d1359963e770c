/*
 * Handles the two quote-image buttons with one class keyed by an int. It logs a tracking event for
 * the chosen action and hands the fragment's loadBitmapAndRun a suspend function taking the
 * bitmap: the save coroutine for action 0, the share coroutine for any other value.
 */
package app.wallpaper;

import android.view.View;

/** 명언 이미지 액션 버튼 클릭 — action 0 다운로드, 그 외 공유 */
public final class QuoteActionClickListener implements View.OnClickListener {
    public final WallpaperDetailFragment owner;
    public final int action;

    public QuoteActionClickListener(WallpaperDetailFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        owner.logTrackingEvent(action == 0 ? "Lorsavio_quotes_download_click" : "Lorsavio_quotes_share_click");
        // Only the selected suspend function is passed on; it receives the bitmap and a
        // continuation from loadBitmapAndRun.
        kotlin.jvm.functions.Function2<android.graphics.Bitmap, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> work = action == 0
                ? (bitmap, continuation) -> SaveBitmapCoroutineKt.saveBitmapCoroutine(owner, bitmap, continuation)
                : (bitmap, continuation) -> ShareImageCoroutineKt.shareImageCoroutine(owner, bitmap, continuation);
        owner.loadBitmapAndRun(work);
    }
}

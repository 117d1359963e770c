/*
 * Holds the resumable state of the fragment's loadBitmap coroutine: the Glide FutureTarget in
 * flight, the last result and the label. On resume it stores the result, sets the top bit of label
 * and calls loadBitmap again with itself and a null argument.
 */
package app.wallpaper;

/** WallpaperDetailFragment.loadBitmap 코루틴의 continuation */
public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final WallpaperDetailFragment this$0;
    public com.bumptech.glide.request.FutureTarget provider;
    public Object result;
    public int label;

    public StateContinuation(WallpaperDetailFragment wallpaperDetailFragment, kotlin.coroutines.jvm.internal.ContinuationImpl suspendContinuation) {
        super(suspendContinuation);
        this.this$0 = wallpaperDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // Only the sign bit changes; the lower bits of label are left for loadBitmap to read.
        this.label |= Integer.MIN_VALUE;
        return WallpaperDetailFragment.loadBitmap(this.this$0, null, this);

    }
}

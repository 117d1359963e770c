/*
 * Mutable holder of width, height and duration integers.
 */
package app.model3;

import app.dispatch2.ViewerCoroutineStarter;

public final class ImageSizeInfo extends ViewerCoroutineStarter {

    public int      width;
    public int      height;

    public int      duration;

}

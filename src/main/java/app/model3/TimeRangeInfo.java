/*
 * Mutable pair of start and end times plus start and end indices.
 */
package app.model3;

import app.dispatch2.ViewerCoroutineStarter;

public final class TimeRangeInfo extends ViewerCoroutineStarter {
    public long startTime;
    public long endTime;
    public int  startIndex;
    public int  endIndex;
}

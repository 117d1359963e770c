// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): shows a push of the slide style ("S"); the stand-in shows it as the SDK's plain notification, as NotificationAnimatedService does.
package com.valtarel.sdk.push;

public class NotificationSlideService extends NotificationAnimatedService {
}

/*
 * Timer task that hands a PlaybackAction for the controller to onMainDelay with zero delay when it
 * fires. Mode 0 always schedules action 7; any other mode schedules action 8, but only if a player
 * exists at that moment.
 */
package playback;

import java.util.TimerTask;

import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope;
import app.playback.PlaybackAction;

public final class ServiceTimerTask extends TimerTask {

	public final int mode;
	public final PlaybackController service;

	public ServiceTimerTask(PlaybackController service, int i) {
		super();
		this.mode = i;
		this.service = service;
	}

	@Override
	public void run() {
		switch (this.mode) {
			case 0: {
				WelaaaScope.INSTANCE.onMainDelay(0L, new PlaybackAction(this.service, 7));
				break;
			}
			default: {
				PlaybackController service = this.service;
				// The player is checked when the task runs, not when it was scheduled.
				if (service.getPlayer() != null) {
					WelaaaScope.INSTANCE.onMainDelay(0L, new PlaybackAction(service, 8));
				}
				break;
			}
		}
	}
}

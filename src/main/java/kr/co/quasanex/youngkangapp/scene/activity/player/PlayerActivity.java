/*
 * Runs the full-screen player screen on top of the shared PlaybackController singleton. onCreate
 * picks a portrait or landscape layout, then either reuses content the controller already holds or
 * asks it to load the requested group and clip; both paths end in init(), which binds views,
 * listeners and view state. Controller callbacks through playerListener keep the time labels,
 * titles, subtitles, play/pause buttons and speed icons current. activityClickListener turns taps
 * into transport commands, audio/video mode switches, download dialogs and deep links. Download
 * events, connectivity changes and the sleep timer all feed setNetworkStatus or the sleep-time
 * label, and a rotation rebuilds the layout and replays init and the last metadata.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.TimeBar;

import logging.AppLogger;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver;
import kr.co.quasanex.youngkangapp.common.Pref;
import kr.co.quasanex.youngkangapp.common.Utils;
import kr.co.quasanex.youngkangapp.common.WearableManager;
import kr.co.quasanex.youngkangapp.common.extensions.ActivityExtensionsKt;
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic;
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil;
import kr.co.quasanex.youngkangapp.common.utils.EventNameType;
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic;
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope;
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar;
import kr.co.quasanex.youngkangapp.connection.APIClient;
import kr.co.quasanex.youngkangapp.connection.request.APIContentsSmi;
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClipMeta;
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta;
import kr.co.quasanex.youngkangapp.offline.OffLineManager;
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadListener;
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadManager;
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadState;
import kr.co.quasanex.youngkangapp.player.playback.SleepTimer;
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.SleepTimerLayout;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.SubTitleLayout;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.dialog.ClipListBottomDialog;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.dialog.PlayListBottomDialog;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.ChangeDelegate;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout;
import kr.co.quasanex.youngkangapp.scene.dialog.ButtonBottomSheetDialog;
import kr.co.quasanex.youngkangapp.scene.dialog.SmartRateCoachBottomDialog;
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil;

import app.player.AiSttLoaderKt;
import app.player.mini.SleepTimerListener;

import player.PlayerListener;

import playback.CountdownCancelListener;
import playback.PlayEvent;
import playback.PlaybackController;

/**
 * Receives item and comment taps from the clip list sheet. Playback state itself lives in the
 * controller; the fields here are mostly view references, which setFindViewById rebinds each time
 * the content view is replaced.
 */
public class PlayerActivity extends WelaaaBaseActivity implements ClipListBottomDialog.OnItemClickListener, SleepTimerListener {

    /**
     * Last metadata delivered to onDataChanged; onConfigurationChanged replays it after the layout
     * is rebuilt so titles and lists refill.
     */
    MediaMetadataCompat metadata;
    /**
     * Same object as PlaybackController.instance, assigned in onCreate only after the checkReload
     * test, so it stays null when onCreate returns early.
     */
    PlaybackController playback;
    /**
     * Remaining-time label for the sleep timer, written by the countdown callbacks, by onTick for
     * the clip-end timer and by the timer panel.
     */
    public TextView textSleepTime = null;
    public ImageView buttonSleepMode = null;
    /**
     * Orientation last handled by setFullScreen; because it starts as portrait, the first call in
     * a portrait window returns without touching the system UI flags.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Built with no looper argument, so it uses the looper of the thread that created the
     * activity, the main thread. setHideControllerDelay posts the auto-hide here, and callers
     * cancel it with removeCallbacksAndMessages(null), which drops every pending message on this
     * handler, not just the hide.
     */
    Handler controllerHandler = new Handler();

    /*
    제공 변수
     */
    private PlayerView simplePlayerView = null;
    /**
     * Short one-line subtitle under the video; its bottom margin moves with controller visibility
     * in setSubtitleBottomMargin.
     */
    private TextView textSubtitle = null;
    TextView textDuration = null;
    TextView textPosition = null;
    /**
     * Seek-bar listener; init removes and re-adds it so that repeated init calls after a rotation
     * or info refresh never leave two copies registered on the same bar.
     */
    private final TimeBar.OnScrubListener onScrubListener = new TimeBar.OnScrubListener() {

        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            // The progress event is only sent when a scrub starts during playback; scrubbing while
            // paused sends nothing at the start.
            if(!PlaybackController.instance.isPlaying())
                return;

            playback.sendProgress(PlayEvent.ING);
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
            // Keeps the position label under the thumb while dragging; position is in ms, so
            // 125000 becomes 125 seconds and formats as "02:05".
            textPosition.setText(DateUtils.formatElapsedTime(position / 1000));
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            // A canceled scrub never seeks, so playback stays where it was and the next onTick
            // puts the real position back into the label.
            if (!canceled) playback.getMediaControls().seekTo(position);
        }
    };
    /**
     * Clip list sheet; created anew in onClipList, dismissed on every resume, on rotation, and
     * right after a different clip is picked in onItemClick.
     */
    ClipListBottomDialog bottomSheetDialog = null;
    private TimeBar timeBar = null;
    ImageView buttonDownload = null;
    /**
     * Check badge over the download button, shown only when the current clip exists locally.
     */
    private ImageView ImageViewCheck = null;
    /**
     * Animated icon that replaces the download button while the current clip is downloading.
     */
    private LottieAnimationView lottieDownload = null;
    SubTitleLayout layoutSubtitle = null;
    /**
     * Audio-mode cover area; its visibility is what the touch handler and subtitle tap use to tell
     * audio mode from video mode.
     */
    private ConstraintLayout layoutAudioModeBackground = null;
    private FrameLayout layoutButtonGroup = null;
    SleepTimerLayout layoutSleepTimer = null;
    PlaySpeedLayout layoutPlayerSpeed = null;
    TextView textNetworkStatus = null;

    /**
     * Group and clip keys of the content on screen; they start from intent extras and are
     * overwritten from the controller in init and onReady. contentCid also keys the subtitle
     * request.
     */
    public String groupId = "";
    public String contentCid = "";

    /**
     * Subtitle cues for the current clip, replaced whole by sendSubtitleRequest; an empty list
     * means the subtitle button is shown disabled and taps on it only show a snackbar.
     */
    ArrayList<APIContentsSmi.Response> smiDataList = new ArrayList<>();

    /**
     * Connectivity type shown in the network badge; starts as mobile and is replaced by the real
     * value at the end of setNetworkCheckReceiver.
     */
    private NetworkCheckReceiver.Type currentNetworkType = NetworkCheckReceiver.Type.mobile;
    private NetworkCheckReceiver networkReceiver;

    /**
     * Next-series button; may be null when the current layout has no such view, so its users
     * null-check it.
     */
    public LinearLayout linearLayoutNextSeries;
    public LinearLayout linearLayoutAiSpeed;
    
    LinearLayout linearLayoutPlayList;
    private LinearLayout linearLayoutSeriesToolTip;
    TextView textViewPlayListCount;
    private ImageView imageViewClose;


    /*
    리스너 및 핸들러 콜백
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStatus(String currnetCid, DownloadState currentState) {
            // CANCEL only redraws the badge and button and skips the branches below.
            if (currentState == DownloadState.CANCEL) {
                setNetworkStatus();
                return;
            }
            // COMPLETE matters only for the clip now playing; completions of other clips in a
            // batch are ignored here, and nothing runs before the views are bound.
            if (currentState == DownloadState.COMPLETE) {
                if (textNetworkStatus == null) return;
                if (!playback.getClipCode().equals(currnetCid)) return;

                setNetworkStatus();
                // Position and play state are read before stopPlayback so the reload can return to
                // the same point, e.g. a clip paused at 95000 ms comes back paused at 95000 ms.
                long currentDuration = playback.getPlayer().getCurrentPosition();
                boolean isPlaying = playback.isPlaying();

                playback.stopPlayback();
                playback.reloadContent(null);
                // Seeks the new player at once and again through the media controls after 300 ms
                // on the main looper, then resumes only if it was playing before the reload.
                playback.getPlayer().seekTo(currentDuration);

                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(() -> {
                    playback.getMediaControls().seekTo(currentDuration);
                    if (isPlaying)
                        playback.getMediaControls().play();
                }, 300);
            }
            // PAUSE swaps the progress animation back to the plain download icon and hides the
            // check badge.
            if (currentState == DownloadState.PAUSE) {

                findViewById(R.id.lottie_download).setVisibility(View.GONE);
                buttonDownload.setVisibility(View.VISIBLE);
                ImageViewCheck.setVisibility(View.GONE);
                buttonDownload.setImageResource(R.drawable.player_sub_download_normal);
            }
        }

        // End of the download queue and every progress step both redraw the whole status;
        // setNetworkStatus picks animation, downloaded or normal icon from the manager's current
        // state.
        @Override
        public void onDownloadEnd() {
            setNetworkStatus();
        }

        @Override
        public void onProgress(String clipCode, int downloadProgress) {
            setNetworkStatus();
        }
    };

    /**
     * Countdown callbacks of the sleep timer; SleepTimer.tickCallback points here while this
     * screen lives and finish() clears it. Each callback returns early once the screen is
     * finishing so a closing screen's views are not touched.
     */
    public CountdownCancelListener sleepTimerListener = new CountdownCancelListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isFinishing()) {
                return;
            }
            bindSleepTimeOn();
            // The visible label gets the formatted remaining time; the spoken description gets the
            // same text with "00:" in front.
            textSleepTime.setText(Utils.INSTANCE.timeToString(millisUntilFinished));
            setDescriptionSleepModeOn("00:" + Utils.INSTANCE.timeToString(millisUntilFinished));
        }

        @Override
        public void onCancel() {
            if (isFinishing()) {
                return;
            }
            bindSleepTimeOff();
            textSleepTime.setText("");
            // Cancel also resets the picker in the timer panel so it opens with no time chosen.
            layoutSleepTimer.resetSleepTime();
            setDescriptionSleepModeOff();
        }

        @Override
        public void onFinish() {
            if (isFinishing()) {
                return;
            }
            // When the countdown reaches zero the player screen closes itself.
            finish();
        }
    };
    /**
     * Subtitle preference read once when the activity object is built; the subtitle button toggles
     * and saves it, and refreshSubtitle reads it again.
     */
    private boolean isShowSubtitle = Pref.INSTANCE.getShowSubtitle();


    /*
    재생컨트롤러 리스너
     */
    private final PlayerListener playerListener = new PlayerListener() {
        // Keeps the intent extras in step with what the controller actually loaded, with autoplay
        // turned off, so code that reads these extras later sees the clip now playing and does not
        // start it again.
        @Override
        public void onReady(boolean isPlay) {
            groupId = playback.getGroupCode();
            contentCid = playback.getClipCode();
            getIntent().putExtra("groupId", groupId);
            getIntent().putExtra("contentCid", contentCid);
            getIntent().putExtra("isAutoPlay", false);
        }
        
        @Override
        public void onTick(long currentPosition) {
            // Ticks arriving before the views are bound or before metadata exists are ignored.
            if (textPosition == null) return;
            if(playback.getMetadata() == null)
                return;

            // Clamps the shown position to the player's duration when one is known, e.g. a tick at
            // 61000 ms on a 60000 ms clip shows "01:00".
            long duration = currentPosition;
            if(playback.getPlayer().getDuration() > 0 && currentPosition > playback.getPlayer().getDuration())
                duration = playback.getPlayer().getDuration();

            textPosition.setText(duration > 0 ? DateUtils.formatElapsedTime(duration / 1000) : "00:00");
            // Spoken position: toHmsTime pads the seconds to three colon fields and
            // setDescriptionCurrentPlayTime turns them into hour, minute and second words.
            textPosition.setContentDescription(getString(R.string.talk_back_current_play, setDescriptionCurrentPlayTime(toHmsTime(duration / 1000))));
            // While the player reports no positive duration the total label falls back to the
            // metadata duration, and no spoken description is set for it in that case.
            if(playback.getPlayer().getDuration() > 0) {
                textDuration.setText(DateUtils.formatElapsedTime(playback.getPlayer().getDuration() / 1000));
                textDuration.setContentDescription(getString(R.string.talk_back_total_play, setDescriptionCurrentPlayTime(toHmsTime(playback.getPlayer().getDuration() / 1000))));
            } else {
                String time = DateUtils.formatElapsedTime(playback.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000);
                textDuration.setText(time);
            }

            // The subtitle list only auto-scrolls when cues exist; the AI caption lookup runs on
            // every tick regardless.
            if (smiDataList.size() > 0)
                layoutSubtitle.autoSubtitleScroll(currentPosition);
            AiSttLoaderKt.showCaptionAt(PlayerActivity.this, currentPosition);

            // With the clip-end sleep timer on, the label shows time left in the clip, e.g. 300000
            // ms duration at 120000 ms gives 180000 ms; a negative remainder leaves the label
            // unchanged.
            if (playback.isSleepTimerOn()) {
                double remainTime = playback.getPlayer().getDuration() - currentPosition;
                if (remainTime >= 0) {
                    textSleepTime.setText(Utils.INSTANCE.timeToString(remainTime));
                }
            }

            // Percentage played, truncated to a whole number for the play bar's spoken text, e.g.
            // 45000 of 180000 ms gives 25.
            Long value = Long.valueOf(duration).floatValue() / Long.valueOf(playback.getPlayer().getDuration()).floatValue() * 100 > 0 ? (long)(Long.valueOf(duration).floatValue() / Long.valueOf(playback.getPlayer().getDuration()).floatValue() * 100) : (long)(Long.valueOf(duration).floatValue() / Long.valueOf(playback.getPlayer().getDuration()).floatValue() * 100);
            findViewById(R.id.linear_layout_play_bar).setContentDescription(getString(R.string.talk_back_play_bar, Long.toString(value)));
        }

        @Override
        public void onDataChanged(MediaMetadataCompat metadata) {
            // Stored before the view check so a rotation can replay this metadata even when the
            // current layout cannot show it.
            PlayerActivity.this.metadata = metadata;

            // The rest needs the title views; with a layout that lacks them only the stored
            // metadata changes.
            if (findViewById(R.id.text_group_title) == null)
                return;

            ((TextView) findViewById(R.id.text_group_title)).setText(playback.getContentsInfo().getTitle());
            // Clip title is set only for a valid index; a negative index leaves the previous title
            // in place.
            if (playback.currentClipIndex() >= 0)
                ((TextView) findViewById(R.id.text_clip_title)).setText(playback.getClips().get(playback.currentClipIndex()).getTitle());

            settingComment();
            setNetworkStatus();
            // Applies the saved audio-mode preference to the newly loaded clip's video track.
            playback.setVideoDisabled(Pref.INSTANCE.getAudioMode());

            // An open clip list receives the new index so its highlighted row follows the clip;
            // getView() is null while the sheet has no view, and then it is skipped.
            if (bottomSheetDialog != null && bottomSheetDialog.getView() != null) {
                bottomSheetDialog.setData(playback.getContentType(), playback.currentClipIndex());
                bottomSheetDialog.updateClipList();
            }
            
            if (textViewPlayListCount != null) {
                textViewPlayListCount.setText(String.valueOf(playback.getContentsInfo().getSeries_count()));
            }
            
            if (linearLayoutPlayList != null) {
                linearLayoutPlayList.setContentDescription(getString(R.string.talk_back_series, textViewPlayListCount.getText().toString()));
            }

            // Each metadata change asks for the new clip's subtitles and AI captions, so a skip or
            // auto-advance refreshes both.
            sendSubtitleRequest();
            AiSttLoaderKt.loadClipCaptions(PlayerActivity.this);

            // The smart-rate icons are redrawn 200 ms later on the main thread rather than at
            // once.
            WelaaaScope.INSTANCE.onMainDelay(200, () -> {
                settingSmartRate();
                return null;
            });
        }

        // Play and pause buttons are swapped so only one shows; stop and complete both leave the
        // play button visible.
        @Override
        public void onPlay() {
            findViewById(R.id.button_play).setVisibility(View.GONE);
            findViewById(R.id.button_pause).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPause() {
            findViewById(R.id.button_play).setVisibility(View.VISIBLE);
            findViewById(R.id.button_pause).setVisibility(View.GONE);
        }

        @Override
        public void onStop() {
            findViewById(R.id.button_play).setVisibility(View.VISIBLE);
            findViewById(R.id.button_pause).setVisibility(View.GONE);
        }

        @Override
        public void onComplete() {
            findViewById(R.id.button_play).setVisibility(View.VISIBLE);
            findViewById(R.id.button_pause).setVisibility(View.GONE);

            // At completion the position label jumps to the full duration instead of the last
            // tick's value.
            if (textPosition != null)
                textPosition.setText(DateUtils.formatElapsedTime(playback.getPlayer().getDuration() / 1000));
        }

    };

    /*
    화면컨트롤 클릭 리스너
     */
    private boolean isAutoPlay = false;
    /**
     * One click listener serves every control bound in setButtonListener; it also consults
     * isAutoPlay's sibling state through the controller, not through fields of its own, apart from
     * the debounce flag.
     */
    private final View.OnClickListener activityClickListener = new View.OnClickListener() {
        private boolean isClick = false;

        @Override
        public void onClick(final View view) {
            // Debounce: the flag set here is cleared 250 ms later on the main looper, so a quick
            // double tap on next-clip skips only one clip.
            if(isClick)
                return;

            isClick = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> isClick = false, 250);

            // For a locked clip, any control other than close shows the preview message and closes
            // the screen.
            if(playback.isLocked() && view.getId() != R.id.layout_close) {
                showPreviewToast();
                finish();
            }

            // 재생 컨트롤
            MediaControllerCompat.TransportControls controls = PlaybackController.instance.getMediaControls();
            // Analytics properties are built once per tap and shared by the cases below; the speed
            // case adds its keys to this same map.
            final HashMap<String, Object> contentsProperties = TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo());
            switch (view.getId()) {
                case R.id.layout_bottom_audiomode:
                    // The visible mode button tells which way to switch: the audio button shows
                    // during video, so tapping it turns audio mode on, and the video button does
                    // the reverse.
                    if (findViewById(R.id.button_audiomode).getVisibility() == View.VISIBLE) {
                        // 오디오모드 설정
                        playback.setAudioMode(true);
                        playback.setVideoDisabled(Pref.INSTANCE.getAudioMode());

                        setupAudioMode(contentsProperties);
                    } else if (findViewById(R.id.button_videomode).getVisibility() == View.VISIBLE) {
                        // 비디오모드 설정
                        playback.setAudioMode(false);
                        playback.setVideoDisabled(Pref.INSTANCE.getAudioMode());

                        setupVideoMode();
                    }
                    break;

                case R.id.layout_bottom_subtitles:
                    // With no cues the tap only shows a snackbar and the saved preference stays as
                    // it was.
                    if (smiDataList.isEmpty()) {
                        WelaaaSnackBar.Companion.make(R.string.no_subTitle_data).show(Common.Mode.LightMode);
                        return;
                    }

                    // 권한이 없을때 자막 보기 단축아이콘 클릭 막음
                    if(!playback.getPlayInfo().getPermission().getCan_play())
                        return;

                    // 자막 버튼
                    isShowSubtitle = !isShowSubtitle;
                    // The toggle is saved so the next player screen starts with the same choice.
                    Pref.INSTANCE.setShowSubtitle(isShowSubtitle);
                    setSubtitleLayout();
                    break;

                case R.id.layout_bottom_download:
                    // 네트워크 끊김
                    if (Utils.INSTANCE.getNetworkType(PlayerActivity.this) == NetworkCheckReceiver.Type.disable)
                        return;

                    // Without play permission, or for content marked coming soon, the download tap
                    // does nothing.
                    if(!playback.getPlayInfo().getPermission().getCan_play())
                        break;

                    if(playback.getPlayInfo().getData().is_coming_soon())
                        break;

                    // 다운로드 버튼
                    try {
                        // The local-file check is asynchronous, and the dialogs are chosen inside
                        // its callback in this order: already downloaded, paused, downloading,
                        // then a new download choice.
                        OffLineManager.INSTANCE.isExistLocalClip(playback.getClipCode(), isExist -> {
                            if(isExist) {
                                Common.Mode mode = Common.Mode.LightMode;
                                WelaaaSnackBar.Companion.make(R.string.info_dial_already_download).show(mode);
                                return;
                            }

                            // Clip-level flags are combined with the manager's single global
                            // state, e.g. a paused flag while the manager reports START falls
                            // through to the next test.
                            Boolean isDowning = DownloadManager.Companion.getShared().isDownloading(playback.getClipCode());
                            Boolean isPause = DownloadManager.Companion.getShared().isPaused(playback.getClipCode());
                            DownloadState currentState = DownloadManager.Companion.getShared().getState();

                            // 일시정지
                            if(isPause && currentState == DownloadState.PAUSE) {
                                // A paused download of this clip offers resume or cancel instead
                                // of starting a new one.
                                showResumeDownloadDialog();
                                return;
                            }

                            // 다운로드 중
                            if(isDowning && (currentState == DownloadState.START || currentState == DownloadState.RESUME)) {
                                // A running download of this clip offers pause or cancel.
                                showDownloadingDialog();
                                return;
                            }

                            // 다운로드 버튼
                            showDownloadButtonPopup();
                        });
                    } catch (Exception e) {
                        // A failure to start the check is only printed; the tap then has no
                        // visible effect.
                        e.printStackTrace();
                    }
                    break;

                case R.id.layout_bottom_sleep_timer:
                    // 취침 모드
                    showSleepTimer();
                    break;

                // 버튼 컨트롤
                case R.id.button_next_clip:
                    // 다음 챕터
                    TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_content_forward_click", contentsProperties, false);
                    // Skips through the media session; showPreviewToast then warns a user without
                    // permission or closes a locked clip.
                    controls.skipToNext();
                    showPreviewToast();
                    break;
                case R.id.button_prev_clip:
                    // 이전 챕터
                    TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_content_backward_click", contentsProperties, false);
                    controls.skipToPrevious();
                    showPreviewToast();
                    break;
                case R.id.button_backward:
                    // 되감기
                    controls.rewind();
                    break;
                case R.id.button_play:
                    // 재생
                    controls.play();
                    // Play also goes through showPreviewToast, so a preview-only user is reminded
                    // each time playback starts.
                    showPreviewToast();
                    break;
                case R.id.button_pause:
                    // 일시정지
                    controls.pause();
                    break;
                case R.id.button_forward:
                    // 빨리감기
                    controls.fastForward();
                    break;

                case R.id.button_contents_list:
                    // 리스트
                    onClipList();

                    TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_table_click", contentsProperties, false);
                    break;
                case R.id.layout_close:
                    // 닫기
                    finish();
                    break;
                case R.id.button_play_speed:
                    // 재생 속도 버튼
                    HashMap<String, Object> properties = contentsProperties;
                    // Analytics label is the AI one only when the content supports AI speed, the
                    // controller applied it and the user enabled smart rate.
                    String playType = playback.getContentsInfo().getAi_speed() && playback.getAiSpeedApplied() && Pref.INSTANCE.isSmartRate() ? "AI배속" : "일반배속";
                    properties.put("play_type", playType);
                    properties.put("play_speed", playback.getPlaySpeed());
                    TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_speed_click", properties, false);

                    // The player's own controller is switched to the persistent form and pending
                    // auto-hides are dropped while the speed panel covers the video.
                    PlayerActivity.this.setUserControllerView(false);
                    controllerHandler.removeCallbacksAndMessages(null);
                    PlaySpeedLayout layout = layoutPlayerSpeed;
                    layout.setting(playback.getPlaySpeed(), new ChangeDelegate() {
                        @Override
                        public void onChange(float speed) {
                            // Each speed choice updates the player, the speed label and the
                            // smart-rate icons together.
                            PlayerActivity.this.setPlaySpeed(speed);
                            PlayerActivity.this.settingSmartRate();
                        }

                        // Closing the panel restores the normal controller for video content;
                        // audiobooks keep the persistent one.
                        @Override
                        public void onClose() {
                            if(playback.getContentType() == Common.ContentType.audiobook)
                                return;

                            PlayerActivity.this.setUserControllerView(!playback.isAudioMode());
                        }
                    });
                    // The panel blurs the video view behind it before showing.
                    layout.addBlur(findViewById(R.id.player_view));
                    layout.show();

                    break;

                case R.id.layout_review_comment:
                    // 리뷰 버튼
                    goToReviewComment();
                    break;

                case R.id.layout_top_title_button:
                case R.id.text_clip_title:
                    // In offline mode the title tap is ignored; online it closes the player and,
                    // 100 ms later, asks the first activity in the ActivityManager list to open
                    // this content's detail through a deep link.
                    if(Utils.INSTANCE.isOffLineMode()) {
                        return;
                    }
                    finish();
                    Handler handler = new Handler(Looper.getMainLooper());

                    handler.postDelayed(() -> {
                        // The first tracked activity is cast to WelaaaBaseActivity, so that list
                        // must start with an activity of that type.
                        Activity activity = ActivityManager.Companion.getShared().getActivityList().get(0);
                        Common.DeepLinkType type = playback.getContentType() == Common.ContentType.audiobook ? Common.DeepLinkType.audiobook : Common.DeepLinkType.video;
                        ((WelaaaBaseActivity) activity).parseDeepLink(type.name(), playback.getContentsInfo().getId() + "", null);
                    },100);

                    break;
                default:
                    // Taps on ids not handled above return without any action.
                    return;
            }
        }
    };

    /**
     * System UI flags last computed by setFullScreen; setOriginScreen writes them back.
     */
    private int screenOption = View.SYSTEM_UI_FLAG_VISIBLE;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops any ViewerMainActivity back target before the early-return checks, so this runs
        // even when the screen builds nothing.
        ActivityManager.Companion.getShared().removeBackTargetType(ViewerMainActivity.class, 0);

        // Without a checkReload value onCreate stops here: no layout is set, no listener or
        // receiver is registered and playback stays null.
        if(WelaaaBaseActivity.checkReload == null || WelaaaBaseActivity.checkReload.isEmpty()){
            return;
        }
        // A shared dialog still open from another screen is dismissed before the player appears.
        if(TotalDialogUtil.Companion.getDialog() != null && TotalDialogUtil.Companion.getDialog().isShowing()){
            TotalDialogUtil.Companion.dismiss();
        }

        // Slide-up on open pairs with the slide-down set in finish().
        overridePendingTransition(R.anim.slide_up_activity, R.anim.none);

        // 화면 컨트롤
        int layoutOptionType = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
        // Portrait selects activity_player and landscape activity_player_land, except that mini
        // screens always use the portrait layout.
        if (Common.INSTANCE.isMiniScreen()) {
            layoutOptionType = 1;
        }

        setContentView(layoutOptionType == 1 ? R.layout.activity_player : R.layout.activity_player_land);
        setFragmentStatusBarColor(R.color.black);

        playback = PlaybackController.instance;
        // Keys of the content to show, from the launching intent; isAutoPlay defaults to true when
        // the extra is absent.
        groupId = getIntent().getStringExtra("groupId");
        contentCid = getIntent().getStringExtra("contentCid");
        isAutoPlay = getIntent().getBooleanExtra("isAutoPlay", true);

        // A launch from the media session takes the clip key from preferences instead of the
        // intent.
        boolean isSessionActivity = getIntent().getBooleanExtra("isSessionActivity", false);
        if(isSessionActivity)
            contentCid = Pref.INSTANCE.getWelaaaPlayListCurrnetCKey();

        // The listener is attached before any loading so the first onDataChanged and onReady of
        // this load reach this screen; onDestroy removes it.
        playback.addListener(playerListener);
        // Registers for connectivity changes before the content is shown; setNetworkStatus ignores
        // broadcasts until init binds the views.
        setNetworkCheckReceiver();

        // 이미 재생되고 있는 컨텐츠를 열어야하는 경우...
        if(playback.getGroupCode().equals(groupId) && playback.getClipCode().equals(contentCid) && playback.getContentsInfo() != null && playback.getMetadata() != null) {
            // Same group and clip already fully loaded: the screen binds to it and keeps its speed
            // without any new request.
            init();
            sendSubtitleRequest();
            setPlaySpeed(playback.getPlaySpeed());
        } else {
            // Otherwise the speed carries over for the same group or a session launch and resets
            // to 1.0 for a different group, then the info request loads the content and runs init
            // in its callback.
            if (playback.getGroupCode().equals(groupId) || isSessionActivity)
                setPlaySpeed(playback.getPlaySpeed());
            else
                setPlaySpeed(1.0f);

            sendInfoRequest(false);
        }

        // The coach dialog is scheduled after both paths; its own checks decide whether it
        // appears.
        showCoachDialog();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A screen rebuilt from saved state never autoplays, whatever the intent said.
        isAutoPlay = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored access token, or in offline mode, no membership check is made on
        // resume.
        if (Pref.INSTANCE.getWelaaaAuth() == null || Pref.INSTANCE.getWelaaaAuth().getAccess_token().isEmpty())
            return;

        if (Pref.INSTANCE.getCurrentMode() == Common.OnOffMode.OffLine)
            return;

        // 재생 중일때 포그라운드 진입시 체크 후 재생콤퍼넌트 복구 필요
        Boolean isPlaying = PlaybackController.instance.isPlaying();
        // Play state is captured before the check so playback is resumed in the callback only if
        // it was playing when the screen came back.
        CommonLogic.INSTANCE.checkResetMembershipType(getApplicationContext(), this, () -> {
            if (!isPlaying)
                return null;
            playback.getMediaControls().play();
            return null;
        });

        // An open clip list is closed on every resume.
        if(bottomSheetDialog != null)
            bottomSheetDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Until init binds the views, back does nothing; afterwards each press closes one open
        // panel in the order subtitles, sleep timer, speed, and only then leaves the screen.
        if (layoutSubtitle == null)
            return;
        if (layoutSubtitle.getVisibility() == View.VISIBLE) {
            layoutSubtitle.hide();
            return;
        }
        if (layoutSleepTimer.getVisibility() == View.VISIBLE) {
            layoutSleepTimer.setVisibility(View.GONE);
            return;
        }
        if (layoutPlayerSpeed.getVisibility() == View.VISIBLE) {
            layoutPlayerSpeed.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The slide-down transition is set after super.finish so it applies to this close.
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.slide_down_activity);

        // 액티비티 종료 시 다운로드 리스너 삭제
        DownloadManager.Companion.getShared().removeListener(downloadListener);

        // 액티비티 종료 시 취침모드 리스너를 삭제
        SleepTimer.tickCallback = null;
    }

    @Override
    public void onCommentClick(long clipId) {
        // Tracks the tap with the current clip's title, opens the review screen via the first
        // tracked activity with "clipId/false", then closes the player.
        HashMap<String, Object> properties = TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo());
        properties.put("chapter_title", playback.getPlayClipData().getMeta().getTitle());
        TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_list_chapter_review_click", properties, false);

        Activity activity = ActivityManager.Companion.getShared().getActivityList().get(0);
        ((WelaaaBaseActivity) activity).parseDeepLink(Common.DeepLinkType.review.name(), clipId + "/false", null);
        finish();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation is handled in place: autoplay is turned off, display metrics are refreshed and
        // the layout is rebuilt for the new orientation.
        isAutoPlay = false;
        DPIUtil.Companion.getShared().init(this, true);

        //Dialog를 유지한 상태로 ConfigurationChanged되면 Dialog 종료시키기
        if (bottomSheetDialog != null
            && bottomSheetDialog.isVisible()) {
            bottomSheetDialog.dismiss();
        }

        int layoutOptionType = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
        if (Common.INSTANCE.isMiniScreen()) {
            layoutOptionType = 1;
        }
        // The new content view makes every view field stale until init runs setFindViewById again.
        setContentView(layoutOptionType == 1 ? R.layout.activity_player : R.layout.activity_player_land);

        // Without contents info init is skipped and the new layout stays unbound.
        if(playback.getContentsInfo() != null) {
            //뷰설정
            init();
        }

        //현재 메타데이터를 이어준다.
        if (metadata != null)
            playerListener.onDataChanged(metadata);

        // Reapplies the current speed to the new layout's speed label.
        setPlaySpeed(playback.getPlaySpeed());

        // A second dismissal covers a sheet that is still attached but not visible, which the
        // first check skips.
        if (bottomSheetDialog != null
            && !bottomSheetDialog.isDetached()) {
            bottomSheetDialog.dismiss();
        }

        // The rebuilt layout starts with the subtitle raised as if the controller were showing.
        setSubtitleBottomMargin(true);
    }

    @Override
    protected void onDestroy() {
        // The controller listener goes first so no callback reaches a destroyed screen; the
        // receiver is unregistered only if onCreate got far enough to register it.
        PlaybackController.instance.removeListener(playerListener);

        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onItemClick(String clipCode) {
        // Tapping the current clip restarts it from 0 when it is near its end and plays it if
        // paused; any other clip stops playback and loads that clip with comments refreshed and
        // playback started after a successful load.
        if(clipCode.equals(playback.getClips().get(playback.currentClipIndex()).getClip_code())) {
            if(playback.isNearEnd())
                playback.getMediaControls().seekTo(0);
            if (!playback.isPlaying())
                playback.getMediaControls().play();

            showPreviewToast();
        } else {
            playback.stopPlayback();
            playback.loadClip(clipCode, true, true, isSuccess -> {
                if(isSuccess) {
                    settingComment();
                    playback.getMediaControls().play();
                    showPreviewToast();
                }
                return null;
            });

            // The sheet closes at once, without waiting for the load result.
            bottomSheetDialog.dismiss();
        }
    }
    
    /*
    제공 메소드
     */

    private void init() {
        // The saved audio-mode preference is applied before anything else; without play info the
        // screen closes immediately.
        PlaybackController.instance.setVideoDisabled(Pref.INSTANCE.getAudioMode());

        if(playback.getPlayInfo() == null) {
            finish();
            return;
        }

        // Keys are taken from what the controller loaded, which may differ from the intent, e.g.
        // when the controller chose the group's default clip.
        groupId = playback.getGroupCode();
        contentCid = playback.getClipCode();

        // 화면 방향
        if(playback.getContentType() == Common.ContentType.audiobook &&
                !Common.INSTANCE.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // 뷰 등록
        setFindViewById();

        // The controller receives the freshly bound player view right after binding so video
        // renders into the current layout.
        PlaybackController.instance.setPlayerView(simplePlayerView);

        setFullScreen();

        simplePlayerView.requestFocus();
        // The subtitle margin follows the player controller's visibility, and showing that
        // controller also brings back the custom layout_controller group.
        simplePlayerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> {
            setSubtitleBottomMargin(visibility == View.VISIBLE);
            if(visibility == View.VISIBLE)
                findViewById(R.id.layout_controller).setVisibility(View.VISIBLE);
        });
        
        // 캡쳐 차단 설정
        ((SurfaceView) simplePlayerView.getVideoSurfaceView()).setSecure(playback.getContentType() == Common.ContentType.klass);

        // 시크바 보정
        timeBar.removeListener(onScrubListener);
        // Remove-then-add keeps exactly one scrub listener per bar even when init runs several
        // times.
        timeBar.addListener(onScrubListener);

        // The play bar's spoken text is cleared until the first tick fills in the percentage.
        findViewById(R.id.linear_layout_play_bar).setContentDescription("");

        // 다운로드 기능 초기화
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            DownloadManager.Companion.getShared().addListener(downloadListener);

        // Tapping the short subtitle opens the full list scrolled to the current position; in
        // audio mode the custom controller hides, otherwise the player's controller hides.
        textSubtitle.setOnClickListener(view -> {
            if (layoutSubtitle.getSmiList().isEmpty())
                return;

            layoutSubtitle.show();
            layoutSubtitle.autoSubtitleScroll(playback.getPlayer().getCurrentPosition());

            if (layoutAudioModeBackground.getVisibility() == View.VISIBLE) {
                findViewById(R.id.layout_controller).setVisibility(View.INVISIBLE);
                setSubtitleBottomMargin(false);
            } else {
                simplePlayerView.hideController();
            }
        });
        // 화면 클릭 이벤트를 등록합니다.
        layoutButtonGroup.setOnTouchListener(new View.OnTouchListener() {
            // The controller group is looked up once, when the listener is created, so it belongs
            // to the layout current at that init.
            final View groupView = findViewById(R.id.layout_controller);

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Audiobook touches are not consumed here and go on to other handlers.
                if (PlaybackController.instance.getContentType() == Common.ContentType.audiobook)
                    return false;

                // In audio mode a press toggles the controller group: showing it schedules an
                // auto-hide after 10 s, hiding it cancels pending hides. Only this case consumes
                // the touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN &&
                        (layoutAudioModeBackground.getVisibility() == View.VISIBLE)) {

                    if (groupView.getVisibility() == View.INVISIBLE) {
                        // 컨트롤러를 보여줍니다.
                        groupView.setVisibility(View.VISIBLE);

                        setHideControllerDelay(10000);
                        setSubtitleBottomMargin(true);
                    } else {
                        // 컨트롤러를 숨깁니다.
                        groupView.setVisibility(View.INVISIBLE);
                        controllerHandler.removeCallbacksAndMessages(null);
                        setSubtitleBottomMargin(false);
                    }
                    return true;
                }
                return false;
            }
        });

        // Audiobooks use the same 0xFF333333 value getAudioModeBackgroundColor returns, other
        // content black; klass content then chooses by audio mode.
        simplePlayerView.setShutterBackgroundColor(PlaybackController.instance.getContentType() == Common.ContentType.audiobook ? 0xFF333333 : Color.BLACK);
        simplePlayerView.setBackgroundColor(PlaybackController.instance.getContentType() == Common.ContentType.audiobook ? 0xFF333333 : Color.BLACK);

        if(PlaybackController.instance.getContentType() == Common.ContentType.klass) {
            simplePlayerView.setShutterBackgroundColor(PlaybackController.instance.isAudioMode() ? 0xFF333333 : Color.BLACK);
            simplePlayerView.setBackgroundColor(PlaybackController.instance.isAudioMode() ? 0xFF333333 : Color.BLACK);
        }

        // The layout helpers below all read the controller's play info, which is non-null past the
        // check at the top.
        setArrow();

        setBottomLayout();
        setButtonListener();
        setAudioModeImage();

        // 뷰 상태 설정
        setUserControllerView(playback.getContentType() == Common.ContentType.klass);
        setNetworkStatus();
        checkSleepTimer();
        setSubtitleLayout();

        // 화면 정보 동기화
        playerListener.onDataChanged(playback.getMetadata());

        // Autoplay starts playback and shows the preview notice; otherwise the view is attached
        // and one synthetic tick paints the labels without starting playback.
        if(isAutoPlay) {
            playback.getMediaControls().play();
            showPreviewToast();
        } else {
            playback.attachPlayerView();
            playerListener.onTick(playback.getPlayer().getCurrentPosition());
        }

        if(playback.getContentType() == Common.ContentType.klass) {
            // klass content also blocks screen capture and keeps the screen on.
            ActivityExtensionsKt.blockCapture(this);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Buttons are synced with the real play state whichever branch ran above.
        if(playback.isPlaying()) {
            playerListener.onPlay();
        } else {
            playerListener.onPause();
        }

        layoutSleepTimer.setFocusing();
        // Autoplay is used up here, so later init calls after a rotation or info refresh never
        // restart a paused clip.
        isAutoPlay = false;
        settingSmartRate();
        settingSeries();
    }
    
    void onClipList() {
        // A new sheet is built each time from content id, type, current index and permission, with
        // this activity as its item and comment listener.
        bottomSheetDialog = new ClipListBottomDialog(playback.getContentsInfo().getId(), this, playback.getContentType(), playback.currentClipIndex(), playback.getPlayInfo().getPermission().getCan_play());
        bottomSheetDialog.setTabClickListener(this);

        bottomSheetDialog.addBlur(findViewById(R.id.root));
        bottomSheetDialog.show(getSupportFragmentManager(), "bottomSheetClipList");
    }

    private void onPlayList() {
        // The series list sheet blurs the root view; it does not report back to this activity.
        PlayListBottomDialog playListBottomDialog = new PlayListBottomDialog(playback.getContentsInfo().getId(), this);
        playListBottomDialog.addBlur(findViewById(R.id.root));
        playListBottomDialog.show(getSupportFragmentManager(), "bottomSheetPlayList");
    }

    /**
     * With showUi and video, the player controller hides on touch after 10 s. Otherwise it stays
     * up with a zero timeout, and only non-audiobook content in audio mode gets this screen's own
     * 10 s hide.
     */
    void setUserControllerView(boolean showUi) {
        if (showUi && !playback.isAudioMode()) {
            simplePlayerView.setUseController(true);
            simplePlayerView.showController();
            simplePlayerView.setControllerHideOnTouch(true);
            simplePlayerView.setControllerShowTimeoutMs(10000);

            findViewById(R.id.layout_controller).setVisibility(View.VISIBLE);
        } else {
            simplePlayerView.setUseController(true);
            simplePlayerView.showController();
            simplePlayerView.setControllerHideOnTouch(false);
            simplePlayerView.setControllerShowTimeoutMs(0);

            if (playback.getContentType() == Common.ContentType.audiobook || !PlaybackController.instance.isAudioMode())
                return;

            // 숨기기 델레이
            setHideControllerDelay(10000);
        }
    }

    void goToReviewComment() {
        // 회차별 감상평 톡 버튼 클릭 시
        HashMap<String, Object> properties = TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo());
        properties.put("chapter_title", playback.getPlayClipData().getMeta().getTitle());
        TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_chapter_review_click", properties, false);

        // Clip id comes from the playing clip's metadata; the review screen opens through the
        // first tracked activity and the player closes.
        Integer clipId = PlaybackController.instance.getPlayClipData().getMeta().getClip_id();
        Activity activity = ActivityManager.Companion.getShared().getActivityList().get(0);
        ((WelaaaBaseActivity) activity).parseDeepLink(Common.DeepLinkType.review.name(), clipId.toString() + "/false", null);
        finish();
    }

    /**
     * A load request is needed when play info is missing, the group differs, force is set or a
     * clip key is given; e.g. group "g1" loaded, groupId "g1", contentCid empty and force false
     * skip the request and run the callback at once with true.
     */
    private void sendInfoRequest(boolean force) {
        boolean isUpdateInfo = false;

        // 정보 재요청
        isUpdateInfo = isUpdateInfo || playback.getPlayInfo() == null || !playback.getGroupCode().equals(groupId);

        // 강제
        if(force)
            isUpdateInfo = true;

        // 열람할 클립이 지정된 경우
        isUpdateInfo = isUpdateInfo || !contentCid.isEmpty();

        // On success the screen is rebuilt and subtitles requested; on failure nothing on the
        // screen changes.
        kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onInfo = success -> {
            if(success) {
                init();
                sendSubtitleRequest();
            }
            return kotlin.Unit.INSTANCE;
        };
        // An empty clip key is passed as null so the controller picks the group's default clip,
        // keeping the current repeat mode and autoplay choice.
        if (isUpdateInfo)
            playback.playGroupDefaults(groupId, contentCid.isEmpty() ? null : contentCid, playback.getRepeatMode(), isAutoPlay, onInfo);
        else
            onInfo.invoke(true);
    }

    /**
     * Download tap analytics with the current clip's title attached.
     */
    private void sendDownloadClickEvent() {
        HashMap<String, Object> properties = TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo());
        properties.put("chapter_title", playback.getPlayClipData().getMeta().getTitle());
        TrackingLogic.INSTANCE.logAnalyticsLogEvent(EventNameType.INSTANCE.getPLAYER_DOWNLOAD_CLICK(), properties, false);
    }

    /**
     * Expects three colon fields as toHmsTime produces; fields equal to "00" are left out, e.g.
     * "00:02:05" yields only the minute and second words, and all-zero input yields the fixed
     * zero-second text.
     */
    String setDescriptionCurrentPlayTime(String time) {
        String[] ss = time.split(":");

        String hour = ss[0];
        String min = ss[1];
        String sec= ss[2];

        String result = "";
        if (!hour.equals("00")) result += getString(R.string.talk_back_hour, hour);
        if (!min.equals("00")) result += getString(R.string.talk_back_min, min);
        if (!sec.equals("00")) result += getString(R.string.talk_back_sec, sec);

        if (result.equals(""))  result = "0초";

        return result;
    }

    /**
     * formatElapsedTime gives two fields under an hour and three above, so two fields get "00:"
     * prefixed: 125 gives "02:05" and then "00:02:05", while 3725 gives "1:02:05" unchanged.
     */
    private String toHmsTime(long seconds) {
        String time = DateUtils.formatElapsedTime(seconds);
        return time.split(":").length == 2 ? "00:" + time : time;
    }

    void setDescriptionSleepModeOn(String remainTime) {
        // While a timer runs only the
        // remaining-time text is read.
        buttonSleepMode.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        textSleepTime.setContentDescription(getString(R.string.talk_back_remaining_time, remainTime));
    }

    /**
     * Timer off: the sleep button is read by accessibility again and the remaining-time text is
     * cleared.
     */
    void setDescriptionSleepModeOff() {
        buttonSleepMode.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        textSleepTime.setContentDescription("");
    }

    /**
     * Every view field is rebound from the current layout; ids the layout lacks come back null,
     * which is why the series, tooltip and AI speed users null-check.
     */
    private void setFindViewById() {
        simplePlayerView = (PlayerView) findViewById(R.id.player_view);
        textSubtitle = (TextView) findViewById(R.id.text_subtitle);
        textPosition = (TextView) findViewById(R.id.text_position);
        textDuration = (TextView) findViewById(R.id.text_duration);
        timeBar = (TimeBar) findViewById(R.id.exo_progress);
        buttonDownload = (ImageView) findViewById(R.id.button_download);
        ImageViewCheck = (ImageView) findViewById(R.id.image_view_check);
        lottieDownload = (LottieAnimationView) findViewById(R.id.lottie_download);
        layoutSubtitle = (SubTitleLayout) findViewById(R.id.layout_subtitle);
        layoutAudioModeBackground = (ConstraintLayout) findViewById(R.id.layout_background_audiomode);
        layoutButtonGroup = (FrameLayout) findViewById(R.id.layout_button_group);
        layoutPlayerSpeed = (PlaySpeedLayout) findViewById(R.id.layout_player_speed);
        textNetworkStatus = (TextView) findViewById(R.id.text_network_status);
        layoutSleepTimer = (SleepTimerLayout) findViewById(R.id.layout_sleep_timer);
        textSleepTime = (TextView) findViewById(R.id.text_sleep_time);
        buttonSleepMode = (ImageView) findViewById(R.id.button_sleepmode);
        linearLayoutNextSeries = (LinearLayout) findViewById(R.id.linear_layout_next_series);
        linearLayoutAiSpeed = (LinearLayout) findViewById(R.id.linear_layout_ai_speed);
        linearLayoutPlayList = (LinearLayout) findViewById(R.id.linear_layout_play_list);
        linearLayoutSeriesToolTip = (LinearLayout) findViewById(R.id.linear_layout_series_tool_tip);
        imageViewClose = (ImageView) findViewById(R.id.image_view_close);
        textViewPlayListCount = (TextView) findViewById(R.id.text_view_play_list_count);
    }

    private void setBottomLayout() {
        // Audiobooks hide subtitle and mode controls; the mode button shown is always the opposite
        // of the current mode.
        findViewById(R.id.layout_bottom_subtitles).setVisibility(playback.getContentType() == Common.ContentType.audiobook ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_bottom_audiomode).setVisibility(playback.getContentType() == Common.ContentType.audiobook ? View.GONE : View.VISIBLE);

        if (playback.isAudioMode()) {
            findViewById(R.id.button_videomode).setVisibility(View.VISIBLE);
            findViewById(R.id.button_audiomode).setVisibility(View.GONE);
        } else {
            findViewById(R.id.button_videomode).setVisibility(View.GONE);
            findViewById(R.id.button_audiomode).setVisibility(View.VISIBLE);
        }

        // Prev and next are hidden only for audiobooks without play permission.
        if (!playback.getPlayInfo().getPermission().getCan_play() && playback.getContentType() == Common.ContentType.audiobook) {
            findViewById(R.id.button_prev_clip).setVisibility(View.GONE);
            findViewById(R.id.button_next_clip).setVisibility(View.GONE);
        } else {
            findViewById(R.id.button_prev_clip).setVisibility(View.VISIBLE);
            findViewById(R.id.button_next_clip).setVisibility(View.VISIBLE);
        }

        layoutAudioModeBackground.setVisibility(playback.getContentType() == Common.ContentType.audiobook ? View.VISIBLE : View.GONE);
        // The download icon shows unable unless the user may play and the content is not coming
        // soon.
        buttonDownload.setImageResource(playback.getPlayInfo().getPermission().getCan_play() && !playback.getPlayInfo().getData().is_coming_soon()
                ? R.drawable.player_sub_download_normal : R.drawable.player_sub_download_unable);
        ImageViewCheck.setVisibility(View.GONE);

        // 오디오북 세로 화면에서는 다운로드 버튼의 시작 위치를 view_max_width 에 맞춤
        ConstraintLayout layoutOptionGroup = (ConstraintLayout) findViewById(R.id.layout_bottom_option_group);
        // The constraints are cloned from the group, edited and applied back, only for audiobooks
        // outside landscape, moving the download button's start edge to view_max_width.
        if (playback.getContentType() == Common.ContentType.audiobook && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layoutOptionGroup);
            constraintSet.clear(R.id.layout_bottom_download, ConstraintSet.START);
            constraintSet.clear(R.id.layout_bottom_download, ConstraintSet.END);
            constraintSet.connect(R.id.layout_bottom_download, ConstraintSet.START, R.id.view_max_width, ConstraintSet.START);
            constraintSet.applyTo(layoutOptionGroup);
        }
    }

    /*
    내부 메소드
     */
    private void checkSleepTimer() {
        // The callback is installed before checking so a running countdown reports to this screen;
        // the label shows if either the countdown or the clip-end timer is on.
        SleepTimer.tickCallback = sleepTimerListener;
        if (SleepTimer.isRunning()) {
            bindSleepTimeOn();
            return;
        }
        if (playback.isSleepTimerOn()) {
            bindSleepTimeOn();
            return;
        }
        bindSleepTimeOff();
    }

    /**
     * While the label shows, the sleep button is dropped from accessibility so only the time is
     * announced.
     */
    public void bindSleepTimeOn() {
        buttonSleepMode.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        textSleepTime.setVisibility(View.VISIBLE);
    }

    public void bindSleepTimeOff() {
        textSleepTime.setVisibility(View.GONE);
    }

    /**
     * Offline hides the review entry and sends no request; online fetches the current clip's
     * comment count and fills it in when the response arrives, if the view still exists.
     */
    void settingComment() {
        ViewGroup layoutReviewComment = (ViewGroup) findViewById(R.id.layout_review_comment);
        layoutReviewComment.setVisibility(Utils.INSTANCE.isOffLineMode() ? View.GONE : View.VISIBLE);
        if(Utils.INSTANCE.isOffLineMode()) {
            layoutReviewComment.setVisibility(View.GONE);
            return;
        }

        // Reads the clip id from the controller's current clip data, so it follows the clip now
        // playing rather than contentCid.
        long clipId = PlaybackController.instance.getPlayClipData().getMeta().getClip_id();
        APIReviewClipMeta.Request request = new APIReviewClipMeta.Request();
        request.send(clipId, this, new APIClient.Result<ReviewMeta>() {
            @Override
            public boolean onFailure(int status, String message) {
                return false;
            }
            @Override
            public void onSuccess(int status, ReviewMeta result) {
                TextView textCommentCount = (TextView) findViewById(R.id.text_view_comment_count);
                if(textCommentCount != null && result.getComment_count() != null) {
                    textCommentCount.setText(Utils.INSTANCE.formatNumberCountKoreanUnit(result.getComment_count()));
                }
            }
        });
    }
    
    /**
     * Click handlers are reset on each call; the series button shows only for series content with
     * membership, and its tooltip follows a preference that either tap clears for good.
     */
    private void settingSeries() {
        linearLayoutPlayList.setOnClickListener(v -> {
            TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_series_click", TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo()), false);
            onPlayList();
            
            if (linearLayoutSeriesToolTip != null) {
                linearLayoutSeriesToolTip.setVisibility(View.GONE);
            }
            
            Pref.INSTANCE.setBindAutoPlaySeriesTooltip(false);
        });
        
        if (linearLayoutSeriesToolTip != null) {
            imageViewClose.setOnClickListener(v -> {
                linearLayoutSeriesToolTip.setVisibility(View.GONE);
                Pref.INSTANCE.setBindAutoPlaySeriesTooltip(false);
            });
        }
        
        if (playback.getContentsInfo().is_series() && Common.INSTANCE.isMembership()) {
            linearLayoutPlayList.setVisibility(View.VISIBLE);
            
            if (linearLayoutSeriesToolTip != null) {
                if (Pref.INSTANCE.isBindAutoPlaySeriesTooltip()) {
                    linearLayoutSeriesToolTip.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutSeriesToolTip.setVisibility(View.GONE);
                }
            }
        } else {
            linearLayoutPlayList.setVisibility(View.GONE);
        }
        
        // The next-series button is refreshed last, after series visibility is known.
        setNextSeriesButton();
    }

    void settingSmartRate() {
        // Icons are first reset to the static speed image, which the smart-rate branch below may
        // replace with the animation.
        final float speed = Pref.INSTANCE.getWelaaaPlaySpeedrate();
        findViewById(R.id.lottie_smart_rate_active).setVisibility(View.GONE);
        findViewById(R.id.image_speed).setVisibility(View.VISIBLE);
        findViewById(R.id.image_speed).setBackgroundResource(getSpeedImageResource(speed));
        ((LottieAnimationView) findViewById(R.id.lottie_smart_rate_active)).cancelAnimation();
        if (linearLayoutAiSpeed != null) {
            linearLayoutAiSpeed.setVisibility(View.GONE);
        }

        // 동화앱 / 키즈앱 아이콘
        if (playback.getContentType() == Common.ContentType.audiobook) {
            // A kids audiobook is one whose category codes contain any of the three listed codes;
            // a missing or empty code list counts as not kids.
            boolean isKid = false;
            if (playback != null && playback.getPlayInfo() != null && playback.getPlayInfo().getData() != null
                && playback.getPlayInfo().getData().getCategory_codes() != null && !playback.getPlayInfo().getData().getCategory_codes().isEmpty()) {
                for (String code : playback.getPlayInfo().getData().getCategory_codes()) {
                    if (code.contains("N16")
                        || code.contains("N17")
                        || code.contains("N24")) {
                        isKid = true;
                        break;
                    }
                }
            }
            // Kids content online gets the kids logo and headphone images; offline always falls
            // back to the standard logo.
            if (isKid && !Utils.INSTANCE.isOffLineMode()) {
                findViewById(R.id.layout_kids_logo).setVisibility(View.VISIBLE);
                findViewById(R.id.image_view_logo).setVisibility(View.GONE);
                if (Pref.INSTANCE.isSmartRate() && !Utils.INSTANCE.isOffLineMode()) {
                    findViewById(R.id.image_head_phone_fill).setBackgroundResource(R.drawable.wimg_headphone_kids_ai);
                } else {
                    findViewById(R.id.image_head_phone_fill).setBackgroundResource(R.drawable.wimg_headphone_kids);
                }
            } else {
                findViewById(R.id.layout_kids_logo).setVisibility(View.GONE);
                findViewById(R.id.image_view_logo).setVisibility(View.VISIBLE);
                // The standard AI headphone image needs smart rate on, online, and AI speed
                // applied by the controller.
                if (Pref.INSTANCE.isSmartRate() && !Utils.INSTANCE.isOffLineMode() && PlaybackController.instance.getAiSpeedApplied()) {
                    findViewById(R.id.image_head_phone_fill).setBackgroundResource(R.drawable.wimg_headphone_ai);
                } else {
                    findViewById(R.id.image_head_phone_fill).setBackgroundResource(R.drawable.wimg_headphone);
                }
            }
        }

        // 플레이어바 재생 완료된 색깔 변경
        ((DefaultTimeBar) findViewById(R.id.exo_progress)).setPlayedColor(0xFF00C73C);

        // Without AI speed applied the played color set above stays and no animation runs.
        if (!PlaybackController.instance.getAiSpeedApplied())
            return;

        // 아이콘 애니메이션 처리
        if (Pref.INSTANCE.isSmartRate() && PlaybackController.instance.getAiSpeedApplied()) {
            // The animation replaces the static speed image and runs at the saved play speed.
            findViewById(R.id.lottie_smart_rate_active).setVisibility(View.VISIBLE);
            findViewById(R.id.image_speed).setVisibility(View.GONE);
            ((LottieAnimationView) findViewById(R.id.lottie_smart_rate_active)).playAnimation();
            ((LottieAnimationView) findViewById(R.id.lottie_smart_rate_active)).setSpeed(speed);

            // 이어듣기 ai 배속 버튼
            if (!playback.hasNextSeries() && linearLayoutAiSpeed != null && !Common.INSTANCE.isMiniScreen()) {
                // The AI speed button appears only when there is no next series and the screen is
                // not mini; setNextSeriesButton hides it when a next series shows.
                linearLayoutAiSpeed.setVisibility(View.VISIBLE);
            }
        }

        // 플레이바 컬러 변경
        if (Pref.INSTANCE.isSmartRate()) {
            ((DefaultTimeBar) findViewById(R.id.exo_progress)).setPlayedColor(0xFFEB5E00);
        }
    }

    /**
     * Shown at most until the coach flag is saved, and only when AI speed is applied; accepting
     * turns smart rate on, bumps 1.0 to 1.5, opens the speed panel, shows a notice and starts
     * playback.
     */
    private void showCoachDialog() {
        if (Pref.INSTANCE.isCoachSmartRate())
            return;
        if (!PlaybackController.instance.getAiSpeedApplied())
            return;

        SmartRateCoachBottomDialog dialog = new SmartRateCoachBottomDialog(() -> {
            Pref.INSTANCE.setSmartRate(true);

            // 원속재생의 경우 1.5배속으로 변경
            if (playback.getPlaySpeed() == 1.0f)
                setPlaySpeed(1.5f);

            settingSmartRate();

            // 다이얼로그 노출
            findViewById(R.id.button_play_speed).performClick();

            // 나타났다 사라지는 형태의 메시지 토스트 사용
            WelaaaSnackBar.Companion.make(R.string.title_change_ai_speed).show(Common.Mode.LightMode);

            // ai 배속 재생, 미리 듣기 팝업 노출
            PlaybackController.instance.getMediaControls().play();
            showPreviewToast();

            // 트래킹
            TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_coachmark_aispeed_click", TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo()), false);
            return null;
        });
        // The coach flag is saved through the dialog's own listener, not when it is shown.
        dialog.setCoachBottomSheetDialogListener(() -> Pref.INSTANCE.setCoachSmartRate(true));
        // Shown after 500 ms only if the screen is neither finishing nor paused; otherwise it is
        // skipped for this launch.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isFinishing())
                return;
            if (isPaused())
                return;
            dialog.show(getSupportFragmentManager(), "coach");
        }, 500);
    }

    /**
     * A true result from isCanDownloaded opens the dialog titled for the download count being
     * exceeded, offering the download page; false continues to showDownloadDialog.
     */
    private void downloadClip(final boolean isAllDownload) {
        try {
            OffLineManager.INSTANCE.isCanDownloaded(playback.getClipCode(), isCanDownloaded -> {
                if(isCanDownloaded){
                    AppLogger.debug("result: " + isCanDownloaded);
                    Common.Mode mode = Common.Mode.LightMode;
                    // The dialog uses the dark mode in offline mode and the light mode online.
                    if (Utils.INSTANCE.isOffLineMode()) {
                        mode = Common.Mode.DarkMode;
                    }
                    TotalDialogUtil dialogUtil = new TotalDialogUtil(this, true);
                    dialogUtil.twoButtonTitleTextDialog(mode, getString(R.string.dialog_title_number_downloads_exceed), getString(R.string.dialog_content_number_downloads_exceed),
                            getString(R.string.go_to_delete), getString(R.string.close), null, false, null, null, null, null, new TotalDialogUtil.DialogClickListener() {
                        @Override
                        public void okClick() {
                            // The download page opens from the main screen, and the player closes.
                            ((WelaaaBaseActivity) ActivityManager.Companion.getShared().getActivityList().get(0)).parseDeepLink(Common.DeepLinkType.download_page.name(), playback.getContentType().name(), null);
                            finish();
                        }

                        @Override
                        public void cancelClick() {
                            dialogUtil.dismiss();
                        }

                        public void onTextFieldPress() {

                        }

                        public void onImageCodeNewPress() {

                        }
                    });
                    dialogUtil.show(false);
                }else{
                    showDownloadDialog(isAllDownload);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download all takes the controller's pending request list; otherwise only the current clip,
     * with the clip title view's text as the download title.
     */
    private void startDownload(final boolean isAllDownload) {
        ArrayList<String> clipList = new ArrayList<>();
        if(isAllDownload)
            clipList.addAll(playback.getPendingRequests());
        else
            clipList.add(playback.getClipCode());

        DownloadManager.Companion.getShared().setDownloadTitle(((TextView) findViewById(R.id.text_clip_title)).getText().toString());
        DownloadManager.Companion.getShared().download(clipList);
    }

    /**
     * The click loads the next series and then seeks to 0 and plays once its callback runs; the
     * button shows only when a next series exists and the screen is not mini.
     */
    public void setNextSeriesButton() {
        if (linearLayoutNextSeries == null) {
            return;
        }

        linearLayoutNextSeries.setOnClickListener(v -> {
            TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_next_title_click", TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo()), false);
            playback.playNextSeries((success) -> {
                playback.getMediaControls().seekTo(0L);
                playback.getMediaControls().play();
                return null;
            });
        });

        if (playback.hasNextSeries() && !Common.INSTANCE.isMiniScreen()) {
            linearLayoutNextSeries.setVisibility(View.VISIBLE);
            // Showing the next-series button always hides the AI speed button; this line assumes
            // the AI speed view exists whenever the next-series one does.
            linearLayoutAiSpeed.setVisibility(View.GONE);
        } else {
            linearLayoutNextSeries.setVisibility(View.GONE);
        }
    }

    /**
     * Non-audiobook content hides the cover, background and dim; audiobooks load the cover blurred
     * with radius 80 and sampling 9 and show the background without the dim.
     */
    private void bindBackgroundCoverImage(String url) {

        final ImageView imageViewCover = (ImageView) findViewById(R.id.image_view_background_cover);
        final View view = findViewById(R.id.view_background);
        final View viewDim = findViewById(R.id.view_background_dim);

        if (playback.getContentType() != Common.ContentType.audiobook) {

            viewDim.setVisibility(View.GONE);

            view.setVisibility(View.GONE);
            imageViewCover.setVisibility(View.GONE);
            return;
        }

        RequestManager glide = Glide.with(getApplicationContext());
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        // Setting default options on the application-context manager affects later requests made
        // through that same manager, not only this one.
        glide.setDefaultRequestOptions(requestOptions);

        int radius = 80;
        RequestOptions transformation = RequestOptions.bitmapTransform(new BlurTransformation(radius, 9));
        glide
                .load(url)
                .apply(transformation)
                .into(imageViewCover);

        view.setVisibility(View.VISIBLE);
        viewDim.setVisibility(View.GONE);
    }

    /**
     * The arrow next to the title hints the title tap, which is ignored offline, so it is hidden
     * there.
     */
    private void setArrow() {
        final View viewArrow = findViewById(R.id.view_arrow);
        if (Utils.INSTANCE.isOffLineMode()) {
            viewArrow.setVisibility(View.GONE);
            return;
        }

        viewArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Only one hide is ever pending: clearing before posting restarts the wait, e.g. taps 4 s
     * apart hide the controller 10 s after the second.
     */
    private void setHideControllerDelay(long delay) {
        final View groupView = findViewById(R.id.layout_controller);
        Runnable setRunnable = () -> {
            if (groupView == null)
                return;

            // 컨트롤러를 숨깁니다.
            groupView.setVisibility(View.INVISIBLE);

            setSubtitleBottomMargin(false);
        };
        controllerHandler.removeCallbacksAndMessages(null);
        controllerHandler.postDelayed(setRunnable, delay);
    }

    /**
     * Each broadcast stores the new type and redraws; the current type is read right after
     * registration so the badge starts correct.
     */
    private void setNetworkCheckReceiver() {
        networkReceiver = new NetworkCheckReceiver(type -> {
            currentNetworkType = type;
            setNetworkStatus();
        });

        final IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkFilter);
        currentNetworkType = Utils.INSTANCE.getNetworkType(PlayerActivity.this);
    }

    /**
     * Assumes the subtitle sits in a RelativeLayout; shown controller lifts it 187 dp in portrait
     * or 150 dp in landscape, hidden controller leaves 22 dp.
     */
    private void setSubtitleBottomMargin(boolean isShowController) {
        if (!isShowController) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textSubtitle.getLayoutParams();
            params.bottomMargin = (int) DPIUtil.Companion.getShared().dp2px(22);
            textSubtitle.setLayoutParams(params);
            return;
        }

        int dp = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 187 : 150;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textSubtitle.getLayoutParams();
        params.bottomMargin = (int) DPIUtil.Companion.getShared().dp2px(dp);
        textSubtitle.setLayoutParams(params);
    }

    /**
     * Returns until views are bound; with no cues it hides the short subtitle and disables the
     * button, otherwise it wires the cue list and shows text only when the preference is on and
     * play is permitted.
     */
    void setSubtitleLayout() {
        if (simplePlayerView == null)
            return;

        final ImageView button = findViewById(R.id.button_subtitle_show);

        if(smiDataList == null || smiDataList.size() == 0) {
            findViewById(R.id.text_subtitle).setVisibility(View.GONE);
            button.setImageResource(R.drawable.wico_player_subtitle_disabled);
            button.setContentDescription(getString(R.string.talk_back_sub_title));
            return;
        }

        layoutSubtitle.setSmiList(smiDataList);
        layoutSubtitle.setShortText((TextView) findViewById(R.id.text_subtitle));
        // Cues without play permission still fill the list, but the button shows disabled and the
        // short text stays hidden.
        final boolean canPlay = playback.getPlayInfo().getPermission().getCan_play();
        if (canPlay && smiDataList.size() > 0) {
            int res = isShowSubtitle ? R.drawable.wico_player_subtitle_on : R.drawable.wico_player_subtitle_off;
            button.setImageResource(res);
            button.setContentDescription(getString(R.string.talk_back_sub_title_on));
        } else {
            button.setImageResource(R.drawable.wico_player_subtitle_disabled);
            button.setContentDescription(getString(R.string.talk_back_sub_title));
        }
        layoutSubtitle.setSubtitle(smiDataList);

        int displaySubTitle = isShowSubtitle && canPlay ? View.VISIBLE : View.GONE;
        textSubtitle.setVisibility(displaySubTitle);

        if (smiDataList.size() > 0) {
            long position = playback.getPlayer().getCurrentPosition();
            layoutSubtitle.autoSubtitleScroll(position);

        }
    }

    /**
     * Runs only when orientation differs from the last handled one; for video, klass or tablets it
     * XORs six system UI flags, so each change flips them, e.g. rotating to landscape turns them
     * on and rotating back turns them off.
     */
    public void setFullScreen() {
        if (playback.getContentType() == null)
            return;

        if(orientation == getResources().getConfiguration().orientation)
            return;

        orientation = getResources().getConfiguration().orientation;
        if (playback.getContentType() == null || playback.getContentType() != Common.ContentType.audiobook || Common.INSTANCE.isTablet(this)) {
            int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            screenOption = newUiOptions;
            getWindow().getDecorView().setSystemUiVisibility(screenOption);
        } else {
            // Phone audiobooks are locked to portrait instead of changing the system UI.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setOriginScreen() {
        if (playback.getContentType() == null)
            return;

        // Phone audiobooks are relocked to portrait; everything else gets the flags stored by
        // setFullScreen.
        if (playback.getContentType() == Common.ContentType.audiobook && !Common.INSTANCE.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(screenOption);
        }
    }

    /**
     * A layout without the speed label leaves the controller's speed unchanged too; otherwise the
     * label reads e.g. "1.5x" for 1.5.
     */
    public void setPlaySpeed(float speed) {
        if(findViewById(R.id.text_play_speed) == null)
            return;

        playback.setPlaySpeed(speed);
        ((TextView) findViewById(R.id.text_play_speed)).setText(speed + "x");
        findViewById(R.id.button_play_speed).setContentDescription(getString(R.string.talk_back_speed, String.valueOf(speed)));
    }

    private void setButtonListener() {
        findViewById(R.id.button_play).setOnClickListener(activityClickListener);
        findViewById(R.id.button_pause).setOnClickListener(activityClickListener);
        findViewById(R.id.button_backward).setOnClickListener(activityClickListener);
        findViewById(R.id.button_forward).setOnClickListener(activityClickListener);
        findViewById(R.id.button_contents_list).setOnClickListener(activityClickListener);
        findViewById(R.id.layout_close).setOnClickListener(activityClickListener);
        findViewById(R.id.button_prev_clip).setOnClickListener(activityClickListener);
        findViewById(R.id.button_next_clip).setOnClickListener(activityClickListener);
        findViewById(R.id.layout_bottom_audiomode).setOnClickListener(activityClickListener);
        findViewById(R.id.layout_bottom_download).setOnClickListener(activityClickListener);
        findViewById(R.id.layout_bottom_subtitles).setOnClickListener(activityClickListener);
        findViewById(R.id.layout_bottom_sleep_timer).setOnClickListener(activityClickListener);
        findViewById(R.id.layout_review_comment).setOnClickListener(activityClickListener);
        findViewById(R.id.button_play_speed).setOnClickListener(activityClickListener);
        findViewById(R.id.layout_top_title_button).setOnClickListener(activityClickListener);
        findViewById(R.id.text_clip_title).setOnClickListener(activityClickListener);
        // The selected state is the on/off switch: it is flipped, saved to preferences and applied
        // to the caption view.
        findViewById(R.id.button_subtitle_show).setOnClickListener(view -> { // the AI captions on and off, as PlayerAllListener's caption button
            view.setSelected(!view.isSelected());
            Pref.INSTANCE.setAudiobookCaptionShow(view.isSelected());
            settingCaptionMode(view);
        });
    }

    /**
     * Audiobooks request no subtitles; offline reads local cues for contentCid; online requests
     * them for contentCid, and a failure leaves the previous list.
     */
    public void sendSubtitleRequest() {
        // 오디오북에서는 자막을 요청하지 않음
        if(PlaybackController.instance.getContentType() == Common.ContentType.audiobook) {
            findViewById(R.id.text_subtitle).setVisibility(View.GONE);
            return;
        }

        // 로컬자막 처리
        if(Utils.INSTANCE.isOffLineMode()) {
            OffLineManager.INSTANCE.getLocalSmi(contentCid, smiList -> {
                // Local cues are copied into a new list before the layout is refreshed, if it is
                // bound.
                smiDataList = new ArrayList<>(smiList);
                if(layoutSubtitle != null) {
                    setSubtitleLayout();
                }
            });
            return;
        }

        APIContentsSmi.Request smiRequest = new APIContentsSmi.Request();
        smiRequest.setClipId(contentCid);
        smiRequest.send(PlayerActivity.this, new APIClient.Result<ArrayList<APIContentsSmi.Response>>() {
            @Override
            public boolean onFailure(final int status, final String message) {
                return false;
            }

            @Override
            public void onSuccess(final int status, final ArrayList<APIContentsSmi.Response> result) {
                // The response list replaces the cue list as is, then the layout redraws if bound.
                smiDataList = result;
                if(layoutSubtitle != null) {
                    setSubtitleLayout();
                }
            }
        });
    }

    public void setAudioModeImage() {
        // Audiobooks use the crop image, other content the group image; the cover area shows only
        // in audio mode.
        final String screenImgUrl = playback.getContentType() == Common.ContentType.audiobook ? playback.getPlayInfo().getCropImage() : playback.getPlayInfo().getGroupImage();
        setAudioModeBackgroundLayout(screenImgUrl);
        layoutAudioModeBackground.setVisibility(playback.isAudioMode() ? View.VISIBLE : View.GONE);
    }

    /**
     * Audio mode swaps the mode buttons, shows the cover on the grey backdrop, keeps the
     * controller persistent and allows screen capture; tracking runs only when properties are
     * given.
     */
    void setupAudioMode(HashMap<String, Object> properties) {
        findViewById(R.id.button_audiomode).setVisibility(View.GONE);
        findViewById(R.id.button_videomode).setVisibility(View.VISIBLE);
        layoutAudioModeBackground.setVisibility(View.VISIBLE);
        simplePlayerView.setShutterBackgroundColor(0xFF333333);
        simplePlayerView.setBackgroundColor(0xFF333333);

        // 컨트롤러 다시 보여주기
        setUserControllerView(false);
        ActivityExtensionsKt.clearBlockCapture(this);

        // 트래킹
        if(properties != null)
            TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_audiomode_click", properties, false);
    }

    /**
     * Video mode reverses audio mode: black backdrop, auto-hiding controller and capture blocked
     * again.
     */
    void setupVideoMode() {
        findViewById(R.id.button_audiomode).setVisibility(View.VISIBLE);
        findViewById(R.id.button_videomode).setVisibility(View.GONE);
        layoutAudioModeBackground.setVisibility(View.GONE);
        simplePlayerView.setShutterBackgroundColor(Color.BLACK);
        simplePlayerView.setBackgroundColor(Color.BLACK);


        // 컨트롤러 다시 보여주기
        setUserControllerView(true);
        ActivityExtensionsKt.blockCapture(this);
    }

    /**
     * Sizes the cover for the content type; the audiobook branch also sizes logo, next-series and
     * AI speed buttons from the book width.
     */
    public void setAudioModeBackgroundLayout(String url) {

        final ImageView imageViewVideo = (ImageView) findViewById(R.id.image_klass_cover);
        final ImageView imageViewBook = (ImageView) findViewById(R.id.image_book_cover);
        final ConstraintLayout layoutBook = findViewById(R.id.layout_logo);

        imageViewVideo.setScaleType(ImageView.ScaleType.FIT_XY);
        imageViewBook.setScaleType(ImageView.ScaleType.FIT_XY);

        if (playback.getContentType() == Common.ContentType.audiobook) {
            findViewById(R.id.layout_audiomode_cover).setVisibility(View.GONE);
            findViewById(R.id.layout_audio_cover).setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams bookParam = (FrameLayout.LayoutParams) imageViewBook.getLayoutParams();
            ConstraintLayout.LayoutParams logoLayoutParam = (ConstraintLayout.LayoutParams) layoutBook.getLayoutParams();
            final View containerView = findViewById(R.id.layout_audio_cover);
            ConstraintLayout.LayoutParams containerParam = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
            
            int width;
            int height;

            // Horizontal tablets take half the screen height, e.g. 1600 px gives height 800 and
            // width 608.
            if (Common.INSTANCE.isTabletHorizontal(this)) {
                height = (int)((float)DPIUtil.Companion.getShared().getHeightPixels() * 0.5);
                width = (int)(height * 0.76);
            } else {
                // Elsewhere maxWidth is the screen width minus 154 dp; screen width divided by 2.5
                // is kept only on tablets where it is smaller, e.g. a 1080 px phone at density 3
                // gets 618 px wide and 815 px tall.
                int maxWidth = DPIUtil.Companion.getShared().getWidthPixels() - (int) DPIUtil.Companion.getShared().dp2px(77) - (int) DPIUtil.Companion.getShared().dp2px(77);
                width = (int) (DPIUtil.Companion.getShared().getWidthPixels() / 2.5);
                if (!Common.INSTANCE.isTablet(this) || maxWidth <= width) {
                    width = maxWidth;
                }
                height = (int) (width * 1.32f);
            }

            containerParam.height = height;
            containerParam.width = width;
            containerView.setLayoutParams(containerParam);

            float rate = 0.68f;
            // The book is 0.68 of the container, 1.45 times as tall as wide, e.g. 618 gives 420 by
            // 609; the logo is at least 75 dp wide and 0.13 of the book width tall.
            int bookWidth = (int) (width * rate);
            bookParam.width = bookWidth;
            bookParam.height = (int) (1.45f * bookWidth);

            logoLayoutParam.width = Math.max(bookWidth, (int) DPIUtil.Companion.getShared().dp2px(75));
            logoLayoutParam.height = (int) (bookWidth * 0.13f);

            findViewById(R.id.text_audio_mode_title).setVisibility(View.GONE);

            imageViewBook.setLayoutParams(bookParam);
            layoutBook.setLayoutParams(logoLayoutParam);

            if (linearLayoutNextSeries != null) {
                ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) linearLayoutNextSeries.getLayoutParams();
                linearLayoutParams.width = Math.max(bookWidth, (int) DPIUtil.Companion.getShared().dp2px(140));
                linearLayoutNextSeries.setLayoutParams(linearLayoutParams);
            }

            if (linearLayoutAiSpeed != null) {
                ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) linearLayoutAiSpeed.getLayoutParams();
                linearLayoutParams.width = Math.max(bookWidth, (int) DPIUtil.Companion.getShared().dp2px(140));
                linearLayoutAiSpeed.setLayoutParams(linearLayoutParams);
            }

            RequestManager glide = Glide.with(getApplicationContext());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.dontAnimate();
            glide.setDefaultRequestOptions(requestOptions);

            glide
                    .load(url)
                    .into(imageViewBook);

            // 동화앱 뒷배경
            bindBackgroundCoverImage(url);
        } else {
            FrameLayout.LayoutParams videoParam = (FrameLayout.LayoutParams) imageViewVideo.getLayoutParams();

            findViewById(R.id.layout_audiomode_cover).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_audio_cover).setVisibility(View.GONE);

            // Video covers span the screen minus 36 dp, or half the width in landscape, at 0.44
            // height, e.g. 1080 px at density 3 gives 972 by 427.
            int width = DPIUtil.Companion.getShared().getWidthPixels() - (int) DPIUtil.Companion.getShared().dp2px(18) - (int) DPIUtil.Companion.getShared().dp2px(18);
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                width = (int)(DPIUtil.Companion.getShared().getWidthPixels() * 0.5f);

            videoParam.width = width;
            videoParam.height = (int) (width * 0.44f);
            imageViewVideo.setLayoutParams(videoParam);

            findViewById(R.id.text_audio_mode_title).setVisibility(View.VISIBLE);

            RequestManager glide = Glide.with(getApplicationContext());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.dontAnimate();
            glide.setDefaultRequestOptions(requestOptions);

            glide
                    .load(url)
                    .into(imageViewVideo);
        }
    }

    /**
     * A locked clip shows a message, closes the screen and tells the wearable it is not a free
     * chapter; a permitted user sees nothing; others get the audiobook or general message.
     */
    public void showPreviewToast() {
        if (playback.isLocked()) {
            WelaaaSnackBar.Companion.make(R.string.toast_not_can_play).show(Common.Mode.LightMode);

            finish();

            new WearableManager().onSendIsFreeChapter(false);

            return;
        }

        // 권한이 있는 사용자에 대한 예외처리
        if(playback.getPlayInfo().getPermission().getCan_play())
            return;

        // 권한 없는 사용자
        int res = playback.getContentType() == Common.ContentType.audiobook ? R.string.info_audio_no_session : R.string.info_no_session;
        WelaaaSnackBar.Companion.make(res).show(Common.Mode.LightMode);
    }

    /**
     * Without play permission only the network type is shown and download icons are left alone;
     * any exception in the synchronous part is swallowed.
     */
    public void setNetworkStatus() {
        // 네트워크 상태 설정
        if (buttonDownload == null) return; // init() binds the views (a sticky connectivity broadcast comes before), then shows the status
        final String cid = playback.getClipCode();

        try {
            if(!playback.getPlayInfo().getPermission().getCan_play()) {
                textNetworkStatus.setBackgroundResource(R.drawable.rect_rounded_black);
                textNetworkStatus.setTextColor(Color.parseColor("#00c73c"));
                textNetworkStatus.setText(currentNetworkType.getTitleResource());
                return;
            }

            // The local-file check is asynchronous: a downloaded clip shows the check badge and a
            // downloaded or offline label; otherwise an active, unpaused download shows the
            // animation, and anything else the normal or unable icon.
            OffLineManager.INSTANCE.isExistLocalClip(cid, isExist -> {
                if(isExist) {
                    if(buttonDownload != null) {
                        buttonDownload.setImageResource(R.drawable.player_sub_download_downloaded);
                        buttonDownload.setVisibility(View.VISIBLE);
                    }

                    if(ImageViewCheck != null) {
                        ImageViewCheck.setVisibility(View.VISIBLE);
                    }
                    if(lottieDownload != null) {
                        lottieDownload.setVisibility(View.GONE);
                    }
                    if(textNetworkStatus != null) {
                        if (Utils.INSTANCE.isOffLineMode()) {
                            textNetworkStatus.setBackgroundResource(R.drawable.rect_rounded_9_background_00c73c);
                            textNetworkStatus.setTextColor(Color.parseColor("#0d1c2e"));
                            textNetworkStatus.setText(NetworkCheckReceiver.Type.disable.getTitleResource());
                        } else {
                            textNetworkStatus.setText(NetworkCheckReceiver.Type.download.getTitleResource());
                            textNetworkStatus.setBackgroundResource(R.drawable.rect_rounded_black);
                            textNetworkStatus.setTextColor(Color.parseColor("#00c73c"));
                        }
                    }

                    buttonDownload.setContentDescription(getString(R.string.talk_back_download_completed));
                } else {
                    // 다운로드 중이면 애니메이션 처리
                    if(DownloadManager.Companion.getShared().isDownloading(cid) && DownloadManager.Companion.getShared().getState() != DownloadState.PAUSE) {
                        textNetworkStatus.setText(currentNetworkType.getTitleResource());

                        ImageViewCheck.setVisibility(View.GONE);
                        buttonDownload.setVisibility(View.GONE);
                        lottieDownload.setVisibility(View.VISIBLE);
                    } else {
                        if(textNetworkStatus != null)
                            textNetworkStatus.setText(currentNetworkType.getTitleResource());
                        buttonDownload.setImageResource(playback.getPlayInfo().getData().is_coming_soon() ? R.drawable.player_sub_download_unable : R.drawable.player_sub_download_normal);
                        ImageViewCheck.setVisibility(View.GONE);
                        lottieDownload.setVisibility(View.GONE);
                        buttonDownload.setVisibility(View.VISIBLE);
                        buttonDownload.setContentDescription(getString(R.string.talk_back_download));
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The timer panel blurs the video; a timed choice starts SleepTimer with a 1000 ms tick, and
     * the clip-end choice shows the time left in the current clip.
     */
    public void showSleepTimer() {
        SleepTimerLayout layout = layoutSleepTimer;
        layout.addBlur(findViewById(R.id.player_view));
        layout.setVisibility(View.VISIBLE);
        layout.bringToFront();
        layout.setListener(new SleepTimerLayout.TimeSleepListener() {
            @Override
            public void onTimer(int time) {
                SleepTimer.start(time, 1000L);
                SleepTimer.tickCallback = sleepTimerListener;
            }

            @Override
            public void onClipEnd() {
                bindSleepTimeOn();
                SleepTimer.tickCallback = sleepTimerListener;

                double remainTime = playback.getPlayer().getDuration() - playback.getPlayer().getCurrentPosition();
                textSleepTime.setText(Utils.INSTANCE.timeToString(remainTime));
            }
        });
    }

    /**
     * Both branches start the download once the Wi-Fi check returns true; the first also sends the
     * click event when this clip is already downloading or paused and the manager has a current
     * clip.
     */
    private void showDownloadDialog(final boolean isAllDownload) {
        // 추가 다운로드 상태에 대한 예외처리
        Boolean isDowning = DownloadManager.Companion.getShared().isDownloading(playback.getClipCode());
        Boolean isPause = DownloadManager.Companion.getShared().isPaused(playback.getClipCode());
        if((isDowning || isPause) && DownloadManager.Companion.getShared().getCurrentCid() != null) {
            sendDownloadClickEvent();
            Boolean isOnlyWifi = Pref.INSTANCE.getOnlyWifiDownload();
            CommonLogic.INSTANCE.onDownloadWifiCheck(isWifi -> {
                if(!isWifi)
                    return null;

                if(isOnlyWifi != Pref.INSTANCE.getOnlyWifiDownload())
                    startDownload(isAllDownload);
                else
                    startDownload(isAllDownload);
                return null;
            });
            return;
        }

        Boolean isOnlyWifi = Pref.INSTANCE.getOnlyWifiDownload();
        CommonLogic.INSTANCE.onDownloadWifiCheck(isWifi -> {
            if(!isWifi)
                return null;

            if(isOnlyWifi != Pref.INSTANCE.getOnlyWifiDownload())
                startDownload(isAllDownload);
            else
                startDownload(isAllDownload);
            return null;
        });
    }

    /**
     * The two buttons choose this clip or all pending clips; both go through downloadClip and
     * close the sheet.
     */
    private void showDownloadButtonPopup() {
        sendDownloadClickEvent();
        ButtonBottomSheetDialog dialog = new ButtonBottomSheetDialog(getString(R.string.title_download_clip), getString(R.string.title_download_all), Common.Mode.DarkMode);
        dialog.setButtonBottomSheetDialogListener(new ButtonBottomSheetDialog.BottomButtonListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onButton1() {
                downloadClip(false);
                onDismiss();
                TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_download_chapter_click", TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo()), false);
            }

            @Override
            public void onButton2() {
                downloadClip(true);
                onDismiss();
                TrackingLogic.INSTANCE.logAnalyticsLogEvent("Player_download_total_click", TrackingLogic.INSTANCE.getContentsProperties(playback.getContentsInfo()), false);
            }
        });
        dialog.show(getSupportFragmentManager(), "download");
    }

    /**
     * Resume re-queues the current clip with its title and broadcasts the resume action; cancel
     * only broadcasts the cancel action.
     */
    private void showResumeDownloadDialog() {
        ButtonBottomSheetDialog dialog = new ButtonBottomSheetDialog(getString(R.string.title_download_resume), getString(R.string.title_download_cancel), Common.Mode.DarkMode);
        dialog.setButtonBottomSheetDialogListener(new ButtonBottomSheetDialog.BottomButtonListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onButton1() {
                ArrayList<String> list = new ArrayList<>();
                list.add(playback.getClipCode());

                DownloadManager.Companion.getShared().setDownloadTitle(((TextView) findViewById(R.id.text_clip_title)).getText().toString());
                DownloadManager.Companion.getShared().download(list);

                Intent intent = new Intent();
                intent.setAction("DOWNLOAD_ACTION_RESUME");
                getApplicationContext().sendBroadcast(intent);

                onDismiss();
            }

            @Override
            public void onButton2() {
                Intent intent = new Intent();
                intent.setAction("DOWNLOAD_ACTION_CANCEL");
                getApplicationContext().sendBroadcast(intent);

                onDismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "download");
    }

    /**
     * Pause and cancel are sent as broadcasts; the download state listener then redraws the
     * button.
     */
    private void showDownloadingDialog() {
        ButtonBottomSheetDialog dialog = new ButtonBottomSheetDialog(getString(R.string.title_download_pause), getString(R.string.title_download_cancel), Common.Mode.DarkMode);
        dialog.setButtonBottomSheetDialogListener(new ButtonBottomSheetDialog.BottomButtonListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onButton1() {
                Intent intent = new Intent();
                intent.setAction("DOWNLOAD_ACTION_PAUSE");
                getApplicationContext().sendBroadcast(intent);

                onDismiss();
            }

            @Override
            public void onButton2() {
                Intent intent = new Intent();
                intent.setAction("DOWNLOAD_ACTION_CANCEL");
                getApplicationContext().sendBroadcast(intent);

                onDismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "download");
    }

    /**
     * With AI speed on and online, any speed up to 1.0 uses the AI image; otherwise 0.8 maps to
     * 0_6, 1.0 to 1_0, 1.2 to 1_4, 1.75 to 1_6, 2.0 to 1_8 and 2.5 or more to 2_0.
     */
    public int getSpeedImageResource(final float speed){
        if(speed <= 1.0f && PlaybackController.instance.getAiSpeedApplied() && Pref.INSTANCE.isSmartRate() && !Utils.INSTANCE.isOffLineMode()) {
            return R.drawable.speed_ai_normal;
        }
        if (speed < 1.0f) {
            return R.drawable.speed_normal_0_6;
        }
        if(speed == 1.0f){
            return R.drawable.speed_normal_1_0;
        }else if(speed < 1.5f){
            return R.drawable.speed_normal_1_4;
        }else if(speed < 2.0f){
            return R.drawable.speed_normal_1_6;
        }else if(speed < 2.5f){
            return R.drawable.speed_normal_1_8;
        }
        return R.drawable.speed_normal_2_0;
    }

    /*
    The names the app-layer player listeners use for the views, state and steps above.
     */
    public TextView getStatusText() { return textNetworkStatus; }
    public NetworkCheckReceiver.Type getStatusType() { return currentNetworkType; }
    public void setStatusType(NetworkCheckReceiver.Type type) { currentNetworkType = type; }
    public ImageView getDownloadButton() { return buttonDownload; }
    public ImageView getDownloadBadge() { return ImageViewCheck; }
    public LottieAnimationView getOfflineLabel() { return lottieDownload; }
    /**
     * Returns the cue list itself, so callers see later replacements only by calling again.
     */
    public ArrayList<APIContentsSmi.Response> getContentList() { return smiDataList; }
    public void setContentList(ArrayList<APIContentsSmi.Response> list) { smiDataList = list; }
    public SubTitleLayout getSubTitleLayout() { return layoutSubtitle; }
    public void updateSubtitles() { setSubtitleLayout(); }
    public ConstraintLayout getControlsPanel() { return layoutAudioModeBackground; }
    public PlayerView getPlayerView() { return simplePlayerView; }
    public Handler getHandler() { return controllerHandler; }
    /**
     * Only moves the subtitle margin; it does not show or hide any controller.
     */
    public void setControlsVisible(boolean visible) { setSubtitleBottomMargin(visible); }
    /**
     * Only refetches the review comment count.
     */
    public void resetPlayerUi() { settingComment(); }

    public TextView getCurrentTimeText() { return textPosition; }
    public TextView getTotalTimeText() { return textDuration; }
    public TextView getRemainingTimeText() { return textSleepTime; }
    public TextView getSeriesCountText() { return textViewPlayListCount; }
    public LinearLayout getPlaylistButton() { return linearLayoutPlayList; }
    public ArrayList<APIContentsSmi.Response> getMSubtitle() { return smiDataList; }
    public MediaMetadataCompat getCurrentMetadata() { return metadata; }
    public void setCurrentMetadata(MediaMetadataCompat value) { metadata = value; }
    public String toAccessibleTime(String time) { return setDescriptionCurrentPlayTime(time); }
    public ConstraintLayout getThumbnailView() { return layoutAudioModeBackground; }
    public int getAudioModeBackgroundColor() { return 0xFF333333; }
    public int getVideoModeBackgroundColor() { return Color.BLACK; }
    public View getCaptionButton() { return findViewById(R.id.button_subtitle_show); }
    public SubTitleLayout getCaptionLayout() { return layoutSubtitle; }
    /**
     * Rereads the saved subtitle choice before redrawing, so a change made elsewhere shows here.
     */
    public void refreshSubtitle() {
        isShowSubtitle = Pref.INSTANCE.getShowSubtitle();
        setSubtitleLayout();
    }
    /**
     * Both static getters read the controller's player directly and need
     * PlaybackController.instance to hold a player.
     */
    public static long getTotalDuration() { return PlaybackController.instance.getPlayer().getDuration(); }
    public static long currentPlaybackPosition() { return PlaybackController.instance.getPlayer().getCurrentPosition(); }
    public PlaySpeedLayout getPlaySpeedLayout() { return layoutPlayerSpeed; }
    /** The clip list the app-layer controls open, kept so a metadata change can move its selection. */
    public app.clip.list.PlayerClipDialog m_playerClipDialog = null;
    public SubTitleLayout getSubtitleLayout() { return layoutSubtitle; }
    /**
     * Rebinds the sleep-timer callback and label from the timer state.
     */
    public void refreshPlayState() { checkSleepTimer(); }
    public void refreshPlayerViews() { settingComment(); }
    public void refreshControlButtons() { setNetworkStatus(); }
    public void refreshNavigationButtons() { setNextSeriesButton(); }
    public void refreshLayout() { setAudioModeImage(); }
    public void refreshPlaylistViews() { settingSeries(); }
    public void showSubtitle() { sendSubtitleRequest(); }
    /**
     * Only redraws the smart-rate icons and speed image.
     */
    public void recordingClipCaptions() { settingSmartRate(); }
    /** The captions of the current clip, read by the caption jobs. */
    public playback.ClipCaptions captionCache = null;
    public playback.ClipCaptions getClipCaptions() { return captionCache; }
    public void setClipCaptions(playback.ClipCaptions value) { captionCache = value; }
    public void refreshControls() { settingSmartRate(); }
    public View getReportTooltip() { return findViewById(R.id.caption_report_tooltip); }
    /**
     * Forwarded to the player view only once init has bound it.
     */
    public void pausePlayerViews() { if (simplePlayerView != null) simplePlayerView.onPause(); }
    public void resumePlayerViews() { if (simplePlayerView != null) simplePlayerView.onResume(); }
    public kr.co.quasanex.youngkangapp.scene.activity.player.view.CaptionView getCaptionView() { return findViewById(R.id.captionView); }
    /** The hint shown under the caption button when an audiobook clip has no AI captions. */
    public View getCaptionHintView() { return findViewById(R.id.caption_empty_button); }
    /** Shows the AI caption view while the caption button is selected and hides it otherwise. */
    public void settingCaptionMode(View button) {
        View captionView = getCaptionView();
        if (captionView != null) captionView.setVisibility(button.isSelected() ? View.VISIBLE : View.GONE);
    }
    /** True while the screen is not resumed; a delayed dialog is not shown then. */
    public boolean isPaused() { return !getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED); }
    /** Fetches the play info again (membership may have changed behind a dialog) and rebuilds the screen. */
    public void refreshPlayer() { sendInfoRequest(true); }
    /** Clears the blur the clip/playlist sheets put on the player (API 31+, as addBlur). */
    public void removeBlurEffect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            app.navigation.BlurEffects.clearRenderEffect(findViewById(R.id.root));
            app.navigation.BlurEffects.clearRenderEffect(findViewById(R.id.player_view));
        }
    }
    /** Redraws the download button and network badge after a clip download changes state (DownloadStateListener). */
    public void executeOperationFrame() { setNetworkStatus(); }
    /** The play info of the content now loaded; null before any content is loaded. */
    public kr.co.quasanex.youngkangapp.connection.request.PlayInfoData getCurrentContent() { return PlaybackController.instance.getPlayInfo(); }
}

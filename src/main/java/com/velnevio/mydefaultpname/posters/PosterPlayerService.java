/*
 * Plays a poster's audio as a started, unbound service steered by EventBus. onStartCommand loads
 * the local URI from the Intent and prepares the player asynchronously. A PlayAudioEvent then
 * plays at once if preparation is done, installs a listener that plays once it is, or posts an
 * ErrorEvent if loading failed. PauseAudioEvent pauses, CloseDisplayEvent stops the service, and
 * onDestroy stops, resets and releases the player and leaves the bus.
 */
package com.velnevio.mydefaultpname.posters;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.mydefaultpname.audio.AudioPlayer;
import com.velnevio.mydefaultpname.events.ErrorEvent;
import com.velnevio.mydefaultpname.posters.events.AudioStartedEvent;
import com.velnevio.mydefaultpname.posters.events.CloseDisplayEvent;
import com.velnevio.mydefaultpname.posters.events.PauseAudioEvent;
import com.velnevio.mydefaultpname.posters.events.PlayAudioEvent;

import de.greenrobot.event.EventBus;

public class PosterPlayerService extends Service {

    private String localMp3Uri = null;
    private String networkMp3Uri = null;
    /**
     * Read by the PlayAudioEvent handler; nothing in this class sets it, and it is
     * package-visible.
     */
    boolean prepared = false;
    /**
     * Set when setting the data source or starting preparation throws; later play requests then
     * report an error.
     */
    private boolean loadFailed = false;
    private AudioPlayer mediaPlayer;

    @Override
    public void onCreate() {

        super.onCreate();

        mediaPlayer = new AudioPlayer("PosterPlayer");
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Registering lets the onEvent methods receive bus events; onDestroy must unregister to
        // balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With START_STICKY the system may restart the service with a null Intent, in which case
        // the player is left in its reset state.
        if(intent!=null) {

            localMp3Uri = intent.getStringExtra("localMp3UriExtra");
            networkMp3Uri = intent.getStringExtra("networkMp3UriExtra");

            try {
                // Resetting first lets a second start command load a new file into the same
                // player.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this.getApplicationContext(), Uri.parse(localMp3Uri));
                mediaPlayer.prepareAsync();
                mediaPlayer.setPreparedListener(new AudioPreparedListener(this));

            } catch(Exception e) {
                loadFailed = true;
            }

        }

        super.onStartCommand(intent, flags, startId);

        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            try {
                // Stop is only called on a prepared, playing player; exceptions are printed, and
                // release still runs afterwards.
                if (mediaPlayer.isPrepared() && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            } catch(Exception e){
                e.printStackTrace();
            }
            mediaPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }


    public void onEvent(PlayAudioEvent event) {
        // A failed load turns every play request into an error message on the bus.
        if (loadFailed) {
            EventBus.getDefault().post(new ErrorEvent("Error: Could not load audio."));
        } else {
            if(prepared) {
                play();
            } else {
                // Not prepared yet: this swaps in a listener so playback begins as soon as
                // preparation ends.
                mediaPlayer.setPreparedListener(new PlayWhenPreparedListener(this));
            }
        }
    }


    /**
     * Announces AudioStartedEvent right after starting playback.
     */
    final void play() {
        mediaPlayer.start();
        EventBus.getDefault().post(new AudioStartedEvent());
    }

    public void onEvent(PauseAudioEvent event) {
        // Pause is guarded the same way as stop, so a pause before preparation does nothing.
        if (mediaPlayer.isPrepared() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void onEvent(CloseDisplayEvent event) {
        // stopSelf leads to onDestroy, which releases the player.
        this.stopSelf();
    }
}

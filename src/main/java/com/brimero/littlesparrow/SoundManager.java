/*
 * Plays 15 fixed sound clips through one SoundPool, indexed 0 to 14 in the order load assigns
 * their raw resources. load must run before play, stop or stopAll. It fills the pool and measures
 * each clip's length by briefly opening a MediaPlayer. play starts a clip only when sound is
 * enabled and the clip is not already marked playing. checkFinished, called periodically, clears
 * that mark once the measured duration has passed, while stop and stopAll clear it at once.
 */
package com.brimero.littlesparrow;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

public class SoundManager 
{

    private SoundPool soundPool;
    /**
     * All six arrays run in parallel with one slot per clip index, so an id outside 0..14 throws
     * an index exception.
     */
    private int[] streamIds     = new int[15];
    private int[] soundIds    = new int[15];
    private int[] resourceIds  = new int[15];
    private int[] durations = new int[15];
    private boolean[] playing = new boolean[15];
    private long[] startTimes = new long[15];

    private Context context;
    
	private void releasePlayer(MediaPlayer player)
	{
		if (player != null)
		{
	    	if(!player.isPlaying())
	        {
	            player.stop();
	        }
	        
	    	player.release();
	    }
	}

	private long getSoundDuration(int id)
	{
		MediaPlayer mp = MediaPlayer.create(context, id);
		int duration = mp.getDuration();
        releasePlayer(mp);
		return duration;
	}
	
	public void release()
	{
		if (soundPool != null)
		{
			// Nulling the pool means load must run again before play or stop.
			soundPool.release();
			soundPool = null;
		}
	}
	
	
	public void play(int id)
	{
        // A clip cannot overlap itself: further plays of the same index are ignored until
        // checkFinished or stop resets its flag. SoundPool.play gets full left and right volume,
        // priority 0, no loop and rate 1.
        if (Settings.soundEnabled & soundIds[id] != -1 && playing[id] == false)
        {
            playing[id] = true;
            startTimes[id] = System.currentTimeMillis();
            streamIds[id] = soundPool.play(soundIds[id], 1, 1, 0, 0, 1);
        }
	}

    public void load(Context context)
    {

        this.context = context;

        resourceIds[0] = R.raw.hunt;
        resourceIds[1] = R.raw.wakeup;
        resourceIds[2] = R.raw.pop;
        resourceIds[3] = R.raw.arrr;
        resourceIds[4] = R.raw.cry;
        resourceIds[5] = R.raw.happy_owl;
        resourceIds[6] = R.raw.wing_flap;
        resourceIds[7] = R.raw.hitground;
        resourceIds[8] = R.raw.falldown;
        resourceIds[9] = R.raw.branch_vibrate;
        resourceIds[10] = R.raw.drink_funny;
        resourceIds[11] = R.raw.hiccup;
        resourceIds[12] = R.raw.blabla;
        resourceIds[13] = R.raw.wahwah01;
        resourceIds[14] = R.raw.bubble_pop;

        // Allows up to 15 streams at once on the music stream; the last argument is the
        // sample-rate converter quality.
        soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);

        for(int s = 0; s < 15; s++)
        {
            soundIds[s] = -1;
            soundIds[s] = soundPool.load(context, resourceIds[s], 1);
            // getDuration reports milliseconds, which matches the currentTimeMillis arithmetic in
            // checkFinished.
            durations[s] = (int)getSoundDuration(resourceIds[s]);
            Log.i(">>>>>>>>>>>>>>>>>>", "mSoundsDuration = " + durations[s]);
        }

    }

	public void stopAll()
	{
		for(int s = 0; s < 15; s++)
		{
            if (Settings.soundEnabled)
            {
                playing[s] = false;
                soundPool.stop(streamIds[s]);
            }
		}
	}
	
	public void stop(int id)
	{
		if(Settings.soundEnabled && soundIds[id] != -1)
		{
            playing[id] = false;
			soundPool.stop(streamIds[id]);
		}
	}

    // marks sounds as finished once their duration has elapsed
    public void checkFinished()
    {
        for(int s = 0; s < 15; s++)
        {
            if (playing[s])
            {
                // A 1200 ms clip started at time t stays marked as playing until a check made
                // after t + 1200.
                if (System.currentTimeMillis() - startTimes[s] > durations[s])
                {
                    playing[s] = false;
                }
            }
        }
    }

}

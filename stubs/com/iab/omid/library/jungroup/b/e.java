// Stand-in for the OM SDK, which no registry serves: the observer that sends device volume changes to the active sessions.
package com.iab.omid.library.jungroup.b;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import com.iab.omid.library.jungroup.adsession.l;
import java.util.Collections;
import org.json.JSONObject;

public final class e extends ContentObserver {

    public final Context a;
    private float volume = -1f;

    public e(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.a = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        float now = (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (now != volume) {
            volume = now;
            for (l session : com.iab.omid.library.jungroup.b.a.c.b) {
                f.a.a(session.e.c(), "volumeChange", new JSONObject(Collections.singletonMap("deviceVolume", now)));
            }
        }
    }
}

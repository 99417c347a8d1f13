// Stand-in for the OM SDK, which no registry serves: the media events of a native session.
package com.iab.omid.library.jungroup.adsession.media;

import com.iab.omid.library.jungroup.adsession.l;
import com.iab.omid.library.jungroup.d.c;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public final class b {

    /** The session. */
    public final l a;

    public b(com.iab.omid.library.jungroup.adsession.b session) {
        // Only null is checked; the OM SDK also refuses sessions whose media events are not
        // natively owned.
        c.a(session, "AdSession is null");
        this.a = (l) session;
    }

    /** Playback started at the player's and the device's volume, each from 0 to 1. */
    public void a(float volume, float deviceVolume) {
        if (volume < 0f || volume > 1f || deviceVolume < 0f || deviceVolume > 1f) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
        c.b(this.a);
        Map<String, Object> data = new HashMap<>();
        data.put("mediaPlayerVolume", volume);
        data.put("deviceVolume", deviceVolume);
        com.iab.omid.library.jungroup.b.f.a.a(this.a.e.c(), "start", new JSONObject(data));
    }

    /** The user interacted with the ad. */
    public void a(a interactionType) {
        c.a(interactionType, "InteractionType is null");
        c.b(this.a);
        com.iab.omid.library.jungroup.b.f.a.a(this.a.e.c(), "adUserInteraction",
                new JSONObject(Collections.singletonMap("interactionType", interactionType.toString())));
    }
}

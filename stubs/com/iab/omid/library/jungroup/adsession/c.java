// Stand-in for the OM SDK, which no registry serves: the session configuration.
package com.iab.omid.library.jungroup.adsession;

public final class c {

    final i impressionOwner;
    final i mediaEventsOwner;

    private c(i impressionOwner, i mediaEventsOwner) {
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
    }

    /** Only the owners of impressions and media events are sent with the session start. */
    public static c a(f creativeType, h impressionType, i impressionOwner, i mediaEventsOwner,
                      boolean isolateVerificationScripts) {
        // No checks here; the OM SDK rejects a none impression owner.
        return new c(impressionOwner, mediaEventsOwner);
    }
}

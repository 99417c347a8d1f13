// Stand-in for the OM SDK, which no registry serves: the integration partner.
package com.iab.omid.library.jungroup.adsession;

public final class j {

    final String name;
    final String version;

    /**
     * No checks, unlike the OM SDK, which rejects an empty name or version.
     */
    public j(String name, String version) {
        this.name = name;
        this.version = version;
    }
}

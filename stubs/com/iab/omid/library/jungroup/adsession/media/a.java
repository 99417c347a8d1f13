// Stand-in for the OM SDK, which no registry serves: the user interaction type.
package com.iab.omid.library.jungroup.adsession.media;

public enum a {
    c("click");

    private final String name;

    a(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

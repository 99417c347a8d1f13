// Stand-in for the OM SDK, which no registry serves: the session context type.
package com.iab.omid.library.jungroup.adsession;

public enum e {
    b("native"), c("html");

    private final String name;

    e(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

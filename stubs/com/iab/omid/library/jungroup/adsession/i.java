// Stand-in for the OM SDK, which no registry serves: the owner of impressions or media events.
package com.iab.omid.library.jungroup.adsession;

public enum i {
    c("native"), d("javascript"), e("none");

    private final String name;

    i(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for the OM SDK, which no registry serves: a verification script, its vendor and parameters.
package com.iab.omid.library.jungroup.adsession;

public final class k {

    final String vendor;
    final String url;
    final String parameters;

    public k(String vendor, String url, String parameters) {
        this.vendor = vendor;
        this.url = url;
        this.parameters = parameters;
    }
}

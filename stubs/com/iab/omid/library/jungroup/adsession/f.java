// Stand-in for the OM SDK, which no registry serves: the creative type.
package com.iab.omid.library.jungroup.adsession;

public enum f {
    c, // defined by JavaScript
    d  // video
}

// Stand-in for the OM SDK, which no registry serves: the impression type.
package com.iab.omid.library.jungroup.adsession;

public enum h {
    c, // defined by JavaScript
    d  // begin to render
}

// Stand-in for the OM SDK, which no registry serves: the purpose of a friendly obstruction.
package com.iab.omid.library.jungroup.adsession;

public enum g {
    a, // video controls
    b  // close ad
}

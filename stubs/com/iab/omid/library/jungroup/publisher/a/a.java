// Stand-in for the OM SDK, which no registry serves: the ad state that a state publisher holds.
package com.iab.omid.library.jungroup.publisher.a;

public enum a {
    b // the ad view was set and is not measured yet
}

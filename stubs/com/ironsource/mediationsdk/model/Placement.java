package com.ironsource.mediationsdk.model;

/**
 * Stand-in for the IronSource SDK, which no registry we reach serves (see IronSource): the placement
 * that a rewarded video was shown for.
 */
public class Placement {

    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return "Placement " + placementName;
    }
}

// Stand-in for the ad network's AdRequest (com.google.android.gms.ads), which no registry here
// serves. It carries nothing: there is no ad network to ask.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

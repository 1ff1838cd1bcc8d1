// Stand-in for Google Play services ads (com.google.android.gms.ads.doubleclick.PublisherAdRequest):
// an empty request, nothing is sent.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}

// Stand-in for the Presage ad SDK (io.presage.utils.IADHandler): callbacks of an ad request.
package io.presage.utils;

public interface IADHandler {

    void onAdNotFound();

    void onAdFound();

    void onAdClosed();
}

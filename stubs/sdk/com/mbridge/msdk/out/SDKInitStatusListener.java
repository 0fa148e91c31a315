/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves; only the Yandex
 * mediation adapter code in the tree calls it. Plain stand-in with only the called members: the
 * SDK never starts (init reports a failure), so no Mintegral ad is ever loaded or shown.
 */
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String error);
}

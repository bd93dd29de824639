/*
 * Passes close-view clicks from a media ad view on to the delegate given at construction; with a
 * null delegate the click is dropped.
 */
package app.ad.view;

import com.anythink.basead.ui.MediaAdView;

/** Forwards onClickCloseView to the delegate. */
final class CloseClickForwarder implements MediaAdView.a_2 {
    final NativeAd owner;
    final MediaAdView.a_2 delegate;

    CloseClickForwarder(NativeAd outer, MediaAdView.a_2 delegate2) {
        this.owner = outer;
        this.delegate = delegate2;
    }

    @Override
    public final void onClickCloseView() {
        MediaAdView.a_2 listener = delegate;
        if (listener != null) {
            listener.onClickCloseView();
        }
    }
}

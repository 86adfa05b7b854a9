package free.vpn.x.secure.master.vpn.generated.callback;

import android.view.View;

/**
 * Data-binding click glue (the compiler that would generate it does not run): a view click goes to
 * the binding's _internalCallbackOnClick with the id the binding gave this listener.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}

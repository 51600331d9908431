/*
 * Reports a failed IntentSender launch by dispatching a result to the registry for the stored
 * request code, with the SendIntentException carried as an extra.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class IntentSenderFailureRunnable implements Runnable {
    public final ActivityResultRegistry activity;
    public final IntentSender.SendIntentException exception;
    public final int requestCode;

    public IntentSenderFailureRunnable(ActivityResultRegistry activity, int requestCode, IntentSender.SendIntentException sendIntentException) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.exception = sendIntentException;
    }

    @Override
    public final void run() {
        ActivityResultRegistry registry = this.activity;
        Intrinsics.checkNotNullParameter(registry, "this$0");
        IntentSender.SendIntentException sendException = this.exception;
        Intrinsics.checkNotNullParameter(sendException, "$e");
        // Result code 0 is Activity.RESULT_CANCELED, and the exception travels under the
        // SEND_INTENT_EXCEPTION extra of an intent whose action marks an intent-sender request.
        registry.dispatchResult(this.requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendException));
    }
}

package app.ui;

/**
 * The screen a {@link UpiPaymentHelper} reports to (deposit_money implements it); the helper casts
 * it back to that screen for the no-UPI-app fallback.
 */
public interface PaymentCallback {
}

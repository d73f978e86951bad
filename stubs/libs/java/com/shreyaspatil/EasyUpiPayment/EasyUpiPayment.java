// Stand-in for EasyUpiPayment (billing): no UPI app is opened and every payment answers unpaid
// (onTransactionCompleted with FAILURE details, then onTransactionFailed), unless a test has called
// answerNextPaymentPaid(), which makes the next payment answer SUCCESS then onTransactionSuccess.
// Callbacks are posted to the main thread.
package com.shreyaspatil.EasyUpiPayment;

import android.app.Activity;
import android.os.Handler;

import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;

public class EasyUpiPayment {
    private static boolean nextPaid;

    /** Test-only: the next startPayment() answers paid. */
    public static void answerNextPaymentPaid() {
        nextPaid = true;
    }

    private final Builder builder;
    private PaymentStatusListener listener;
    private PaymentApp defaultApp;

    private EasyUpiPayment(Builder builder) {
        this.builder = builder;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void setDefaultPaymentApp(PaymentApp app) {
        defaultApp = app;
    }

    /**
     * Only checks that an app other than NONE was set; the library also checks that this app is
     * installed.
     */
    public boolean isDefaultAppExist() {
        return defaultApp != null && defaultApp != PaymentApp.NONE;
    }

    public void startPayment() {
        final boolean paid = nextPaid;
        nextPaid = false;
        final TransactionDetails details = new TransactionDetails(builder.transactionId,
                builder.transactionRefId, builder.amount, paid ? "SUCCESS" : "FAILURE");
        new Handler(builder.activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTransactionCompleted(details);
                if (paid) listener.onTransactionSuccess();
                else listener.onTransactionFailed();
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private String transactionId;
        private String transactionRefId;
        private String amount;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Payee VPA, payee name and description are dropped here, and build() checks nothing; the
         * library's build() throws IllegalStateException when a required field is missing.
         */
        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            this.transactionRefId = transactionRefId;
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(this);
        }
    }
}

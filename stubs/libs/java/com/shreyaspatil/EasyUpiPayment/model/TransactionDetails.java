// Stand-in for EasyUpiPayment's TransactionDetails: what a finished payment reports.
package com.shreyaspatil.EasyUpiPayment.model;

/**
 * No getters or response-code and approval fields here, unlike the library's class.
 */
public class TransactionDetails {
    private final String transactionId;
    private final String transactionRefId;
    private final String amount;
    private final String status;

    public TransactionDetails(String transactionId, String transactionRefId, String amount, String status) {
        this.transactionId = transactionId;
        this.transactionRefId = transactionRefId;
        this.amount = amount;
        this.status = status;
    }

    @Override
    public String toString() {
        return "TransactionDetails{transactionId='" + transactionId + "', transactionRefId='" + transactionRefId
                + "', amount='" + amount + "', status='" + status + "'}";
    }
}

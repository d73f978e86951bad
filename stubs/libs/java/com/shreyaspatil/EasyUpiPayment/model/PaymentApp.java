// Stand-in for EasyUpiPayment's PaymentApp: the UPI app to pay with; NONE names no app.
package com.shreyaspatil.EasyUpiPayment.model;

public enum PaymentApp {
    NONE
}

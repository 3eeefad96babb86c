/*
 * Pairs a body of any type T with whether an agreement box was ticked. Until the setters are
 * called, the flag is false and the body is null.
 */
package com.qualalix.hzj.model.middle;

public class CheckedMiddle<T> {
    private boolean agreementChecked;
    private T body;

    public boolean isAgreementChecked() {
        return agreementChecked;
    }

    public void setAgreementChecked(boolean agreementChecked) {
        this.agreementChecked = agreementChecked;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}

/*
 * Holds a single PhoneNumbers string behind a getter and setter.
 */
package com.sylemex.gmail.phtill.jsonbean;

public class SMSBean {
    private String PhoneNumbers;

    public String getPhoneNumbers() {
        return PhoneNumbers;
    }

    public void setPhoneNumbers(String phoneNumbers) {
        PhoneNumbers = phoneNumbers;
    }
}

package com.jaldatec.medical.Utils;

/**
 * Callbacks handed to adapters.
 */
public class EvenBackBean {

    /**
     * A member was picked: name, phone, user id.
     */
    public interface getPoint {
        void Names(String name, String phone, String userId);
    }
}

/*
 * Carries two values preset at construction, with no methods to read or change them.
 */
package com.hjq.demo.model.params;

public class RedEnvelopeListParams {

    private String appClass = "1";
    private Integer type = 5;

}

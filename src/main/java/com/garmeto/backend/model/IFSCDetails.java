package com.garmeto.backend.model;

/**
 * The branch an IFSC code belongs to, as the IFSC look-up service returns it (upper-case keys).
 */
public class IFSCDetails {

    private String BANK;
    private String BRANCH;
    private String DISTRICT;
    private String STATE;

    public String getBANK() {
        return BANK;
    }

    public String getBRANCH() {
        return BRANCH;
    }

    public String getDISTRICT() {
        return DISTRICT;
    }

    public String getSTATE() {
        return STATE;
    }
}

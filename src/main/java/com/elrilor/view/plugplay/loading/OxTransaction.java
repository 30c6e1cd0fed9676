package com.elrilor.view.plugplay.loading;

import java.util.ArrayList;

/**
 * One answer of the ad server: its transaction state and a factory for each creative it holds.
 */
public class OxTransaction {

    /**
     * Filled in the server's order; the factory at index 0 is the one shown.
     */
    public final ArrayList<CreativeFactory> creativeFactories = new ArrayList<>();
    private final String mTransactionState;

    public OxTransaction(String transactionState) {
        mTransactionState = transactionState;
    }

    public String getTransactionState() {
        return mTransactionState;
    }
}

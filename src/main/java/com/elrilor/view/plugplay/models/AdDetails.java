package com.elrilor.view.plugplay.models;

/**
 * What a load tells the app about the ad it got.
 */
public class AdDetails {

    public String transactionId;
}
